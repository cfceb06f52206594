// Stand-in for the DraraTix ad SDK's app.ads.utility.FileStorage (SDK not served by any registry).
package app.ads.utility

/** The SDK's files on the device. */
interface FileStorage {
    /** Readies the files before the SDK starts (drops a downloaded core script that an SDK update made stale). */
    suspend fun prepare()
}
