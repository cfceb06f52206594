// Stand-in for the DraraTix ad SDK's datastore.AdDataStore (SDK not served by any registry): nothing is stored here.
package datastore

/** The SDK's stored ad data. */
interface AdDataStore {
    fun clear()
}
