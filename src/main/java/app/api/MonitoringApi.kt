/*
 * Exposes the location pro-monitoring endpoints, covering monitoring state, snooze, devices,
 * alerts and customer phone verification, through one singleton object. Each method gets an
 * adapter from RetroFitAdapterFactory.l(true), creates a MonitoringService and forwards the call,
 * in some cases first filling a small request model such as EnabledState or SnoozeState. Several
 * reads come in pairs: a get method that blocks and returns the value, and a fetch method that
 * takes a Callback and returns at once. Only the methods marked @JvmStatic can be called from Java
 * as MonitoringApi.method(...). Java callers reach the others through MonitoringApi.INSTANCE.
 */
package app.api

import `is`.torratia.canary.retrofit.RetroFitAdapterFactory
import models.ActivationState
import models.AlarmEvent
import models.EnabledState
import models.EscalationSettings
import models.FieldSelector
import models.SnoozeSettings
import models.SnoozeState
import models.VerificationRequest
import retrofit.Callback
import retrofit.http.Body
import retrofit.http.GET
import retrofit.http.PATCH
import retrofit.http.POST
import retrofit.http.PUT
import retrofit.http.Path
import java.util.Date

object MonitoringApi {

    interface MonitoringService {

        /**
         * Synchronous twin of fetchMonitoring. It blocks, and failures are thrown rather than
         * delivered to a callback.
         */
        @GET("/v1/locations/{id}/pro-monitoring/")
        fun getMonitoring(@Path("id") id: Int): EscalationSettings

        @GET("/v1/locations/{id}/pro-monitoring/")
        fun fetchMonitoring(@Path("id") id: Int, callback: Callback<EscalationSettings>)

        /**
         * Patches with a SnoozeSettings body, while updateMonitoringSchedule patches the same URL
         * with a SnoozeState. The body type alone decides which fields the server receives.
         */
        @PATCH("/v1/locations/{id}/pro-monitoring/")
        fun updateMonitoring(@Path("id") id: Int, @Body updateRequest: SnoozeSettings, callback: Callback<EscalationSettings>)

        @POST("/v1/locations/{id}/pro-monitoring/")
        fun setMonitoring(@Path("id") id: Int, @Body updateRequest: EnabledState, callback: Callback<EscalationSettings>)

        @PATCH("/v1/locations/{id}/pro-monitoring/")
        fun updateMonitoringSchedule(@Path("id") id: Int, @Body snoozeRequest: SnoozeState, callback: Callback<EscalationSettings>)

        /**
         * The body names which contact field to challenge. Callback<Void> means only success or
         * failure is reported, with no parsed body.
         */
        @POST("/v1/customers/{id}/challenge/")
        fun sendPhoneChallenge(@Path("id") customerId: Int, @Body phoneNotice: FieldSelector?, callback: Callback<Void>)

        @POST("/v1/customers/{id}/verify/")
        fun verifyCustomerOtp(@Path("id") customerId: Int, @Body verificationRequest: VerificationRequest, callback: Callback<Void>)

        @GET("/v1/locations/{id}/pro-monitoring/alerts/")
        fun getAlerts(@Path("id") locationId: Int): List<AlarmEvent>

        @GET("/v1/locations/{id}/pro-monitoring/devices/{deviceId}/")
        fun fetchDevice(@Path("id") locationId: Int, @Path("deviceId") deviceId: Int, callback: Callback<ActivationState>)

        @GET("/v1/locations/{id}/pro-monitoring/devices/{deviceId}/")
        fun getDevice(@Path("id") locationId: Int, @Path("deviceId") deviceId: Int): ActivationState

        @PUT("/v1/locations/{id}/pro-monitoring/devices/{deviceId}/")
        fun updateDevice(@Path("id") locationId: Int, @Path("deviceId") deviceId: Int, @Body update: EnabledState, callback: Callback<Void>)

        @GET("/v1/locations/{id}/pro-monitoring/alerts/")
        fun fetchAlerts(@Path("id") locationId: Int, callback: Callback<List<AlarmEvent>>)

        @GET("/v1/locations/{id}/pro-monitoring/alerts/{alertId}/")
        fun getAlert(@Path("id") locationId: Int, @Path("alertId") alertId: Int, callback: Callback<AlarmEvent>)

        @PUT("/v1/locations/{locationId}/pro-monitoring/alerts/{alertId}/dismiss/")
        fun dismissAlert(@Path("locationId") locationId: Int, @Path("alertId") alertId: Int, callback: Callback<AlarmEvent>)

        @PUT("/v1/locations/{locationId}/pro-monitoring/alerts/{alertId}/escalate/")
        fun escalateAlert(@Path("locationId") locationId: Int, @Path("alertId") alertId: Int, callback: Callback<AlarmEvent>)

        @PUT("/v1/locations/{id}/pro-monitoring/alerts/{alertId}/ack_received/")
        fun acknowledgeReceived(@Path("id") locationId: Int, @Path("alertId") alertId: Int, callback: Callback<Void>)

        @PUT("/v1/locations/{id}/pro-monitoring/alerts/{alertId}/ack_reviewed/")
        fun acknowledgeReviewed(@Path("id") locationId: Int, @Path("alertId") alertId: Int, callback: Callback<Void>)
    }

    /**
     * Sends the full enabled flag via POST rather than a PATCH, so both true and false are sent
     * explicitly.
     */
    @JvmStatic
    fun setMonitoring(locationId: Int, enabled: Boolean, callback: Callback<EscalationSettings>) {
        val restAdapter = RetroFitAdapterFactory.l(true)
        val enabledSettings = EnabledState()
        enabledSettings.enabled = enabled
        restAdapter.create(MonitoringService::class.java).setMonitoring(locationId, enabledSettings, callback)
    }

    /**
     * The same EnabledState model is reused for devices, but it goes with PUT to the device URL.
     * For example, location 3 and device 9 give /v1/locations/3/pro-monitoring/devices/9/.
     */
    @JvmStatic
    fun setDeviceEnabled(locationId: Int, deviceId: Int, enabled: Boolean, callback: Callback<Void>) {
        val restAdapter = RetroFitAdapterFactory.l(true)
        val deviceActivation = EnabledState()
        deviceActivation.enabled = enabled
        restAdapter.create(MonitoringService::class.java).updateDevice(locationId, deviceId, deviceActivation, callback)
    }

    /**
     * Blocking call; run it off the main thread and expect a thrown RetrofitError on failure.
     */
    @JvmStatic
    fun getMonitoring(locationId: Int): EscalationSettings {
        val restAdapter = RetroFitAdapterFactory.l(true)
        return restAdapter.create(MonitoringService::class.java).getMonitoring(locationId)
    }

    @JvmStatic
    fun fetchMonitoring(locationId: Int, callback: Callback<EscalationSettings>) {
        val restAdapter = RetroFitAdapterFactory.l(true)
        restAdapter.create(MonitoringService::class.java).fetchMonitoring(locationId, callback)
    }

    /**
     * Get the monitoring state of a particular device
     */
    @JvmStatic
    fun getDevice(locationId: Int, deviceId: Int): ActivationState {
        // Blocks until the device state arrives; fetchDevice is the callback form of the same GET.
        val restAdapter = RetroFitAdapterFactory.l(true)
        return restAdapter.create(MonitoringService::class.java).getDevice(locationId, deviceId)

    }

    /**
     * Get the monitoring state of a particular device
     */
    @JvmStatic
    fun fetchDevice(locationId: Int, deviceId: Int, callback: Callback<ActivationState>) {
        val restAdapter = RetroFitAdapterFactory.l(true)
        restAdapter.create(MonitoringService::class.java).fetchDevice(locationId, deviceId, callback)

    }

    /**
     * Forwards to the service method getAlert, which despite its name is the asynchronous,
     * callback-based call.
     */
    @JvmStatic
    fun fetchAlert(locationId: Int, alertId: Int, callback: Callback<AlarmEvent>) {
        val restAdapter = RetroFitAdapterFactory.l(true)
        restAdapter.create(MonitoringService::class.java).getAlert(locationId, alertId, callback)
    }

    @JvmStatic
    fun getAlerts(locationId: Int): List<AlarmEvent> {
        // Blocks and returns the whole alert list for the location in one response.
        val restAdapter = RetroFitAdapterFactory.l(true)
        return restAdapter.create(MonitoringService::class.java).getAlerts(locationId)

    }

    /**
     * Get a list of monitoring alarm events
     */
    @JvmStatic
    fun fetchAlerts(locationId: Int, callback: Callback<List<AlarmEvent>>) {
        val restAdapter = RetroFitAdapterFactory.l(true)
        // The service instance is held in a local here but is not kept after the call returns.
        val restInterface = restAdapter.create(MonitoringService::class.java)
        restInterface.fetchAlerts(locationId, callback)
    }

    /**
     * Request a phone challenge for a customer
     */
    @JvmStatic
    fun sendPhoneChallenge(customerId: Int, callback: Callback<Void>) {
        val restAdapter = RetroFitAdapterFactory.l(true)
        // The field name is fixed to "phone", so this wrapper cannot challenge any other field.
        val field = FieldSelector()
        field.fieldName = "phone"
        restAdapter.create(MonitoringService::class.java).sendPhoneChallenge(customerId, field, callback)
    }

    /**
     * Submit a verification code for a customer
     */
    @JvmStatic
    fun verifyCustomerOtp(customerId: Int, otp: String?, verifyCallback: Callback<Void>) {
        val restAdapter = RetroFitAdapterFactory.l(true)
        // A null otp is assigned as is; whether the field is then omitted or sent as null depends
        // on the converter.
        val verification = VerificationRequest()
        verification.verificationCode = otp
        restAdapter.create(MonitoringService::class.java).verifyCustomerOtp(customerId, verification, verifyCallback)
    }

    /**
     * Dismiss an alert
     */
    fun dismissAlert(locationId: Int, alertId: Int, callback: Callback<AlarmEvent>) {
        // Unlike the earlier methods, this and the methods below lack @JvmStatic.
        val restAdapter = RetroFitAdapterFactory.l(true)
        restAdapter.create(MonitoringService::class.java).dismissAlert(locationId, alertId, callback)
    }

    /**
     * Escalate an alert
     */
    fun escalateAlert(locationId: Int, alertId: Int, callback: Callback<AlarmEvent>) {
        // The callback receives the alert as the server returns it after escalation.
        val restAdapter = RetroFitAdapterFactory.l(true)
        restAdapter.create(MonitoringService::class.java).escalateAlert(locationId, alertId, callback)
    }


    /**
     * Patch the enabled flag of monitoring; the date is not sent
     */
    fun updateMonitoring(locationId: Int, state: Date?, enabled: Boolean, callback: Callback<EscalationSettings>) {
        val restAdapter = RetroFitAdapterFactory.l(true)
        // Only enabled is assigned on the SnoozeSettings body. Any other field keeps its default
        // from SnoozeSettings.
        val monitoring = SnoozeSettings()
        monitoring.enabled = enabled
        restAdapter.create(MonitoringService::class.java).updateMonitoring(locationId, monitoring, callback)
    }


    /**
     * Patch the snooze end date of monitoring
     */
    fun updateMonitoringSchedule(locationId: Int, state: Date?, callback: Callback<EscalationSettings>) {
        val restAdapter = RetroFitAdapterFactory.l(true)
        // A null state is assigned as is, so whether snoozedUntil is cleared or left out depends
        // on the converter's null handling.
        val activation = SnoozeState()
        activation.snoozedUntil = state
        restAdapter.create(MonitoringService::class.java).updateMonitoringSchedule(locationId, activation, callback)
    }


    /**
     * Acknowledge that an alert was received
     */
    fun acknowledgeReceived(locationId: Int, alertId: Int, callback: Callback<Void>) {
        // Callback<Void> reports only whether the PUT succeeded.
        val restAdapter = RetroFitAdapterFactory.l(true)
        restAdapter.create(MonitoringService::class.java).acknowledgeReceived(locationId, alertId, callback)
    }


    /**
     * Acknowledge that an alert was reviewed
     */
    fun acknowledgeReviewed(locationId: Int, alertId: Int, callback: Callback<Void>) {
        val restAdapter = RetroFitAdapterFactory.l(true)
        // This is a separate route from ack_received, and one does not imply the other in this
        // code.
        restAdapter.create(MonitoringService::class.java).acknowledgeReviewed(locationId, alertId, callback)
    }
}
