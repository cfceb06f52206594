/*
 * Runs SDK initialization in the background and answers public SDK queries from the current
 * controller. Each initialize overload forwards to the six-argument form, which rejects
 * unsupported platforms, then either replays a recent failure or starts a fresh session. The
 * fresh-session path cleans up the old controller, builds a new one through the factory and
 * reports the outcome to the stored listener. A failed init clears the controller and sets
 * coolingOff. While coolingOff is set, later initialize calls only report failure again after a
 * delay. Getters read the controller and return defaults while it is null.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import app.placement.PlacementImpl
import app.placement.PlacementState
import app.web.SystemWebViewAvailability
import app.web.createSystemWebViewAvailability
import com.draratix.android.sdk.consent.ConsentStatus
import com.draratix.android.sdk.core.DraraTixIf
import com.draratix.android.sdk.core.DraraTixState
import com.draratix.android.sdk.placement.Placement
import com.draratix.android.sdk.placement.PlacementType
import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementation of [DraraTixIf] that runs SDK initialization on its own coroutine scope.
 */
@SuppressLint("StaticFieldLeak")
class DraraTixDelegate(
    private val factory: ConsentSessionFactory = DefaultConsentSessionFactory(),
    private val job: Job = SupervisorJob(),
    private val sytemWebViewAvailability: SystemWebViewAvailability = createSystemWebViewAvailability(),
    private val draraTixMediation: DraraTixMediation = DraraTixMediation()
) : DraraTixIf {

    companion object {
        /**
         * Milliseconds cooloffTimer waits before reporting a repeated failure.
         */
        private const val COOL_OFF_TIME = 1000L
    }

    /**
     * Every launch is a child of job, so cancelChildren on job stops pending init work and timers.
     * SupervisorJob keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Default + job)
    /**
     * Stays null until a session is created, and is set back to null after a failed init; every
     * getter below tolerates null.
     */
    internal var controller: DraraTixController? = null
    private var consentDeferred = false

    private var initListener: DraraTixIf.DraraTixInitializationListener? = null

    /**
     * Set true by a failed init and false by success or retry; while true, initialize skips
     * session creation.
     */
    internal var coolingOff = false
    /**
     * Reports failure to the listener stored in initListener.
     */
    private suspend fun cooloffTimer() {
        // With the 1000 ms constant, a retry made during cool-off hears initializationFailed about
        // one second later.
        delay(COOL_OFF_TIME)
        DraraTixLog.i("DraraTix Initialization Failed recently, please wait before trying again.")
        initListener?.initializationFailed()
    }

    override fun initialize(
        context: Context,
        distributorId: String?,
        userId: String?,
        listener: DraraTixIf.DraraTixInitializationListener?
    ) = initialize(
        context,
        distributorId,
        userId,
        ConsentStatus.CONSENT_STATUS_UNKNOWN,
        listener
    )

    override fun initialize(
        context: Context,
        distributorId: String?,
        userId: String?,
        consentStatus: ConsentStatus,
        listener: DraraTixIf.DraraTixInitializationListener?
    ) = initialize(context, distributorId, userId, consentStatus, false, listener)

    override fun initialize(
        context: Context,
        distributorId: String?,
        userId: String?,
        consentStatus: ConsentStatus,
        isConsentDeferred: Boolean,
        listener: DraraTixIf.DraraTixInitializationListener?
    ) {
        // Recorded before the platform checks, so the flag changes even when initialization is
        // rejected below.
        consentDeferred = isConsentDeferred

        // Rejections here notify the listener synchronously and never start a coroutine or touch
        // coolingOff.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            DraraTixLog.e("DraraTix requires Android OS version 5.0 or newer. SDK disabled.")
            listener?.initializationFailed()
            return
        }

        if (!sytemWebViewAvailability.isAvailable(context)) {
            DraraTixLog.e("DraraTix requires a system webview be enabled.  Please enable your system webview.")
            listener?.initializationFailed()
            return
        }

        // Throws IllegalStateException on a null id; the listener gets no callback in that case.
        checkNotNull(userId) { "userId must be non-null." }
        checkNotNull(distributorId) { "distributorId must be non-null." }

        // After a recent failure, report failure again instead of starting a new session
        if (coolingOff) {
            // This path stores the new listener so it receives the failure.
            initListener = listener
            // No new session is made and coolingOff is left set, so repeated calls each get a
            // delayed failure.
            scope.launch { cooloffTimer() }
        } else {
            // Cancels coroutines left from earlier calls, such as a still-running init or timer,
            // before the new attempt.
            job.cancelChildren()

            scope.launch {
                DraraTixLog.setup(context)

                initListener = listener

                // Releases the previous session before its replacement is created.
                controller?.cleanup()

                withContext(Dispatchers.Default) {
                    // If the factory returns null, the let block is skipped and neither listener
                    // callback fires.
                    controller = factory.createSession(
                        context.applicationContext,
                        distributorId,
                        userId,
                        consentStatus
                    )

                    // Only proceed when a controller was created
                    controller?.let { hxController ->
                        when (val result = hxController.initialize(null)) {
                            is DraraTixController.InitResult.Success -> {
                                controller = hxController
                                coolingOff = false
                                initListener?.initializationComplete()
                            }
                            is DraraTixController.InitResult.Failure -> {
                                // Clearing the controller makes the placement, state and token
                                // getters fall back to their defaults. coolingOff routes
                                // initialize calls during the cool-off period to the cooloff timer.
                                controller = null
                                coolingOff = true
                                // Runs on the outer scope, so it outlives this init coroutine but
                                // is cancelled by the next cancelChildren.
                                scope.launch { CooloffTimerContinuation(this@DraraTixDelegate).invoke(this) }
                                initListener?.initializationFailed()
                            }
                            is DraraTixController.InitResult.Retry -> {
                                // The Retry result carries its own controller, which replaces the
                                // one the factory just created.
                                controller = result.draraTixController
                                coolingOff = false
                                initListener?.initializationComplete()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the flag as set by the last initialize call, false until one is made.
     */
    fun isConsentDeferred() = consentDeferred

    override fun setMediationProvider(
        mediationProvider: String?,
        mediationProviderVersion: String?,
        mediationSdkVersion: String?
    ) {
        // Each call overwrites all three fields, nulls included.
        draraTixMediation.mediationProvider = mediationProvider
        draraTixMediation.mediationProviderVersion = mediationProviderVersion
        draraTixMediation.mediationSdkVersion = mediationSdkVersion
    }

    // Falls back to an invalid placement when no controller is available
    override fun getPlacement(placementName: String) =
        controller?.getPlacement(placementName) ?: PlacementImpl(
            PlacementState(),
            0L,
            PlacementType.INVALID,
            placementName
        )

    /**
     * Empty set when no controller exists, for example before init or after a failure.
     */
    override fun getPlacements(): Set<Placement> =
        controller?.applicationModule?.rewardManager?.placements ?: emptySet()

    override val initializationState: DraraTixState
        get() {
            // NOT_INITIALIZED whenever the controller is null, including after a failed init.
            return controller?.state ?: DraraTixState.NOT_INITIALIZED
        }

    override fun setUnityVersion(unityVersion: String?) {
        draraTixMediation.unityVersion = unityVersion
    }

    override fun setConsentStatus(consentStatus: ConsentStatus) {
        // Applied only to a live controller; with none, the new status is dropped.
        controller?.applicationModule?.adRequestFactory?.consent = consentStatus
    }

    override fun sessionToken(): String? {
        // Without a controller the token lookup simply yields null
        val current = controller
        // A controller that exists but has not reached INITIALIZATION_COMPLETE makes the method
        // log and return null.
        if (current != null && current.state != DraraTixState.INITIALIZATION_COMPLETE) {
            DraraTixLog.w("DraraTix is not initialized.  Please call DraraTix.initialize and wait for DraraTixInitializationListener.setInitializationComplete to proceed")
            DraraTixLog.e("DraraTix needs to be initialized before retrieving session token")
        } else {
            try {
                // Any exception raised while computing the token is logged and turned into a null
                // result.
                return controller?.sessionToken
            } catch (e: Exception) {
                DraraTixLog.e("There was an error generating the session token")
            }
        }
        return null
    }

    suspend fun getAdCacheState(): Map<String, Boolean> =
        controller?.applicationModule?.offlineAdStore?.getReadinessMap() ?: emptyMap()
}
