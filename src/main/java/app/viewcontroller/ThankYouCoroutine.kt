package app.viewcontroller

import com.draratix.android.sdk.activity.DraraTixVastViewController
import com.draratix.android.sdk.utility.DraraTixErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ThankYouCoroutine(
    private val controller: DraraTixVastViewController,
) {
    suspend fun start(scope: CoroutineScope) {
        delay(THANKS_PAGE_LOAD_TIMEOUT_MS)
        // isActive skips the exit if the caller's scope was cancelled during the wait; progress
        // must be exactly 100 to count as loaded.
        if (scope.isActive && controller.loader.loadingProgress() != 100) {
            // If the thank you page did not load in THANKS_PAGE_LOAD_TIMEOUT_MS, end the flow early
            controller.errorLogger.reportError(DraraTixErrorType.HYPRErrorExitingAd, "Error loading the thank you page for vast.", 2)
            controller.exitAd()
        }
    }

    companion object {
        // If the thank you page did not load in 8 seconds, end the flow early.
        const val THANKS_PAGE_LOAD_TIMEOUT_MS = 8000L
    }
}
