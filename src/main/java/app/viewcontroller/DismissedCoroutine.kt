package app.viewcontroller

class DismissedCoroutine(
    private val owner: RequiredInfoViewController,
    private val dismissed: Boolean
) {
    suspend fun start() {
        // Passes the dismissed flag unchanged to the owner's listener.
        owner.activityResultListener.dismissAd(dismissed)
    }
}
