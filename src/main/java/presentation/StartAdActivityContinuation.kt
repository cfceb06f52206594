/*
 * Holds the controller and, when startAdActivity runs, calls its dismissAd with false.
 */
package presentation

/**
 * Coroutine body launched from [DefaultPresentationController.startAdActivity].
 */
internal class StartAdActivityContinuation(
    private val controller: DefaultPresentationController,
) {

    suspend fun startAdActivity() {
        controller.dismissAd(false)
    }
}
