package consent

import app.script.ScriptEngine
import com.draratix.android.sdk.annotation.RetainMethodSignature
import com.draratix.android.sdk.consent.ConsentStatus
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlin.coroutines.CoroutineContext

/**
 * Internal implementation of [ConsentProvider].
 *
 * [ConsentController] creates a controller which will be initialized into the JavaScript context
 * through a global variable HYPRNativeConsentController. The JavaScript side then creates an
 * instance of the ConsentController JavaScript class as HYPRConsentController.
 *
 * @param [jsEngine] Scripting environment for the JavaScript interface
 * @param [givenConsent] Initial consent status
 * @param [scope] Parent coroutine scope
 *
 */
internal class ConsentController(
    private val jsEngine: ScriptEngine,
    givenConsent: ConsentStatus,
    scope: CoroutineScope
) : ConsentProvider, CoroutineScope {

    override var consent: ConsentStatus = givenConsent
        set(givenConsent) {
            field = givenConsent
            // The field is stored at once; JavaScript is told later on the controller scope, so it
            // may briefly hold the old status.
            launch {
                jsEngine.execute("HYPRConsentController.consentStatusChanged(${givenConsent.consent})")
            }
        }

    /**
     * Jobs keep the parent's Job, so cancelling the parent scope drops pending notifications.
     */
    private val controllerScope: CoroutineScope = scope + CoroutineName("ConsentController")

    override val coroutineContext: CoroutineContext
        get() = controllerScope.coroutineContext

    init {
        // Registered in init so the global exists before initializeJsController runs its script.
        jsEngine.setGlobal(this, "HYPRNativeConsentController")
    }

    override suspend fun initializeJsController() {
        jsEngine.execute("const HYPRConsentController = new ConsentController();")
    }

    /**
     * Called from JavaScript by name; the annotation keeps this signature intact.
     */
    @RetainMethodSignature
    fun getConsentStatus(): Int {
        return consent.consent
    }
}
