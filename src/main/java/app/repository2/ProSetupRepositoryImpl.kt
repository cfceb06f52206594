/*
 * Turns alarm-monitoring and customer network calls into LiveData results and copies successful
 * replies into the local database. Each public MediaRepository method hands off to one private
 * helper. The helper creates a fresh MutableLiveData, starts a Retrofit callback request or a
 * database read, and returns the LiveData at once, before any result exists. Network helpers
 * deliver either a Result or an Any that holds true or the RetrofitError. They write alerts,
 * location configs and device configs through ProMonitoringDatabaseService, and the database-only
 * helpers read those back. isMediaAvailable instead runs a coroutine on AppScope that checks
 * several stored records in order, and getInstance shares one instance.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import api.model.UserProfile
import app.api.CustomerApi
import app.api.MonitoringApi
import app.dialogs.DateUtils
import app.repository.MediaRepository
import `is`.torratia.canary.fragments.promonitoring.MuteDuration
import kotlinx.coroutines.launch
import models.ActivationState
import models.AlarmEvent
import models.EscalationSettings
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import services.database.AppScope
import services.database.CustomerDatabaseService
import services.database.DeviceDatabase
import services.database.LocationDao
import services.database.ProMonitoringDatabaseService
import services.database.SubscriptionDatabaseService
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The stored context is passed to every database call. Because getInstance builds the object once,
 * this is the context from the first getInstance call.
 */
class ProSetupRepositoryImpl(private val context: Context) : MediaRepository {


    /**
     * Sends the enabled flag with setMonitoring. It publishes the returned EscalationSettings
     * before handing it to insertProMonitoringConfig, and it does not wait for the store to
     * finish.
     */
    private fun requestConfig(
        locationId: Int,
        isEnabled: Boolean
    ): MutableLiveData<Result<EscalationSettings>> {
        val setupLiveData = MutableLiveData<Result<EscalationSettings>>()
        MonitoringApi.setMonitoring(
            locationId,
            isEnabled,
            object : Callback<EscalationSettings> {
                override fun success(
                    proMonitoringConfig: EscalationSettings,
                    response: Response
                ) {
                    // Assigning value directly, as most callbacks here do, is allowed by LiveData
                    // only on the main thread, so these callbacks have to run there. The helpers
                    // that use postValue have no such need.
                    setupLiveData.value = Result.success(proMonitoringConfig)
                    ProMonitoringDatabaseService.insertProMonitoringConfig(
                        context,
                        locationId,
                        proMonitoringConfig
                    )
                }

                override fun failure(error: RetrofitError) {
                    setupLiveData.value = Result.failure(error)
                }
            })

        return setupLiveData
    }

    /**
     * Chains two requests: dismissAlert first, then fetchAlert for the same location and media id.
     * The LiveData therefore carries the alert as re-read after the dismiss, not the dismiss
     * reply.
     */
    private fun requestAlertDetail(
        locationId: Int,
        mediaId: Int
    ): MutableLiveData<Result<AlarmEvent>> {
        val detailData = MutableLiveData<Result<AlarmEvent>>()

        MonitoringApi.dismissAlert(locationId, mediaId,
            object : Callback<AlarmEvent> {
                // The AlarmEvent from dismissAlert is ignored; only the later fetch supplies the
                // published value.
                override fun success(t: AlarmEvent?, response: Response) {
                    MonitoringApi.fetchAlert(
                        locationId,
                        mediaId,
                        object : Callback<AlarmEvent> {
                            override fun success(
                                proMonitoringStatus: AlarmEvent,
                                response: Response?
                            ) {
                                // The result is posted once the database holds the new row, so
                                // observers that re-read the stored status get it.
                                ProMonitoringDatabaseService.insertProMonitoringStatus(
                                    context,
                                    locationId,
                                    proMonitoringStatus
                                ).invokeOnCompletion { detailData.postValue(Result.success(proMonitoringStatus)) }
                            }

                            override fun failure(error: RetrofitError) {
                                // When the dismiss succeeded but the fetch fails, the observer
                                // receives the fetch error, so a failure here does not mean the
                                // dismiss failed.
                                detailData.value = Result.failure(error)
                            }
                        })
                }

                override fun failure(error: RetrofitError) {
                    // A dismiss failure ends the chain: fetchAlert is never called and nothing is
                    // stored.
                    detailData.postValue(Result.failure(error))
                }
            })

        return detailData
    }

    /**
     * Publishes true or the RetrofitError in an Any, so observers must check the type. The local
     * customer row is updated only after the server accepts the change, and before true is
     * published.
     */
    private fun sendCustomer(customer: api.model.UserProfile): MutableLiveData<Any> {
        val updateLiveData = MutableLiveData<Any>()
        CustomerApi.updateCustomerDetails(customer, object : Callback<Void> {
            override fun success(void: Void?, response: Response) {
                CustomerDatabaseService.updateCustomer(customer)
                updateLiveData.value = true
            }

            override fun failure(error: RetrofitError) {
                updateLiveData.value = error
            }
        })

        return updateLiveData
    }

    /**
     * Works like requestAlertDetail but starts with escalateAlert. The published alert is again
     * the one fetched afterwards, and it is published only when the status insert's job completes.
     */
    private fun requestItemDetail(
        locationId: Int,
        itemId: Int
    ): MutableLiveData<Result<AlarmEvent>> {
        val detailData = MutableLiveData<Result<AlarmEvent>>()
        MonitoringApi.escalateAlert(locationId, itemId,
            object : Callback<AlarmEvent> {
                override fun success(t: AlarmEvent?, response: Response) {
                    MonitoringApi.fetchAlert(
                        locationId,
                        itemId,
                        object : Callback<AlarmEvent> {
                            override fun success(
                                proMonitoringStatus: AlarmEvent,
                                response: Response?
                            ) {
                                ProMonitoringDatabaseService.insertProMonitoringStatus(
                                    context,
                                    locationId,
                                    proMonitoringStatus
                                ).invokeOnCompletion { detailData.postValue(Result.success(proMonitoringStatus)) }
                            }

                            override fun failure(error: RetrofitError) {
                                detailData.value = Result.failure(error)
                            }
                        })
                }

                override fun failure(error: RetrofitError) {
                    // An escalation failure publishes the error without fetching or storing
                    // anything.
                    detailData.value = Result.failure(error)
                }
            })
        return detailData
    }

    /**
     * Makes a single fetchAlert request. It sets the value before the store call and does not wait
     * for the insert, unlike the chained helpers above.
     */
    private fun requestCollection(
        locationId: Int,
        itemId: Int
    ): MutableLiveData<Result<AlarmEvent>> {
        val clipsData = MutableLiveData<Result<AlarmEvent>>()
        MonitoringApi.fetchAlert(locationId, itemId,
            object : Callback<AlarmEvent> {
                override fun success(
                    proMonitoringStatus: AlarmEvent,
                    response: Response?
                ) {
                    clipsData.value = Result.success(proMonitoringStatus)
                    ProMonitoringDatabaseService.insertProMonitoringStatus(
                        context,
                        locationId,
                        proMonitoringStatus
                    )
                }

                override fun failure(error: RetrofitError) {
                    clipsData.value = Result.failure(error)
                }
            })

        return clipsData
    }

    /**
     * Fetches all alerts for the location, publishes only the first element and stores the whole
     * list. Each call creates a new request and a new LiveData.
     */
    private fun requestAlert(locationId: Int): MutableLiveData<AlarmEvent> {
        val alertLiveData = MutableLiveData<AlarmEvent>()
        MonitoringApi.fetchAlerts(
            locationId,
            object : Callback<List<AlarmEvent>> {
                override fun success(
                    proMonitoringStatuses: List<AlarmEvent>,
                    response: Response?
                ) {
                    // An empty list (a location without alerts) answers null: no alert.
                    alertLiveData.postValue(proMonitoringStatuses.firstOrNull())
                    ProMonitoringDatabaseService.insertProMonitoringStatuses(
                        context,
                        locationId,
                        proMonitoringStatuses
                    )
                }

                override fun failure(error: RetrofitError) {
                    // A failure also posts null, the same value as an empty list, so no error
                    // object reaches the observer.
                    alertLiveData.postValue(null)
                }
            })

        return alertLiveData
    }

    /**
     * Reads the location's EscalationSettings from the server and stores it on success.
     */
    private fun requestProConfigById(locationId: Int): MutableLiveData<Result<EscalationSettings>> {
        val configLiveData = MutableLiveData<Result<EscalationSettings>>()
        MonitoringApi.fetchMonitoring(locationId,
            object : Callback<EscalationSettings> {
                override fun success(
                    proMonitoringConfig: EscalationSettings,
                    response: Response?
                ) {
                    configLiveData.value = Result.success(proMonitoringConfig)
                    ProMonitoringDatabaseService.insertProMonitoringConfig(
                        context,
                        locationId,
                        proMonitoringConfig
                    )
                }

                override fun failure(error: RetrofitError) {
                    configLiveData.value = Result.failure(error)
                    // Only a 404 reply passes null to insertProMonitoringConfig for the location.
                    // A failure with no response, such as a network error, or any other status
                    // makes no store call; the error is published in every case.
                    val response = error.response
                    if (response != null && response.status == 404) {
                        ProMonitoringDatabaseService.insertProMonitoringConfig(
                            context,
                            locationId,
                            null
                        )
                    }
                }
            })

        return configLiveData
    }

    /**
     * Database-only read with no network call: ProMonitoringDatabaseService receives the LiveData
     * and fills it.
     */
    private fun loadConfigLocal(locationId: Int): MutableLiveData<EscalationSettings> {
        val dbLiveData = MutableLiveData<EscalationSettings>()
        ProMonitoringDatabaseService.getProMonitoringConfig(context, locationId, dbLiveData)
        return dbLiveData
    }

    /**
     * Same flow as requestProConfigById, but for one device. The config is stored under deviceId
     * alone; locationId is used only in the request.
     */
    private fun loadPlanList(
        locationId: Int,
        deviceId: Int
    ): MutableLiveData<Result<ActivationState>> {
        val configLiveData = MutableLiveData<Result<ActivationState>>()
        MonitoringApi.fetchDevice(locationId, deviceId,
            object : Callback<ActivationState> {
                override fun success(
                    proMonitoringDeviceConfig: ActivationState,
                    response: Response
                ) {
                    configLiveData.value =
                        Result.success(proMonitoringDeviceConfig)
                    ProMonitoringDatabaseService.insertProMonitoringDeviceConfig(
                        context,
                        deviceId,
                        proMonitoringDeviceConfig
                    )
                }

                override fun failure(error: RetrofitError) {
                    configLiveData.value = Result.failure(error)
                    // A missing response makes status null, which never equals 404, so only a real
                    // 404 reply passes null to insertProMonitoringDeviceConfig.
                    if (error.response?.status == 404) {
                        ProMonitoringDatabaseService.insertProMonitoringDeviceConfig(
                            context,
                            deviceId,
                            null
                        )
                    }
                }
            }
        )
        return configLiveData
    }

    /**
     * Database-only read of the device config stored by loadPlanList or requestActivation.
     */
    private fun loadPlanInfo(deviceId: Int): MutableLiveData<ActivationState> {
        val dbLiveData = MutableLiveData<ActivationState>()
        ProMonitoringDatabaseService.getProMonitoringDeviceConfig(
            context,
            deviceId,
            dbLiveData
        )
        return dbLiveData
    }

    /**
     * Database-only read of the stored alert status for the location.
     */
    private fun loadAlert(locationId: Int): MutableLiveData<AlarmEvent> {
        val dbLiveData = MutableLiveData<AlarmEvent>()
        ProMonitoringDatabaseService.getProMonitoringStatus(context, locationId, dbLiveData)
        return dbLiveData
    }

    /**
     * The public overrides from here on only forward to the private helpers. Each call therefore
     * starts new work and returns a new LiveData that the caller must observe.
     */
    override fun getMediaThumbnails(
        locationId: Int,
        itemId: Int
    ): MutableLiveData<Result<AlarmEvent>> {
        return requestItemDetail(locationId, itemId)
    }


    override fun getMediaPage(
        locationId: Int,
        deviceId: Int,
        isEnabled: Boolean
    ): MutableLiveData<Result<ActivationState>> {
        return requestActivation(locationId, deviceId, isEnabled)
    }

    override fun getMediaClips(
        locationId: Int,
        itemId: Int
    ): MutableLiveData<Result<AlarmEvent>> {
        return requestCollection(locationId, itemId)
    }

    override fun setMediaEnabled(
        locationId: Int,
        isEnabled: Boolean
    ): MutableLiveData<Result<EscalationSettings>> {
        return requestProConfig(locationId, isEnabled)
    }

    /**
     * Looks up a stored alert status by a String id rather than by location; the database service
     * fills the LiveData.
     */
    override fun getMediaByName(id: String): MutableLiveData<AlarmEvent> {
        val liveData = MutableLiveData<AlarmEvent>()
        ProMonitoringDatabaseService.getProMonitoringStatusForEntry(context, id, liveData)
        return liveData
    }

    override fun getMediaFeed(
        userSelection: MuteDuration,
        locationId: Int
    ): MutableLiveData<Result<EscalationSettings>> {
        return submitProMonitoring(userSelection, locationId)
    }



    /**
     * getMediaDetails and getMediaStatus both call requestAlert, so each issues its own
     * fetchAlerts request.
     */
    override fun getMediaDetails(locationId: Int): MutableLiveData<AlarmEvent> {
        return requestAlert(locationId)
    }

    override fun getMediaSummary(
        locationId: Int,
        mediaId: Int
    ): MutableLiveData<Result<AlarmEvent>> {
        return requestAlertDetail(locationId, mediaId)
    }

    override fun getMediaCount(locationId: Int): MutableLiveData<EscalationSettings> {
        return loadConfigLocal(locationId)
    }

    override fun setMediaRetention(
        locationId: Int,
        isMonitoringEnabled: Boolean
    ): MutableLiveData<Result<EscalationSettings>> {
        return requestConfig(locationId, isMonitoringEnabled)
    }

    override fun getMediaStatus(locationId: Int): MutableLiveData<AlarmEvent> {
        return requestAlert(locationId)
    }

    override fun getMediaHistory(locationId: Int): MutableLiveData<Result<EscalationSettings>> {
        return requestProConfigById(locationId)
    }

    override fun getMedia(
        locationId: Int,
        deviceId: Int
    ): MutableLiveData<Result<ActivationState>> {
        return loadPlanList(locationId, deviceId)
    }

    override fun saveMediaName(
        deviceUuid: Int,
        otp: String
    ): MutableLiveData<Any> {
        return submitOtp(deviceUuid, otp)
    }

    override fun getMediaItem(deviceId: Int): MutableLiveData<ActivationState> {
        return loadPlanInfo(deviceId)
    }

    override fun shareMedia(locationId: Int): MutableLiveData<Any> {
        return clearAlert(locationId)
    }


    override fun clearMedia(customer: UserProfile): MutableLiveData<Any> {
        return sendCustomer(customer)
    }

    override fun downloadMedia(locationUuid: Int, mediaId: Int): MutableLiveData<Any> {
        return sendOtpRequest(locationUuid, mediaId)
    }

    override fun deleteMedia(locationUuid: Int, mediaId: Int): MutableLiveData<Any> {
        return confirmOtpRequest(locationUuid, mediaId)
    }

    // True only when every covered device has a config, the location address and
    // the owner's phone are verified, and the location has a monitoring config.
    override fun isMediaAvailable(locationId: Int): LiveData<Boolean> {
        val isAvailableLiveData = MediatorLiveData<Boolean>()

        // The checks run in a fixed order and stop at the first one that fails. Every path that
        // returns posts exactly one value.
        AppScope.scope.launch {
            val allDevices = DeviceDatabase.getActiveDevicesForLocation(context, locationId)
            val monitoringSubscription =
                SubscriptionDatabaseService.getSubscription(locationId)
            // If the location has no subscription, the safe call yields null and the elvis
            // operator keeps every device. Example: with 3 active devices and a subscription with
            // profiles for 2, only those 2 are checked; with no subscription, all 3 are checked.
            val devices = allDevices
                .filter { device ->
                    monitoringSubscription?.hasActiveProfileForDevice(device.uuid) ?: true
                }.toList()

            // With no devices left to check, the result is false rather than true.
            if (devices.isEmpty()) {
                isAvailableLiveData.postValue(false)
                return@launch
            }

            // One device without a stored config is enough to make the result false. Those configs
            // come from loadPlanList or requestActivation.
            for (device in devices) {
                val response = ProMonitoringDatabaseService.getProMonitoringDeviceConfig(
                    context, device.deviceId
                )
                if (response == null) {
                    isAvailableLiveData.postValue(false)
                    return@launch
                }
            }

            // A missing location row and an unverified address are treated the same way.
            val locationModel = LocationDao.findByIdWithContext(
                context, locationId
            )

            if (locationModel == null || !locationModel.isAddressVerified) {
                isAvailableLiveData.postValue(false)
                return@launch
            }

            // The owner is found through the location's locationOwner field, so this step needs
            // the location found above.
            val owner = CustomerDatabaseService.getCustomerByResourceUri(
                context, locationModel.locationOwner
            )

            if (owner == null || !owner.phoneVerified) {
                isAvailableLiveData.postValue(false)
                return@launch
            }

            // The last check needs a stored location config, written by any of the helpers that
            // call insertProMonitoringConfig with a non-null value.
            val proConfig = ProMonitoringDatabaseService.getProMonitoringConfig(context, locationId)

            if (proConfig == null) {
                isAvailableLiveData.postValue(false)
            } else {
                isAvailableLiveData.postValue(true)
            }
        }


        return isAvailableLiveData
    }

    companion object {

        @Volatile
        private var INSTANCE: MediaRepository? = null

        fun getInstance(context: Context): MediaRepository {
            // Double-checked locking. The second null check inside the lock stops two threads that
            // both saw null from each creating an instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ProSetupRepositoryImpl(context).also { INSTANCE = it }
            }
        }
    }
    /**
     * setDeviceEnabled returns no body, so the helper builds the ActivationState itself. active is
     * always true, and enabled echoes the flag that was sent. That locally built state is then
     * published and stored under deviceId.
     */
    private fun requestActivation(
        locationId: Int,
        deviceId: Int,
        isEnabled: Boolean
    ): MutableLiveData<Result<ActivationState>> {
        val deviceConfigLiveData = MutableLiveData<Result<ActivationState>>()
        MonitoringApi.setDeviceEnabled(locationId, deviceId, isEnabled,
            object : Callback<Void> {
                override fun success(void: Void?, response: Response) {
                    val proMonitoringDeviceConfig = ActivationState()
                    proMonitoringDeviceConfig.active = true
                    proMonitoringDeviceConfig.enabled = isEnabled
                    deviceConfigLiveData.value =
                        Result.success(proMonitoringDeviceConfig)
                    ProMonitoringDatabaseService.insertProMonitoringDeviceConfig(
                        context,
                        deviceId,
                        proMonitoringDeviceConfig
                    )
                }

                override fun failure(error: RetrofitError) {
                    deviceConfigLiveData.value = Result.failure(error)
                }
            })

        return deviceConfigLiveData
    }

    /**
     * Calls sendPhoneChallenge and publishes true or the RetrofitError; nothing is stored.
     */
    private fun clearAlert(locationId: Int): MutableLiveData<Any> {
        val clearLiveData = MutableLiveData<Any>()

        MonitoringApi.sendPhoneChallenge(locationId,
            object : Callback<Void> {
                override fun success(void: Void?, response: Response) {
                    clearLiveData.value = true
                }

                override fun failure(error: RetrofitError) {
                    clearLiveData.value = error
                }
            })

        return clearLiveData
    }

    /**
     * Sends the flag through updateMonitoring with null as its second argument. The config is
     * passed to the database service before the value is set, the reverse of the order in
     * requestConfig.
     */
    private fun requestProConfig(
        locationId: Int,
        isEnabled: Boolean
    ): MutableLiveData<Result<EscalationSettings>> {
        val setupLiveData = MutableLiveData<Result<EscalationSettings>>()
        MonitoringApi.updateMonitoring(
            locationId,
            null,
            isEnabled,
            object : Callback<EscalationSettings> {
                override fun success(
                    proMonitoringConfig: EscalationSettings,
                    response: Response
                ) {
                    ProMonitoringDatabaseService.insertProMonitoringConfig(
                        context,
                        locationId,
                        proMonitoringConfig
                    )
                    setupLiveData.value = Result.success(proMonitoringConfig)
                }

                override fun failure(error: RetrofitError) {
                    setupLiveData.value = Result.failure(error)
                }
            })

        return setupLiveData
    }

    /**
     * Passes the id and the possibly null String to verifyCustomerOtp and publishes true or the
     * RetrofitError; nothing is stored.
     */
    private fun submitOtp(
        deviceId: Int,
        otpRequest: String?
    ): MutableLiveData<Any> {
        val nameLiveData = MutableLiveData<Any>()
        MonitoringApi.verifyCustomerOtp(deviceId, otpRequest,
            object : Callback<Void> {
                override fun success(void: Void?, response: Response) {
                    nameLiveData.value = true
                }

                override fun failure(error: RetrofitError) {
                    nameLiveData.value = error
                }
            })

        return nameLiveData
    }

    /**
     * Converts the chosen duration into an end time when the call is made, not when the request
     * completes. It sends that time with updateMonitoringSchedule, publishes the returned
     * settings, and then stores them.
     */
    private fun submitProMonitoring(
        selection: MuteDuration,
        locationId: Int
    ): MutableLiveData<Result<EscalationSettings>> {
        val setupLiveData = MutableLiveData<Result<EscalationSettings>>()
        val date = computeExpiry(selection)
        MonitoringApi.updateMonitoringSchedule(
            locationId,
            date,
            object : Callback<EscalationSettings> {
                override fun success(
                    proMonitoringPauseResponse: EscalationSettings,
                    response: Response
                ) {
                    setupLiveData.value = Result.success(proMonitoringPauseResponse)
                    ProMonitoringDatabaseService.insertProMonitoringConfig(
                        context,
                        locationId,
                        proMonitoringPauseResponse
                    )
                }

                override fun failure(error: RetrofitError) {
                    setupLiveData.value = Result.failure(error)
                }
            })

        return setupLiveData
    }

    /**
     * Calls acknowledgeReceived. Unlike most helpers it uses postValue, which any thread may call;
     * delivery happens later on the main thread, and only the last of several quick posts is seen.
     */
    private fun sendOtpRequest(locationId: Int, mediaId: Int): MutableLiveData<Any> {
        val sendOtpRequest = MutableLiveData<Any>()
        MonitoringApi
            .acknowledgeReceived(
                locationId, mediaId,
                object : Callback<Void> {
                    override fun success(void: Void?, response: Response) {
                        sendOtpRequest.postValue(true)
                    }

                    override fun failure(error: RetrofitError) {
                        sendOtpRequest.postValue(error)
                    }
                })

        return sendOtpRequest
    }

    /**
     * Same pattern as sendOtpRequest, but it calls acknowledgeReviewed.
     */
    private fun confirmOtpRequest(locationId: Int, mediaId: Int): MutableLiveData<Any> {
        val deleteRequest = MutableLiveData<Any>()

        MonitoringApi
            .acknowledgeReviewed(locationId, mediaId,
                object : Callback<Void> {
                    override fun success(void: Void?, response: Response) {
                        deleteRequest.postValue(true)
                    }

                    override fun failure(error: RetrofitError) {
                        deleteRequest.postValue(error)
                    }
                })

        return deleteRequest
    }

    // Converts the chosen pause duration into an end time counted from now.
    private fun computeExpiry(selection: MuteDuration): Date {
        // The when has no else branch, so adding a MuteDuration constant stops this from compiling
        // until a branch is added for it. The results are 1800 seconds giving 30 minutes, 1 hour
        // giving 60, and 3 hours giving 180.
        val minutes = when (selection) {
            MuteDuration.THIRTY_MINUTES -> TimeUnit.SECONDS.toMinutes(1800).toInt()
            MuteDuration.ONE_HOUR -> TimeUnit.HOURS.toMinutes(1).toInt()
            MuteDuration.THREE_HOURS -> TimeUnit.HOURS.toMinutes(3).toInt()
        }
        return DateUtils.addMinutesToCurrentTime(minutes)
    }
}
