/*
 * Swaps the SDK's core controller for a new one when the javascript is rolled back or updated, and
 * reports whether a swap happened. An update fetches the new javascript from a URL under one time
 * limit, builds a fresh DraraTixController initialized with it, and moves every placement from the
 * old controller onto the new one. A rollback deletes the stored core javascript and initializes a
 * fresh controller with no javascript source. In both paths the caller receives
 * UpdateResult.Updated carrying the new controller, or NoChange or Failed, in which case it should
 * keep using the old controller.
 */
package app.update

import app.core.DraraTixController
import app.core.StorageHelper
import app.errors.ErrorReporter
import app.network2.JsLibraryClient
import app.network2.JsRequestOptions
import app.network2.NetworkResult
import com.draratix.android.sdk.consent.ConsentStatus
import com.draratix.android.sdk.utility.DraraTixLog
import com.draratix.android.sdk.utility.DraraTixErrorType.HYPRErrorTypeSDKInternalError
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * An update controller for initiating and receiving updates to the SDK.
 *
 * @param networkController A controller that is used to retrieve resources from the network.
 * @param storageHelper A helper object for handling interaction with on-device storage.
 *
 */
internal class UpdateController(
    private val networkController: JsLibraryClient,
    private val storageHelper: StorageHelper,
    private val errorCaptureController: ErrorReporter
) : UpdateSource {

    /**
     * Rolls back by initializing a new controller without downloaded javascript.
     *
     * If no downloaded javascript was deleted, this operation reports an error and makes no change.
     *
     */
    override suspend fun sharedJSRollback(
        controller: DraraTixController,
        consentStatus: ConsentStatus
    ): UpdateResult {
        DraraTixLog.v("Received SDK Rollback Message.")

        // The lambda hands the current continuation to deleteCoreJsFile, so the helper can answer
        // at once or resume this coroutine later with its Boolean.
        if (!suspendCoroutineUninterceptedOrReturn<Boolean> { storageHelper.deleteCoreJsFile(it) }) {
            // No downloaded javascript was deleted (none was stored, or the delete failed), so
            // there is nothing to roll back from. Send a failure response.
            errorCaptureController.reportError(
                HYPRErrorTypeSDKInternalError,
                "Rollback requested against base SDK",
                3
            )
            return UpdateResult.NoChange
        } else {
            // The new controller copies context, distributorId and userId from the old
            // controller's application module and takes the consent status passed in.
            val newController = DraraTixController(
                context = controller.applicationModule.context,
                distributorId = controller.applicationModule.appVersion,
                userId = controller.applicationModule.appId,
                consentStatus = consentStatus
            )

            // Passing null to initialize starts the controller without downloaded javascript,
            // which is what makes this a rollback.
            return when (newController.initialize(null)) {
                is DraraTixController.InitResult.Success -> {
                    // Each old placement is pointed at the new controller and appended to the new
                    // placement list. The old list is not cleared.
                    controller.applicationModule.rewardManager.placements.forEach {
                        it.controller = newController
                        newController.applicationModule.rewardManager.placements.add(it)
                    }
                    UpdateResult.Updated(newController)
                }
                else -> {
                    // On any result other than Success, the unused controller's javascript error
                    // log is closed before NoChange is returned.
                    newController.closeJsErrorLog()
                    UpdateResult.NoChange
                }
            }
        }
    }

    /**
     * Any non-Success network result, or a Success whose isSuccessful is false, becomes the same
     * JsUpgradeResult.Error message.
     */
    internal suspend fun requestNewJavascript(url: String, timeout: Long): JsUpgradeResult {

        val result = networkController.fetch(
            url,
            JsRequestOptions(timeout = timeout.toInt())
        )

        when (result) {
            is NetworkResult.Success -> {
                if (result.isSuccessful) {
                    return JsUpgradeResult.Success(result.value)
                } else {
                    return JsUpgradeResult.Error("Error upgrading javascript with unsuccessful network response.")
                }
            }
            else -> return JsUpgradeResult.Error("Error upgrading javascript with unsuccessful network response.")
        }
    }

    /**
     * The url passed here is the fetched javascript body (JsUpgradeResult.Success.value), not the
     * address it came from.
     */
    internal suspend fun onUpdateJavascript(
        url: String,
        oldController: DraraTixController,
        consentStatus: ConsentStatus
    ): UpdateResult {
        val newController = DraraTixController(
            context = oldController.applicationModule.context,
            distributorId = oldController.applicationModule.appVersion,
            userId = oldController.applicationModule.appId,
            consentStatus = consentStatus
        )

        val init = newController.initialize(url)

        when (init) {
            is DraraTixController.InitResult.Success -> {
                oldController.applicationModule.rewardManager.placements.forEach {
                    it.controller = newController
                    newController.applicationModule.rewardManager.placements.add(it)
                }

                return UpdateResult.Updated(newController)
            }

            else -> {
                newController.closeJsErrorLog()
            }
        }

        return UpdateResult.NoChange
    }

    /**
     * Entry point for a javascript update request.
     *
     */
    override suspend fun updateJavascript(
        url: String,
        controller: DraraTixController,
        consentStatus: ConsentStatus,
        timeout: Long
    ): UpdateResult {
        // The caller's timeout is in seconds. For example, 5 becomes 5000 ms, used both for the
        // whole withTimeout block and for the network request.
        val initMs = timeout * 1000

        try {
            // The limit covers the download and the controller initialization together, so a slow
            // initialize can also end in Failed.
            return withTimeout(initMs) {
                val networkResult = requestNewJavascript(url, initMs)

                if (networkResult !is JsUpgradeResult.Success) {
                    return@withTimeout UpdateResult.NoChange
                } else {
                    val initResult = onUpdateJavascript(networkResult.value, controller, consentStatus)
                    if (initResult is UpdateResult.Updated) {
                        return@withTimeout initResult
                    } else {
                        return@withTimeout UpdateResult.NoChange
                    }
                }
            }
        } catch (exception: TimeoutCancellationException) {
            return UpdateResult.Failed
        } catch (exception: CancellationException) {
            // Rethrowing keeps cancellation from the caller's scope working and stops it from
            // being reported as an ordinary failure.
            throw exception
        } catch (exception: Exception) {
            DraraTixLog.v("Error updating javascript: ${exception.message}")
            return UpdateResult.Failed
        }
    }
}
