/*
 * Loads the SDK JavaScript for the controller's baseUrl on its dispatcher and stores the result,
 * which may be null, in jsLibrary.
 */
package om

import kotlinx.coroutines.withContext

internal suspend fun OmSession.initializeCoroutine(controller: OmSession) {
    controller.jsLibrary = withContext(controller.dispatcher) {
        controller.fetchOmSdkJsLibrary(
            controller.baseUrl,
            controller,
            controller.appContext
        )
    }
}
