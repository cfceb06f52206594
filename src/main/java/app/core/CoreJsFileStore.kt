package app.core

/** The core script on the device: the downloaded one if any, else the bundled sdk_core.min.js asset. */
interface CoreJsFileStore {
    suspend fun getCoreJSFromFile(): String

    suspend fun writeToCoreJSFile(content: String): Boolean

    /** False when there was no downloaded core script to delete. */
    suspend fun deleteCoreJSFile(): Boolean

    /** Deletes the downloaded core script after an SDK update. */
    suspend fun deleteSharedJSIfSdkVersionUpdated()
}
