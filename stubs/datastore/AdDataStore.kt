// Stand-in for the DraraTix ad SDK's datastore.AdDataStore (SDK not served by any registry). Only a type here: no file in the
// build calls its members.
package datastore

/** The SDK's stored ad data. */
interface AdDataStore
