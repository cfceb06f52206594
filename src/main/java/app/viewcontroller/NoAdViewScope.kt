/*
 * A view controller and coroutine scope that borrows the given scope's context, so its launched
 * work is cancelled with that scope.
 */
package app.viewcontroller

import ad.content.AdComponents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import presentation.AdLifecycleListener
import kotlin.coroutines.CoroutineContext

class NoAdViewScope(
    val activityResultListener: AdLifecycleListener,
    val uiComponents: AdComponents,
    val scope: CoroutineScope
) : CoroutineScope, ViewController {

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Returns at once, while the listener is told of the dismissal in a coroutine launched in the
     * borrowed scope.
     */
    fun onAdDismissed(didCloseAd: Boolean) {
        launch {
            activityResultListener.dismissAd(didCloseAd)
        }
    }
}
