/*
 * Reads and writes per-location subscription records through CanarySubscriptionContentProvider,
 * converting between cursor rows or ContentValues and Subscription objects. In this file the alias
 * Subscription names app.billing.Subscription2, while ServiceProfile names
 * app.billing.Subscription and is the element type of the two profile lists. The public object
 * only forwards each call to a private SubscriptionQueries instance, which holds the column
 * mapping. Booleans are stored as integers and read back with a greater-than-zero test, profile
 * lists as JSON text, and the creation date as epoch milliseconds. Lookups that must return a
 * value fall back to an unsaved default with timelineLength 30 when no row exists.
 */
package services.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.billing.Subscription as ServiceProfile
import app.billing.Subscription2 as Subscription
import app.dialogs.GsonHelper
import app.dialogs.TemperatureHelper
import com.google.gson.reflect.TypeToken
import `is`.torratia.canary.contentproviders.CanarySubscriptionContentProvider
import java.lang.reflect.Type
import java.util.Date

object SubscriptionDatabaseService : AppScope() {

    /**
     * A single helper instance with no state of its own; every public method delegates to it.
     */
    private val queries = SubscriptionQueries()

    @JvmStatic
    fun fromCursor(cursor: Cursor): Subscription {
        // This reads the row the cursor currently points at and does not move the cursor, so
        // callers must position it first.
        return queries.readSubscription(cursor)
    }

    @JvmStatic
    fun getSubscription(locationId: Int): Subscription? {
        return queries.querySubscription(locationId)
    }

    @JvmStatic
    fun getSubscriptionFromContext(context: Context, locationId: Int): Subscription? {
        return queries.querySubscriptionWithContext(context, locationId)
    }

    /**
     * Never null. It takes the last location id from TemperatureHelper and falls back to a default
     * subscription, which is not written to the provider.
     */
    @JvmStatic
    val currentSubscription: Subscription
        get() = queries.currentSubscription

    @JvmStatic
    fun getOrCreateSubscription(locationId: Int): Subscription {
        return queries.getOrCreateSubscription(locationId)
    }

    @JvmStatic
    fun getSubscriptions(context: Context): List<Subscription> {
        return queries.queryAllSubscriptions(context)
    }

    @JvmStatic
    fun saveSubscription(context: Context, subscription: Subscription) {
        return queries.saveSubscription(context, subscription)
    }

    @JvmStatic
    fun saveSubscriptionDefaultContext(subscription: Subscription) {
        // This does the same insert as saveSubscription, but through the contentResolver this
        // class reaches without a passed Context.
        return queries.saveSubscriptionDefaultContext(subscription)
    }

    @JvmStatic
    fun getActivatedOn(context: Context, locationId: Int): Date? {
        return queries.getActivatedOn(context, locationId)
    }

    private class SubscriptionQueries {
        /**
         * Builds the column map used for inserts. Its column names must match the ones
         * readSubscription reads.
         */
        private fun toContentValues(subscription: Subscription): ContentValues {
            val values = ContentValues()
            values.put("location_id", subscription.locationId)
            values.put("download_and_share", subscription.downloadAndShare)
            values.put("extended_warranty", subscription.extendedWarranty)
            values.put("full_video", subscription.fullVideo)
            values.put("incident_support", subscription.incidentSupport)
            values.put("safety_button", subscription.safetyButton)
            values.put("two_way_talk", subscription.twoWayTalk)
            values.put("unlimited_devices", subscription.unlimitedDevices)
            values.put("video_upload", subscription.videoUpload)
            values.put("video_history", subscription.videoHistory)
            values.put("device_masks", subscription.deviceMasks)
            values.put("cvf_person_detection", subscription.cvfPersonDetection)
            values.put("app_emergency_calls", subscription.appEmergencyCalls)
            values.put("record_in_home_mode", subscription.recordInHomeMode)
            values.put("web_app", subscription.webApp)
            // Profile lists are stored as JSON strings and parsed back with SubscriptionListType
            // when read.
            values.put("current_service_profiles", GsonHelper.toJson(subscription.currentServiceProfiles))
            values.put("queued_service_profiles", GsonHelper.toJson(subscription.queuedServiceProfiles))
            values.put("timeline_length", subscription.timelineLength)
            // createdAt is stored under activated_on as milliseconds since the epoch, and
            // readSubscription turns it back into a Date.
            values.put("activated_on", subscription.createdAt.time)
            return values
        }

        /**
         * Only timelineLength is set; every other field keeps the Subscription default.
         * getOrCreateSubscription fills in locationId.
         */
        private fun createDefaultSubscription(): Subscription {
            val defaultSubscription = Subscription()
            defaultSubscription.timelineLength = 30
            return defaultSubscription
        }

        fun readSubscription(cursor: Cursor): Subscription {
            val subscription = Subscription()
            subscription.locationId = cursor.getInt(cursor.getColumnIndex("location_id"))
            subscription.timelineLength = cursor.getInt(cursor.getColumnIndex("timeline_length"))
            // A stored 1 reads as true and 0 as false; any positive value counts as true.
            subscription.downloadAndShare = cursor.getInt(cursor.getColumnIndex("download_and_share")) > 0
            subscription.extendedWarranty = cursor.getInt(cursor.getColumnIndex("extended_warranty")) > 0
            subscription.fullVideo = cursor.getInt(cursor.getColumnIndex("full_video")) > 0
            subscription.incidentSupport = cursor.getInt(cursor.getColumnIndex("incident_support")) > 0
            subscription.safetyButton = cursor.getInt(cursor.getColumnIndex("safety_button")) > 0
            subscription.twoWayTalk = cursor.getInt(cursor.getColumnIndex("two_way_talk")) > 0
            subscription.unlimitedDevices = cursor.getInt(cursor.getColumnIndex("unlimited_devices")) > 0
            subscription.videoUpload = cursor.getInt(cursor.getColumnIndex("video_upload")) > 0
            subscription.videoHistory = cursor.getInt(cursor.getColumnIndex("video_history")) > 0
            subscription.deviceMasks = cursor.getInt(cursor.getColumnIndex("device_masks")) > 0
            subscription.cvfPersonDetection = cursor.getInt(cursor.getColumnIndex("cvf_person_detection")) > 0
            subscription.appEmergencyCalls = cursor.getInt(cursor.getColumnIndex("app_emergency_calls")) > 0
            subscription.recordInHomeMode = cursor.getInt(cursor.getColumnIndex("record_in_home_mode")) > 0
            subscription.webApp = cursor.getInt(cursor.getColumnIndex("web_app")) > 0
            // Unlike the other columns this uses getColumnIndexOrThrow, so a cursor without
            // activated_on throws IllegalArgumentException.
            val activatedOn = cursor.getLong(cursor.getColumnIndexOrThrow("activated_on"))
            subscription.createdAt = Date(activatedOn)

            // The TypeToken subclass keeps the generic element type, so GsonHelper can build a
            // List of ServiceProfile.
            val listType: Type = SubscriptionListType().type;
            subscription.currentServiceProfiles = GsonHelper.fromJson(cursor.getString(cursor.getColumnIndex("current_service_profiles")), listType)
            subscription.queuedServiceProfiles = GsonHelper.fromJson(cursor.getString(cursor.getColumnIndex("queued_service_profiles")), listType)
            return subscription
        }

        fun querySubscription(locationId: Int): Subscription? {
            var subscription: Subscription? = null
            val selection = "location_id == ?"
            val selectionArgs = arrayOf(locationId.toString())
            // This uses the contentResolver reachable from this class without a Context. Otherwise
            // it runs the same query as querySubscriptionWithContext.
            val cursor = contentResolver.query(CanarySubscriptionContentProvider.CONTENT_URI, null, selection, selectionArgs, null)
            // Only the first matching row is read, and any further rows for the same location are
            // ignored. A null cursor or no match yields null.
            if (cursor != null && cursor.moveToFirst()) {
                subscription = readSubscription(cursor)
            }
            cursor?.close()
            return subscription
        }

        fun querySubscriptionWithContext(context: Context, locationId: Int): Subscription? {
            var subscription: Subscription? = null
            val selection = "location_id == ?"
            val selectionArgs = arrayOf(locationId.toString())
            val cursor = context.contentResolver.query(CanarySubscriptionContentProvider.CONTENT_URI, null, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                subscription = readSubscription(cursor)
            }
            cursor?.close()
            return subscription
        }

        val currentSubscription: Subscription
            get() = getOrCreateSubscription(TemperatureHelper.getLastLocationId())

        fun getOrCreateSubscription(locationId: Int): Subscription {
            // With no row, the default is returned with its locationId set. For example, location
            // 7 with no row gives a subscription for 7 with timelineLength 30, and nothing is
            // saved.
            var subscription = querySubscription(locationId)
            if (subscription == null) {
                subscription = createDefaultSubscription()
                subscription.locationId = locationId
            }
            return subscription
        }

        fun queryAllSubscriptions(context: Context): List<Subscription> {
            val subscriptions = ArrayList<Subscription>()
            val cursor = context.contentResolver.query(CanarySubscriptionContentProvider.CONTENT_URI, null, null, null, null)
            // moveToFirst guards the do-while, so an empty cursor adds nothing; after that each
            // row is read once.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    subscriptions.add(readSubscription(cursor))
                } while (cursor.moveToNext())
            }
            cursor?.close()
            return subscriptions
        }

        fun saveSubscription(context: Context, subscription: Subscription) {
            val values = toContentValues(subscription)
            // A plain insert of the full row. How an existing row for the same location is handled
            // is left to the provider.
            context.contentResolver.insert(CanarySubscriptionContentProvider.CONTENT_URI, values)
        }

        fun saveSubscriptionDefaultContext(subscription: Subscription) {
            val values = toContentValues(subscription)
            contentResolver.insert(CanarySubscriptionContentProvider.CONTENT_URI, values)
        }

        fun getActivatedOn(context: Context, locationId: Int): Date {
            // This goes through getOrCreateSubscription, so a location with no stored row still
            // yields the default subscription's timelineStartDate.
            return getOrCreateSubscription(locationId).timelineStartDate
        }

        /**
         * Gives GsonHelper the full generic type List<ServiceProfile>, which type erasure would
         * otherwise hide at runtime.
         */
        class SubscriptionListType : TypeToken<List<ServiceProfile>>()
    }

}
