/*
 * Passes the dismissed flag to the owner's listener through dismissAd.
 */
package app.viewcontroller

internal class DismissedCoroutine(
    private val owner: RequiredInformationController,
    private val dismissed: Boolean
) {
    suspend fun start() {
        owner.activityResultListener.dismissAd(dismissed)
    }
}
