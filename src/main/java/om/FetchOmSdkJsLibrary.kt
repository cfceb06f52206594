/*
 * Returns the SDK JavaScript text. A saved copy, named after the last path segment of the URL, is
 * read if it exists. Otherwise the text is fetched over the network and saved, with file work on
 * the controller's dispatcher.
 */
package om

import android.content.Context
import app.network2.NetworkResult
import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.withContext

internal suspend fun OmSession.fetchOmSdkJsLibrary(
    serviceUrl: String,
    controller: OmSession,
    appContext: Context
): String? {
    val fileName = serviceUrl.substringAfterLast("/")
    val sdkFile = withContext(controller.dispatcher) {
        loadSavedFile(appContext, fileName)
    }

    if (sdkFile.exists()) {
        return sdkFile.readText()
    }

    return when (val serviceResult = controller.client.fetch(serviceUrl)) {
        is NetworkResult.Success -> {
            val data = serviceResult.value

            withContext(controller.dispatcher) {
                saveSdkFile(appContext, fileName, data)
            }

            data
        }
        else -> {
            // Any result that is not a success is logged and returns null, and no file is saved.
            DraraTixLog.e("Error with network call to fetch OM SDK js library. $serviceUrl")
            null
        }
    }
}
