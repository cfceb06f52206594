/*
 * Caches device records, per-device settings and per-mode settings through content providers, and
 * device masks through the DAO from AppDatabase. Reads turn each cursor row into a model with the
 * cursorTo* helpers. Writes flatten models into ContentValues with the *ToValues helpers, and both
 * sides use the same column names. Location queries finish in filterDashboardDevices, which
 * reorders results by a saved JSON view order. syncDevices first deletes stored devices that are
 * missing from a location's list, then upserts the rest through saveDevice, which can post an
 * online-change event before it updates an existing row.
 */
package services.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import app.api.models.DeviceMask
import app.api.models.DeviceMasksResponse
import app.api.model.LocationModel
import app.api.models.Device
import app.api.models.DeviceModeSettings
import app.api.models.DeviceSettings
import app.api.models.DeviceType
import app.dialogs.EventBus
import app.dialogs.GsonHelper
import app.dialogs.LocationPromptPrefs
import app.entity.DeviceMaskEntity
import app.model.device.ViewOrder
import app.watchlive.PacketHeader
import `is`.torratia.canary.base.BaseApplication
import `is`.torratia.canary.contentproviders.CanaryDeviceContentProvider
import `is`.torratia.canary.contentproviders.CanaryDeviceModeSettingsContentProvider
import `is`.torratia.canary.contentproviders.CanaryDeviceSettingsContentProvider
import `is`.torratia.canary.database.AppDatabase
import `is`.torratia.canary.util.AppUtils
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Methods without a Context parameter use the contentResolver and scope available in this object,
 * not a caller's Context.
 */
object DeviceDatabase : AppScope() {

    /**
     * Returns the first settings row whose device_id matches. It returns null when the query gives
     * no cursor or no rows, and it closes the cursor on both paths.
     */
    fun loadDeviceSettings(context: Context, deviceId: Int): DeviceSettings? {
        var deviceSettings: DeviceSettings? = null
        val selection = "device_id == ?"
        val selectionArgs = arrayOf(deviceId.toString())
        val cursor =
            context.contentResolver.query(CanaryDeviceSettingsContentProvider.contentUri, null, selection, selectionArgs, null)
        if (cursor != null && cursor.moveToFirst()) {
            deviceSettings = cursorToDeviceSettings(cursor)
        }
        cursor?.close()
        return deviceSettings
    }

    /**
     * Reads only the row the cursor is currently on, so the caller must position it first. Boolean
     * columns are stored as integers, and any value above 0 becomes true.
     */
    fun cursorToDeviceSettings(cursor: Cursor): DeviceSettings {
        val deviceSettings = DeviceSettings()

        deviceSettings.airQualityThreshold =
            cursor.getFloat(cursor.getColumnIndex("air_quality_threshold"))
        deviceSettings.detectionThreshold =
            cursor.getFloat(cursor.getColumnIndex("detection_threshold"))
        deviceSettings.humidityThresholdMax =
            cursor.getFloat(cursor.getColumnIndex("humidity_max"))
        deviceSettings.humidityThresholdMin =
            cursor.getFloat(cursor.getColumnIndex("humidity_min"))
        deviceSettings.sendConnectivityNotifications =
            cursor.getInt(cursor.getColumnIndex("connectivity_notifications")) > 0
        deviceSettings.sendHomehealthNotifications =
            cursor.getInt(cursor.getColumnIndex("home_health_notifications")) > 0
        deviceSettings.tempThresholdMax =
            cursor.getFloat(cursor.getColumnIndex("temp_max"))
        deviceSettings.tempThresholdMin =
            cursor.getFloat(cursor.getColumnIndex("temp_min"))
        deviceSettings.sendHumidityMaxNotifications =
            cursor.getInt(cursor.getColumnIndex("send_humidity_max_notifications")) > 0
        deviceSettings.sendHumidityMinNotifications =
            cursor.getInt(cursor.getColumnIndex("send_humidity_min_notifications")) > 0
        deviceSettings.sendTempMaxNotifications =
            cursor.getInt(cursor.getColumnIndex("send_temp_max_notifications")) > 0
        deviceSettings.sendTempMinNotifications =
            cursor.getInt(cursor.getColumnIndex("send_temp_min_notifications")) > 0
        deviceSettings.sendAirQualityNotifications =
            cursor.getInt(cursor.getColumnIndex("send_air_quality_notifications")) > 0
        deviceSettings.sendPowerSourceNotifications =
            cursor.getInt(cursor.getColumnIndex("send_power_source_notifications")) > 0
        deviceSettings.sendBatteryFullNotifications =
            cursor.getInt(cursor.getColumnIndex("send_battery_full_notifications")) > 0
        deviceSettings.batterySaverUse =
            cursor.getInt(cursor.getColumnIndex("battery_saver_use")) > 0
        deviceSettings.pirSensitivity =
            cursor.getInt(cursor.getColumnIndex("pir_recording_range"))
        deviceSettings.videoRotation =
            cursor.getInt(cursor.getColumnIndex("video_rotation"))
        // status_led_level is the only text column here and is copied as given.
        deviceSettings.statusLedLevel = cursor.getString(cursor.getColumnIndex("status_led_level"))
        deviceSettings.muteMicrophone =
            cursor.getInt(cursor.getColumnIndex("mute_microphone")) > 0
        deviceSettings.siren = cursor.getInt(cursor.getColumnIndex("siren")) > 0
        deviceSettings.chirp = cursor.getInt(cursor.getColumnIndex("chirp")) > 0
        // These longs go into Date(millis) as epoch milliseconds, the same form
        // deviceSettingsToValues writes from Date.time.
        val createdAt = cursor.getLong(cursor.getColumnIndex("created"))
        val updatedAt = cursor.getLong(cursor.getColumnIndex("updated"))
        val lastFetchedAt = cursor.getLong(cursor.getColumnIndex("last_modified"))
        deviceSettings.createdAt = Date(createdAt)
        deviceSettings.updatedAt = Date(updatedAt)
        deviceSettings.lastFetchedAt = Date(lastFetchedAt)
        // The row keeps only a numeric device_id. The URI is rebuilt from it, and
        // deviceSettingsToValues extracts the id back with AppUtils.extractId, so the id
        // round-trips through resourceUri.
        deviceSettings.resourceUri = AppUtils.buildResourceUri(
            "/v1/devicesettings/",
            cursor.getInt(cursor.getColumnIndex("device_id"))
        )
        return deviceSettings
    }

    @JvmStatic
    fun insertDeviceMasks(context: Context, deviceMasks: DeviceMasksResponse, deviceUUID: String){
        // Runs on the coroutine scope, so the method returns before any row is written. Deleting
        // first replaces the device's masks wholesale instead of appending to old ones. If the DAO
        // is null, both the delete and the inserts are skipped.
        scope.launch {
            val masksDao = AppDatabase.getDatabase(context)?.cacheDao
            masksDao?.deleteByDeviceUuid(deviceUUID)
            // Each mask becomes one entity, and its vertices are stored in the data field.
            deviceMasks.masks.forEach {
                masksDao?.insert(
                    DeviceMaskEntity(
                        deviceUUID = deviceUUID,
                        name = it.name,
                        maskIn = it.maskIn,
                        data = it.vertices
                    )
                )
            }
        }
    }

    /**
     * Always inserts and never queries first. What happens to an existing row for the same mode
     * setting depends on the provider.
     */
    fun insertModeSettings(context: Context, deviceSettings: DeviceModeSettings) {
        val contentResolver = context.contentResolver
        val modeSettingsValues = modeSettingsToValues(deviceSettings)
        contentResolver.insert(CanaryDeviceModeSettingsContentProvider.contentUri, modeSettingsValues)
    }

    @JvmStatic
    fun insertModeSettingsList(context: Context, deviceSettings: List<DeviceModeSettings>) {
        // Makes one provider insert per item, in list order. An empty list writes nothing.
        deviceSettings.forEach { insertModeSettings(context, it) }
    }

    /**
     * Uses the object's contentResolver, so it needs no Context from the caller.
     */
    @JvmStatic
    fun insertDeviceSettings(deviceSettings: DeviceSettings) {
        val contentResolver = contentResolver
        val deviceSettingsValues = deviceSettingsToValues(deviceSettings)
        contentResolver.insert(CanaryDeviceSettingsContentProvider.contentUri, deviceSettingsValues)
    }

    /**
     * Works as an upsert keyed on device_id. If a matching row exists, it compares online flags
     * and then updates the row. Otherwise it inserts a new row.
     */
    fun saveDevice(context: Context, device: Device) {
        val deviceId = device.deviceId
        val selection = "device_id == ?"
        val selectionArgs = arrayOf(deviceId.toString())
        val contentResolver = context.contentResolver
        val contentUri = CanaryDeviceContentProvider.contentUri
        val cursor = contentResolver.query(contentUri, null, selection, selectionArgs, null)
        // The values are built once before the branch, so insert and update write the same
        // columns.
        val values = toContentValues(device)
        if (cursor != null && cursor.moveToFirst()) {
            val deviceInDatabase = cursorToDevice(cursor)
            // This runs before the update so the stored row still holds the previous online flag.
            // Example: stored online=false and incoming online=true posts an event carrying the
            // incoming serial and true.
            notifyOnlineChange(device, deviceInDatabase)
            contentResolver.update(contentUri, values, selection, selectionArgs)
        } else {
            contentResolver.insert(contentUri, values)
        }
        cursor?.close()
    }

    /**
     * Nothing is removed despite the name; devices are only reordered. Example: rows [A,B,C] with
     * saved order [C,X,A] give [C,A,B]. X is skipped because no row has that uuid, and B is
     * appended. If there is no saved prompt or it is empty, the input comes back unchanged.
     */
    private fun filterDashboardDevices(context: Context, dbDevices: List<Device>, locationId: Int): List<Device> {
        val prefs = LocationPromptPrefs.getPrompt(context, locationId)
        if (prefs.isNullOrEmpty()) return dbDevices

        // The saved prompt string is parsed as a JSON array of ViewOrder entries.
        val viewOrder = GsonHelper.fromJsonArray(Array<ViewOrder>::class.java, prefs)
        //now map view order to devices, if device is found above then prioritize first
        val dashboardDevicesOrder = mutableListOf<ViewOrder>()
        // Only entries with viewType 0 decide the order. Entries of other types are ignored.
        viewOrder.forEach { if(it.viewType == 0) dashboardDevicesOrder.add(it) }
        val devices = mutableListOf<Device>()

        // Entries are walked in saved order. A uuid listed twice in the saved order is added
        // twice, because each lookup searches dbDevices again.
        dashboardDevicesOrder.forEach { order ->
            val device = dbDevices.find { it.uuid == order.device }
            device?.let { devices.add(it) }
        }

        //append the rest at the end of the list
        //check which devices from dbDevices are not in list devices, then append them at the end of the list
        dbDevices.forEach { device ->
            if (!devices.any { it.uuid == device.uuid })
                // Leftover devices keep their incoming order, which the callers sort by device_id.
                devices.add(device)
        }
        return devices
    }

    @JvmStatic
    fun updateModeSettings(context: Context, device: Device, modeSettings: DeviceModeSettings) {
        val contentResolver = context.contentResolver
        val selection = "device_id == ?"
        val selectionArgs = arrayOf(device.deviceId.toString())
        val values = ContentValues()
        values.put("watch_live", modeSettings.watchLive)
        values.put("video_recording", modeSettings.videoRecording)
        contentResolver.update(CanaryDeviceContentProvider.contentUri, values, selection, selectionArgs)
    }

    @JvmStatic
    fun renameDevice(deviceID: String, deviceName: String): Boolean {
        val selection = "device_id == ?"
        val selectionArgs = arrayOf(deviceID)
        val values = ContentValues()
        values.put("name", deviceName)
        val numberOfRowsUpdated =
            contentResolver.update(CanaryDeviceContentProvider.contentUri, values, selection, selectionArgs)
        return numberOfRowsUpdated == 1
    }

    @JvmStatic
    fun saveDeviceSettings(context: Context, deviceSettings: DeviceSettings) {
        val deviceSettingsValues = deviceSettingsToValues(deviceSettings)
        // This call uses the object's contentResolver, because the local contentResolver is
        // declared on the line below it.
        contentResolver.insert(CanaryDeviceSettingsContentProvider.contentUri, deviceSettingsValues)

        val contentResolver = context.contentResolver
        val selection = "device_id == ?"
        // The id comes from resourceUri, the same value deviceSettingsToValues stores as
        // device_id, so the update targets the row just inserted.
        val selectionArgs = arrayOf(AppUtils.extractId(deviceSettings.resourceUri).toString())
        val values = ContentValues()
        values.put("video_rotation", deviceSettings.videoRotation)
        values.put("status_led_level", deviceSettings.statusLedLevel)
        values.put("mute_microphone", deviceSettings.muteMicrophone)
        values.put("siren", deviceSettings.siren)
        values.put("chirp", deviceSettings.chirp)
        contentResolver.update(CanaryDeviceSettingsContentProvider.contentUri, values, selection, selectionArgs)
    }

    /**
     * Devices are matched by uuid but deleted by deviceId. A null list deletes every stored device
     * of the location and saves nothing. Each stored device is checked against the whole new list.
     */
    private fun syncDevices(context: Context, devices: List<Device>?, locationId: Int) {
        // Delete stored devices that are no longer in the given list
        val devicesForLocation = getDevicesForLocation(context, locationId)
        for (deviceForLocation in devicesForLocation) {
            var deviceFound = false
            if (devices != null) {
                for (newDevice in devices) {
                    if (newDevice.uuid == deviceForLocation.uuid) {
                        deviceFound = true
                        break
                    }
                }
            }
            if (!deviceFound) {
                // Only rows in the device table are deleted. Settings and mode-settings rows for
                // that device are left alone.
                deleteDevice(context, deviceForLocation.deviceId)
            }
        }

        // Save the given devices
        if (devices != null) {
            for (device in devices) {
                // Every given device goes through saveDevice, so existing rows are updated, new
                // ones are inserted, and online changes are posted.
                saveDevice(context, device)
            }
        }
    }

    @JvmStatic
    fun syncDevicesForLocation(context: Context, location: LocationModel) {
        // Passes the location's own device list and id. A null list removes all of that location's
        // stored devices.
        syncDevices(context, location.devices, location.id)
    }

    /**
     * saveDevice calls this with the incoming device first and the stored copy second. The event
     * therefore carries the incoming device's serial and online flag. Equal flags post nothing.
     */
    private fun notifyOnlineChange(oldDevice: Device, newDevice: Device) {
        val oldOnline = oldDevice.online
        val newOnline = newDevice.online
        if (oldOnline != newOnline) {
            val packetHeader = PacketHeader(oldDevice.serialNumber, oldOnline)
            EventBus.post(packetHeader)
        }
    }

    /**
     * Location and mode are stored as ids extracted from their URIs. cursorToDevice rebuilds them
     * with the /v1/locations/ and /v1/modes/ prefixes. A null applicationVersion is stored as an
     * empty string.
     */
    private fun toContentValues(device: Device): ContentValues {
        val values = ContentValues()
        values.put("serial_number", device.serialNumber)
        values.put("application_version", device.applicationVersion ?: "")
        values.put("device_id", device.deviceId)
        values.put("device_activated", device.deviceActivated)
        values.put("location_id", AppUtils.extractId(device.location))
        values.put("mode", AppUtils.extractId(device.mode))
        values.put("name", device.name)
        values.put("online", device.online)
        values.put("device_uuid", device.uuid)
        values.put("siren_active", device.sirenActive)
        values.put("activation_status", device.activationStatus)
        values.put("uploader_active", device.uploaderActive)
        values.put("device_activated", device.deviceActivated)
        values.put("ota_status", device.otaStatus)

        values.put("watch_live", device.watchLive)
        values.put("video_recording", device.videoRecording)

        // A null deviceType falls back to the same default type used for the display name below.
        // Otherwise the type comes from getDeviceTypeEnum.
        val canaryType = if (device.deviceType == null) DeviceType.Type.CANARY_AIO else device.getDeviceTypeEnum()
        values.put("device_type", canaryType.id)
        values.put(
            "device_type_name",
            if (device.deviceType == null) "Canary Pro" else {
                when (canaryType) {
                    DeviceType.Type.CANARY_FLEX -> "Canary Flex"
                    DeviceType.Type.CANARY_VIEW -> "Canary View"
                    DeviceType.Type.CANARY_AIO -> "Canary Pro"
                    else -> device.deviceType!!.name
                }
            }
        )
        return values
    }

    /**
     * The device_uuid column is filled from deviceSettings.deviceId. last_modified is written only
     * when lastModified is non-null, so a null date leaves that column out of the insert.
     */
    private fun modeSettingsToValues(deviceSettings: DeviceModeSettings): ContentValues {
        val values = ContentValues()
        values.put("mode_setting_id", deviceSettings.id)
        values.put("device_uuid", deviceSettings.deviceId)
        values.put("watch_live", deviceSettings.watchLive)
        values.put("video_recording", deviceSettings.videoRecording)
        values.put("record_people", deviceSettings.recordPeople)
        values.put("record_all_motion", deviceSettings.recordUnclassified)
        values.put(
            "person_notifications",
            deviceSettings.sendPersonNotifications
        )
        values.put(
            "all_motion",
            deviceSettings.sendUnclassifiedNotifications
        )
        values.put("mode", deviceSettings.mode)
        values.put("mode_name", deviceSettings.modeName)

        val lastModified = deviceSettings.lastModified
        // Stored as epoch milliseconds from Date.time.
        lastModified?.let { values.put("last_modified", it.time) }
        return values
    }

    /**
     * This is the inverse of cursorToDeviceSettings for the same column names. created and updated
     * are written only when their dates are non-null. device_id is derived from resourceUri rather
     * than held as a field.
     */
    private fun deviceSettingsToValues(deviceSettings: DeviceSettings): ContentValues {
        val values = ContentValues()
        values.put("air_quality_threshold", deviceSettings.airQualityThreshold)
        values.put("detection_threshold", deviceSettings.detectionThreshold)
        values.put("humidity_max", deviceSettings.humidityThresholdMax)
        values.put("humidity_min", deviceSettings.humidityThresholdMin)
        values.put("connectivity_notifications", deviceSettings.sendConnectivityNotifications)
        values.put("home_health_notifications", deviceSettings.sendHomehealthNotifications)
        values.put("temp_max", deviceSettings.tempThresholdMax)
        values.put("temp_min", deviceSettings.tempThresholdMin)
        values.put(
            "send_humidity_max_notifications",
            deviceSettings.sendHumidityMaxNotifications
        )
        values.put(
            "send_humidity_min_notifications",
            deviceSettings.sendHumidityMinNotifications
        )
        values.put(
            "send_temp_max_notifications",
            deviceSettings.sendTempMaxNotifications
        )
        values.put(
            "send_temp_min_notifications",
            deviceSettings.sendTempMinNotifications
        )
        values.put(
            "send_air_quality_notifications",
            deviceSettings.sendAirQualityNotifications
        )
        values.put(
            "send_power_source_notifications",
            deviceSettings.sendPowerSourceNotifications
        )
        values.put(
            "send_battery_full_notifications",
            deviceSettings.sendBatteryFullNotifications
        )
        values.put(
            "battery_saver_use",
            deviceSettings.batterySaverUse
        )
        values.put("pir_recording_range", deviceSettings.pirSensitivity)
        values.put("video_rotation", deviceSettings.videoRotation)
        values.put("status_led_level", deviceSettings.statusLedLevel)
        values.put("mute_microphone", deviceSettings.muteMicrophone)
        values.put("siren", deviceSettings.siren)
        values.put("chirp", deviceSettings.chirp)
        val createdAt = deviceSettings.createdAt
        createdAt?.let { values.put("created", it.time) }
        val updatedAt = deviceSettings.updatedAt
        updatedAt?.let { values.put("updated", it.time) }
        values.put("device_id", AppUtils.extractId(deviceSettings.resourceUri))
        return values
    }

    /**
     * Deletes by device_id in the device table only. Deleting an id with no row changes nothing.
     */
    fun deleteDevice(context: Context, deviceId: Int) {
        val contentResolver = context.contentResolver
        val selection = "device_id == ?"
        val selectionArgs = arrayOf(deviceId.toString())
        val contentUri = CanaryDeviceContentProvider.contentUri
        contentResolver.delete(contentUri, selection, selectionArgs)
    }

    /** The location's devices (getDevicesForLocation) from the app's context. */
    @JvmStatic
    fun getDevicesForLocation(locationId: Int): List<Device> =
        getDevicesForLocation(BaseApplication.getContext()!!, locationId)

    /**
     * BaseApplication.getContext() is forced non-null, so this throws if no application context is
     * available.
     */
    @JvmStatic
    fun getActiveDevicesForLocation(locationId: Int): List<Device> {
        val context = BaseApplication.getContext()!!
        return getActiveDevicesForLocation(context, locationId)
    }

    /**
     * ContentValues stores Boolean true as 1, which is why device_activated is matched against
     * "1". Rows come back sorted by device_id and are then reordered by filterDashboardDevices.
     */
    fun getActiveDevicesForLocation(context: Context, locationId: Int): List<Device> {
        val contentResolver = context.contentResolver
        val devices: MutableList<Device> = ArrayList()
        val selection = "location_id == ? AND device_activated == ?"
        val selectionArgs = arrayOf(locationId.toString(), "1")
        val cursor = contentResolver.query(
            CanaryDeviceContentProvider.contentUri,
            null,
            selection,
            selectionArgs,
            "device_id ASC"
        )
        // A null cursor leaves the list empty, and an empty list still passes through
        // filterDashboardDevices.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                devices.add(cursorToDevice(cursor))
            }
        }
        cursor?.close()

        return filterDashboardDevices(context, devices, locationId)
    }

    /**
     * Runs a new query on every access and returns a fresh list. Devices from all locations are
     * included, and there is no dashboard reordering.
     */
    val activatedDevices: MutableList<Device>
        get() {
            val devices = mutableListOf<Device>()
            val selection = "device_activated == ?"
            val selectionArgs = arrayOf("1")
            contentResolver.query(
                CanaryDeviceContentProvider.contentUri,
                null,
                selection,
                selectionArgs,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        devices.add(cursorToDevice(cursor))
                    } while (cursor.moveToNext())
                }
            }

            return devices
        }


    /**
     * In SQL, a comparison with NULL is never true, so rows whose activation_status is NULL are
     * excluded along with deactivated ones. No location filter or ordering is applied.
     */
    fun getNotDeactivatedDevices(context: Context): List<Device> {

        val devices = mutableListOf<Device>()

        val selection = "activation_status != ?"
        val selectionArgs = arrayOf("deactivated")
        context.contentResolver.query(
            CanaryDeviceContentProvider.contentUri,
            null,
            selection,
            selectionArgs,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    devices.add(cursorToDevice(cursor))
                } while (cursor.moveToNext())
            }
        }

        return devices
    }

    /**
     * When the provider returns no cursor, the empty list is returned directly and
     * filterDashboardDevices is skipped. Otherwise rows are sorted by device_id and then
     * reordered.
     */
    fun getDevicesForLocation(context: Context, locationId: Int): List<Device> {
        val contentResolver = context.contentResolver
        val devices: MutableList<Device> = ArrayList()
        val selection = "location_id == ?"
        val selectionArgs = arrayOf(locationId.toString())
        val cursor = contentResolver.query(
            CanaryDeviceContentProvider.contentUri,
            null,
            selection,
            selectionArgs,
            "device_id ASC"
        ) ?: return devices
        while (cursor.moveToNext()) {
            devices.add(cursorToDevice(cursor))
        }
        cursor.close()

        return filterDashboardDevices(context, devices, locationId)
    }

    /**
     * Keeps rows where both statuses differ from the given strings. A NULL in either column also
     * excludes the row, because SQL comparisons with NULL are never true.
     */
    fun getUpdatableDevices(): List<Device> {
        val devices = mutableListOf<Device>()
        val selection = "activation_status != ? AND ota_status != ?"
        val selectionArgs = arrayOf("deactivated", "inactive")
        val cursor = contentResolver.query(
            CanaryDeviceContentProvider.contentUri,
            null,
            selection,
            selectionArgs,
            null)!!

        // The do-while runs only after moveToFirst succeeds, so an empty result returns an empty
        // list.
        if (cursor.moveToFirst()) {
            do {
                devices.add(cursorToDevice(cursor))
            } while (cursor.moveToNext())

        }
        cursor.close()
        return devices
    }

    /**
     * Combines the location filter with the activation filter. NULL activation statuses are
     * dropped as in getNotDeactivatedDevices. Results are sorted by device_id and then reordered
     * by the dashboard prefs.
     */
    fun getDevicesForLocationNotDeactivated(context: Context, locationId: Int): List<Device> {
        val contentResolver = context.contentResolver
        val devices: MutableList<Device> = ArrayList()
        val selection = "location_id == ? AND " + "activation_status != ?"
        val selectionArgs = arrayOf(locationId.toString(), "deactivated")
        val cursor = contentResolver.query(
            CanaryDeviceContentProvider.contentUri,
            null,
            selection, selectionArgs,
            "device_id ASC"
        )
        if (cursor != null) {
            while (cursor.moveToNext()) {
                devices.add(cursorToDevice(cursor))
            }
        }
        cursor?.close()

        return filterDashboardDevices(context, devices, locationId)
    }

    /**
     * This is the inverse of toContentValues. The cursor must already be on a row. Stored ids are
     * turned back into resource URIs.
     */
    private fun cursorToDevice(cursor: Cursor): Device {
        val device = Device()
        device.serialNumber = cursor.getString(cursor.getColumnIndex("serial_number"))
        device.uuid = cursor.getString(cursor.getColumnIndex("device_uuid"))
        device.applicationVersion = cursor.getString(cursor.getColumnIndex("application_version"))
        device.deviceId = cursor.getInt(cursor.getColumnIndex("device_id"))
        device.deviceActivated = cursor.getInt(cursor.getColumnIndex("device_activated")) > 0
        device.location =
            AppUtils.buildResourceUri("/v1/locations/", cursor.getInt(cursor.getColumnIndex("location_id")))
        device.mode =
            AppUtils.buildResourceUri("/v1/modes/", cursor.getString(cursor.getColumnIndex("mode")))
        device.name = cursor.getString(cursor.getColumnIndex("name"))
        device.online = cursor.getInt(cursor.getColumnIndex("online")) > 0
        // The device URI is built from the uuid, not from the numeric device_id.
        device.resourceUri = AppUtils.buildResourceUri("/v1/devices/", device.uuid)
        device.sirenActive = cursor.getInt(cursor.getColumnIndex("siren_active")) > 0
        device.uploaderActive = cursor.getInt(cursor.getColumnIndex("uploader_active")) > 0
        device.otaStatus = cursor.getString(cursor.getColumnIndex("ota_status"))
        device.activationStatus = cursor.getString(cursor.getColumnIndex("activation_status"))
        device.videoRecording = cursor.getInt(cursor.getColumnIndex("video_recording")) > 0
        device.watchLive = cursor.getInt(cursor.getColumnIndex("watch_live")) > 0

        // The type is rebuilt from its stored id and name without going through the enum, so a
        // type name written by toContentValues reads back unchanged.
        val deviceType = DeviceType().also {
            it.id = cursor.getInt(cursor.getColumnIndex("device_type"))
            it.name = cursor.getString(cursor.getColumnIndex("device_type_name"))
        }

        device.deviceType = deviceType

        return device
    }

    /**
     * Takes a Long, which is turned into a string for the selection. Only the first matching row
     * is used, and the result is null when there is no cursor or no match.
     */
    fun getDevice(deviceId: Long): Device? {
        var device: Device? = null
        val selection = "device_id == ?"
        val selectionArgs = arrayOf(deviceId.toString())

        val cursor = contentResolver.query(
            CanaryDeviceContentProvider.contentUri,
            null,
            selection,
            selectionArgs,
            null
        ) ?: return null
        if (cursor.moveToFirst()) {
            device = cursorToDevice(cursor)
        }
        cursor.close()
        return device
    }

    /**
     * A null uuid returns null at once. Otherwise the method tries an exact device_uuid match
     * first, then falls back to comparing against stored uuids with hyphens removed.
     */
    fun getDeviceByUuid(context: Context, uuid: String?): Device ? {
        if(uuid == null) return null
        var device: Device? = null
        val selection = "device_uuid == ?"
        val selectionArgs = arrayOf(uuid)
        val cursor = context.contentResolver.query(
            CanaryDeviceContentProvider.contentUri,
            null,
            selection,
            selectionArgs,
            null
        )
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                device = cursorToDevice(cursor)
            }
            cursor.close()
        }
        // Thumbnails and clips name their device by its UUID without hyphens.
        return device ?: getNotDeactivatedDevices(context).firstOrNull { it.uuid?.replace("-", "") == uuid }
    }

    fun getDeviceByUuid(uuid: String?): Device? {
        val context = BaseApplication.getContext()!!
        return getDeviceByUuid(context, uuid)
    }

    /**
     * Whatever AppUtils.extractUuid returns is passed on, and getDeviceByUuid turns a null uuid
     * into a null device.
     */
    fun getDeviceByResourceUri(context: Context, resourceUri: String): Device? {
        val uuid = AppUtils.extractUuid(resourceUri)
        return getDeviceByUuid(context, uuid)
    }

    fun getDeviceByResourceUri(resourceUri: String?): Device? {
        // A null URI returns null before any uuid extraction or query.
        if(resourceUri == null) return null
        val uuid = AppUtils.extractUuid(resourceUri)
        return getDeviceByUuid(uuid)
    }

    /**
     * A null DAO or no stored masks gives an empty list. Each mask's resourceUri is rebuilt from
     * its stored device uuid.
     */
    suspend fun getDeviceMasks(context: Context, uuid: String): List<DeviceMask> {
        val masksDao = AppDatabase.getDatabase(context)?.cacheDao
        val deviceMasks = mutableListOf<DeviceMask>()
        val masks = masksDao?.getByDeviceUuid(uuid)
        val liveData = MutableLiveData<List<DeviceMask>>()
        masks?.forEach {
            val deviceMask = DeviceMask().apply {
                resourceUri = AppUtils.buildResourceUri("/v1/devices/", it.deviceUUID)
                maskIn = it.maskIn
                vertices = it.data
                name = it.name
            }
            deviceMasks.add(deviceMask)
        }
        return deviceMasks
    }

    @JvmStatic
    fun getModeSettingsForDevice(context: Context, uuid: String): List<DeviceModeSettings> {
        val modeSettings = ArrayList<DeviceModeSettings>()
        val contentResolver = context.contentResolver
        val selection =
            "device_uuid == ?"
        val selectionArgs = arrayOf(uuid)
        val cursor = contentResolver.query(
            CanaryDeviceModeSettingsContentProvider.contentUri,
            null,
            selection,
            selectionArgs,
            null
        )
        cursor?.use {
            if (it.moveToFirst()) {
                do {
                    val deviceSettings = cursorToModeSettings(it)
                    modeSettings.add(deviceSettings)
                } while (it.moveToNext())
            }
        }
        return modeSettings
    }

    @JvmStatic
    fun getModeSettings(context: Context, uuid: String, mode: String): DeviceModeSettings? {
        val contentResolver = context.contentResolver
        val selection =
            ("device_uuid == ?" + " AND "
                    + "mode_name == ?")
        val selectionArgs = arrayOf(uuid, mode)
        val cursor = contentResolver.query(
            CanaryDeviceModeSettingsContentProvider.contentUri,
            null,
            selection,
            selectionArgs,
            null
        )
        var modeSettings: DeviceModeSettings? = null
        cursor?.use {
            if (it.moveToFirst()) {
                modeSettings = cursorToModeSettings(it)
            }
        }
        return modeSettings
    }

    /**
     * The cursor must already be on a row. Boolean columns above 0 read as true, and deviceUri is
     * rebuilt from the stored uuid.
     */
    private fun cursorToModeSettings(cursor: Cursor): DeviceModeSettings {
        val deviceModeSettings = DeviceModeSettings()

        deviceModeSettings.id = cursor.getLong(
            cursor.getColumnIndex("mode_setting_id")
        )
        deviceModeSettings.deviceUri = AppUtils.buildResourceUri(
            "/v1/devices/", cursor.getString(
                cursor.getColumnIndex("device_uuid")
            )
        )
        deviceModeSettings.watchLive = cursor.getInt(
            cursor.getColumnIndex("watch_live")
        ) > 0
        deviceModeSettings.videoRecording = cursor.getInt(
            cursor.getColumnIndex("video_recording")
        ) > 0
        deviceModeSettings.recordPeople = cursor.getInt(
            cursor.getColumnIndex("record_people")
        ) > 0

        deviceModeSettings.sendPersonNotifications = cursor.getInt(
            cursor.getColumnIndex("person_notifications")
        ) > 0

        deviceModeSettings.sendUnclassifiedNotifications = cursor.getInt(
            cursor.getColumnIndex("all_motion")
        ) > 0

        deviceModeSettings.recordUnclassified = cursor.getInt(
                cursor.getColumnIndex("record_all_motion")
        ) > 0

        deviceModeSettings.mode = cursor.getString(
            cursor.getColumnIndex("mode")
        )
        deviceModeSettings.modeName = cursor.getString(
            cursor.getColumnIndex("mode_name")
        )

        // syncTime is read from the last_updated column as epoch milliseconds.
        val lastModified = cursor.getLong(
            cursor.getColumnIndex("last_updated")
        )
        deviceModeSettings.syncTime = Date(lastModified)

        return deviceModeSettings
    }

    /**
     * Loads settings through the application context, and throws if that context is null.
     */
    @JvmStatic
    fun getDeviceSettings(deviceId: Int) =
        loadDeviceSettings(BaseApplication.getContext()!!, deviceId)
}
