// Stand-in for the DraraTix ad SDK's open-measurement session (om.OmSession, written as the placeholder
// BaseDatabaseService in om/; SDK not served by any registry).
package om

import android.content.Context
import app.network2.JsLibraryClient
import com.draratix.android.sdk.assert_.ThreadAssert
import com.iab.omid.library.jungroup.adsession.Partner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** One activated Open Measurement partner and its loaded OM SDK script. */
class OmSession(
    val partner: Partner,
    val client: JsLibraryClient,
    val threadAssert: ThreadAssert,
    val baseUrl: String,
    val appContext: Context,
    scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher
) : AssetLoader, CoroutineScope {
    override val coroutineContext: CoroutineContext = scope.coroutineContext

    override var jsLibrary: String? = null

    /** Loads the OM SDK script from the saved copy or from [baseUrl]. */
    suspend fun initialize() = initializeCoroutine(this)
}
