/*
 * Copies alarm status, escalation config, device activation config and emergency contacts between
 * the app's model objects and the entities served by AppDatabase's statusDao. Each method launches
 * its database work on AppScope.scope, except the two suspend config readers, which run in the
 * caller's coroutine and back the LiveData overloads of the same name. Reads hand results back
 * through postValue, either into a MutableLiveData the caller passes in or into one returned at
 * once. Writes are fire-and-forget; only insertProMonitoringStatus returns its Job. When
 * getInstance yields null, reads deliver null (an empty list for contacts) and writes skip every
 * DAO call.
 */
package services.database

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.entity.ProMonitoringConfigEntity
import app.entity.ProMonitoringDeviceConfigEntity
import app.entity.ProMonitoringEmergencyContactEntity
import app.entity.ProMonitoringStatusEntity
import `is`.torratia.canary.database.AppDatabase
import kotlinx.coroutines.launch
import models.ActivationState
import models.AlarmEvent
import models.CustomerRef
import models.EscalationSettings

object ProMonitoringDatabaseService : AppScope() {

    @JvmStatic
    fun getProMonitoringStatus(context: Context, locationId: Int, liveData: MutableLiveData<AlarmEvent>) {
        AppScope.scope.launch {
            // Posts null when no row exists for the location. A null locationId in the row becomes
            // 0 and a null escalated becomes false; every other field is copied unchanged.
            val status = AppDatabase.getInstance(context)?.statusDao?.getStatusByLocationId(locationId)?.let { entity ->
                AlarmEvent().apply {
                    id = entity.id
                    this.locationId = entity.locationId ?: 0
                    this.deviceId = entity.deviceId
                    deviceUuid = entity.deviceUuid
                    created = entity.created
                    resolved = entity.resolved
                    escalated = entity.escalated ?: false
                    verificationRequested = entity.verificationRequested
                    dispatched = entity.dispatched
                    closed = entity.closed
                    this.entryId = entity.entryId
                    alarmId = entity.alarmId
                    resolvedBy = entity.resolvedBy
                    userReviewed = entity.userReviewed
                    userReceived = entity.userReceived
                }
            }
            // postValue hands the value to the main thread, so observers get it after this
            // coroutine moves on, and of two posts made before dispatch only the later one
            // arrives.
            liveData.postValue(status)
        }
    }

    @JvmStatic
    fun getProMonitoringStatusForEntry(context: Context, entryId: String?, liveData: MutableLiveData<AlarmEvent>) {
        AppScope.scope.launch {
            // Same mapping as getProMonitoringStatus, but the row is looked up by entry id. A null
            // entryId is passed to the DAO unchanged.
            val status = AppDatabase.getInstance(context)?.statusDao?.getStatusByEntryId(entryId)?.let { entity ->
                AlarmEvent().apply {
                    id = entity.id
                    this.locationId = entity.locationId ?: 0
                    this.deviceId = entity.deviceId
                    deviceUuid = entity.deviceUuid
                    created = entity.created
                    resolved = entity.resolved
                    escalated = entity.escalated ?: false
                    verificationRequested = entity.verificationRequested
                    dispatched = entity.dispatched
                    closed = entity.closed
                    this.entryId = entity.entryId
                    alarmId = entity.alarmId
                    resolvedBy = entity.resolvedBy
                    userReviewed = entity.userReviewed
                    userReceived = entity.userReceived
                }
            }
            liveData.postValue(status)
        }
    }

    /**
     * Returns null if the context is null, the database is unavailable or the location has no
     * config row. Otherwise the row's userEnabled becomes enabled, and the snooze time and
     * escalation delay are copied over.
     */
    @JvmStatic
    suspend fun getProMonitoringConfig(context: Context?, locationId: Int): EscalationSettings? =
        context?.let { AppDatabase.getInstance(it) }?.statusDao?.getConfigByLocation(locationId)?.let { config ->
            EscalationSettings().apply {
                this.enabled = config.userEnabled
                this.snoozedUntil = config.snoozedUntil
                this.escalationDelay = config.escalationDelay
            }
        }

    @JvmStatic
    fun getProMonitoringConfig(context: Context, locationId: Int, liveData: MutableLiveData<EscalationSettings>) {
        AppScope.scope.launch {
            // Uses the suspend overload inside the coroutine, so a location with no config posts
            // null rather than leaving the LiveData untouched.
            val config = getProMonitoringConfig(context, locationId)
            liveData.postValue(config)
        }
    }

    /**
     * Returns null under the same conditions as the location config reader. Otherwise userEnabled
     * maps to enabled and active is copied.
     */
    @JvmStatic
    suspend fun getProMonitoringDeviceConfig(context: Context?, deviceId: Int): ActivationState? =
        context?.let { AppDatabase.getInstance(it) }?.statusDao?.getDeviceConfig(deviceId)?.let { config ->
            ActivationState().apply {
                this.enabled = config.userEnabled
                this.active = config.active
            }
        }

    @JvmStatic
    fun getProMonitoringDeviceConfig(context: Context, deviceId: Int, liveData: MutableLiveData<ActivationState>) {
        AppScope.scope.launch {
            val config = getProMonitoringDeviceConfig(context, deviceId)
            liveData.postValue(config)
        }
    }

    /**
     * The LiveData is returned before the query runs, so at first it holds no value. It later
     * receives a list, which is empty when the database or the rows are missing. Only customerId
     * is carried into each CustomerRef.
     */
    @JvmStatic
    fun getEmergencyContacts(context: Context, locationId: Int): LiveData<List<CustomerRef>> {
        val liveData = MutableLiveData<List<CustomerRef>>()
        AppScope.scope.launch {
            val entities = AppDatabase.getInstance(context)?.statusDao?.getEmergencyContactsByLocation(locationId)
            val contacts = ArrayList<CustomerRef>()
            if (entities != null) {
                for (entity in entities) {
                    val contact = CustomerRef()
                    contact.customerId = entity.customerId
                    contacts.add(contact)
                }
            }
            liveData.postValue(contacts)
        }
        return liveData
    }

    /**
     * Replaces the stored status for a location. The delete uses the locationId argument, but the
     * new row takes the event's own locationId. The returned job completes once the row is stored.
     */
    @JvmStatic
    fun insertProMonitoringStatus(context: Context, locationId: Int, proMonitoringStatus: AlarmEvent) =
        AppScope.scope.launch {
            val db = AppDatabase.getInstance(context)
            db?.statusDao?.deleteStatusByLocation(locationId)
            val state = ProMonitoringStatusEntity(proMonitoringStatus.id,
                proMonitoringStatus.locationId,
                proMonitoringStatus.deviceId,
                proMonitoringStatus.deviceUuid,
                proMonitoringStatus.created,
                proMonitoringStatus.resolved,
                proMonitoringStatus.escalated,
                proMonitoringStatus.verificationRequested,
                proMonitoringStatus.dispatched,
                proMonitoringStatus.closed,
                proMonitoringStatus.entryId,
                proMonitoringStatus.alarmId,
                proMonitoringStatus.resolvedBy,
                proMonitoringStatus.userReviewed,
                proMonitoringStatus.userReceived)
            // If the database is null, neither the delete nor the insert runs, and the job still
            // completes normally.
            db?.statusDao?.insertStatus(state)
        }

    @JvmStatic
    fun insertProMonitoringConfig(context: Context, locationId: Int, event: EscalationSettings?) {
        AppScope.scope.launch {
            val db = AppDatabase.getInstance(context)
            // A null event deletes the location's config instead of storing one, so passing null
            // is how a caller clears escalation settings.
            if (event != null) {
                val config = ProMonitoringConfigEntity(locationId,
                    event.enabled,
                    event.snoozedUntil,
                    event.escalationDelay)
                db?.statusDao?.insertConfig(config)
            } else {
                db?.statusDao?.deleteConfigByLocation(locationId)
            }
        }
    }

    @JvmStatic
    fun insertProMonitoringDeviceConfig(context: Context, deviceId: Int, event: ActivationState?) {
        AppScope.scope.launch {
            val db = AppDatabase.getInstance(context)
            // As with the location config, a null event removes the device's stored activation
            // state.
            if (event != null) {
                val config = ProMonitoringDeviceConfigEntity(deviceId,
                    event.enabled,
                    event.active)
                db?.statusDao?.insertDeviceConfig(config)
            } else {
                db?.statusDao?.deleteDeviceConfigByDeviceId(deviceId)
            }
        }
    }

    @JvmStatic
    fun insertEmergencyContacts(context: Context, locationId: Int, proMonitoringEmergencyContacts: List<CustomerRef>) {
        AppScope.scope.launch {
            val db = AppDatabase.getInstance(context)
            // The list replaces the location's contacts as a whole: old rows go first, then one
            // row is added per entry. An empty list leaves the location with no contacts.
            db?.statusDao?.deleteEmergencyContactsByLocation(locationId)
            for (contact in proMonitoringEmergencyContacts) {
                val entity = ProMonitoringEmergencyContactEntity(locationId, contact.customerId)
                db?.statusDao?.insertEmergencyContact(entity)
            }
        }
    }

    @JvmStatic
    fun insertProMonitoringStatuses(context: Context, locationId: Int, proMonitoringStatuses: List<AlarmEvent>) {
        AppScope.scope.launch {
            // The delete runs even for an empty list, so an empty list clears the location's
            // status.
            AppDatabase.getInstance(context)?.statusDao?.deleteStatusByLocation(locationId)
            // Each insert replaces the location's row, so only the newest alert is stored: the
            // location's current status.
            proMonitoringStatuses.maxByOrNull { it.created?.time ?: 0L }?.let {
                // Example: events created at times 100 and 250 with a third whose created is null
                // pick the 250 one, because a missing time counts as 0. The call launches a
                // separate coroutine that is not joined, so this method's job can finish before
                // that row is written. That coroutine also deletes the location's row again before
                // inserting.
                insertProMonitoringStatus(context, locationId, it)
            }
        }
    }
}
