// Stand-in for the DraraTix ad SDK's com.draratix.android.sdk.utility.StorePictureManager (SDK not served by any registry).
package com.draratix.android.sdk.utility

import android.content.Context
import app.ads.utility.Result

/** Saves an ad's picture (MRAID storePicture) to the device's pictures. */
interface StorePictureManager {
    suspend fun storePicture(fileUrl: String, currentContext: Context): Result<String?>

    /** Codes that a failed save reports to the ad. */
    enum class StorePictureError(val errorCode: Int) {
        INVALID_URI(1),
        FAILED_TO_STORE_TO_DOWNLOAD(2)
    }
}
