package app.viewcontroller

import ad.content.AdComponents
import ad.content.RequiredInfo
import app.ads.utility.ImageCacheManager
import draratix.params.PlatformData
import draratix.params.PreloadedVastData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import presentation.AdLifecycleListener

/**
 * The controller of the required-information form (the questions an offer asks before it
 * starts). Work runs in [scope].
 */
internal class RequiredInformationController(
    val activityResultListener: AdLifecycleListener,
    val imageCacheManager: ImageCacheManager,
    val platformData: PlatformData,
    val preloadedVastData: PreloadedVastData,
    val uiComponents: AdComponents,
    val requiredInformation: List<RequiredInfo>,
    private val scope: CoroutineScope
) : Presenter, CoroutineScope by scope {

    /** The form was closed; [dismissed] goes to the listener as the ad's dismissal. */
    fun onDismissed(dismissed: Boolean) {
        launch { DismissedCoroutine(this@RequiredInformationController, dismissed).start() }
    }
}
