package services.database

import android.content.Context
import api.model2.CustomerLocationPresence
import `is`.torratia.canary.util.AppUtils

/**
 * The members' presence settings of each location (GET /v1/locations/{id}/members/), one record per
 * location and customer, kept in the app's preferences.
 */
object CustomerLocationPresenceDatabaseService {
    private const val PREFS = "customer_location_presence"

    private fun key(locationId: Int, customerId: Int) = "$locationId:$customerId"

    @JvmStatic
    fun savePresence(context: Context, locationId: Int, members: List<CustomerLocationPresence>?) {
        val editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        members?.forEach {
            editor.putBoolean(key(locationId, AppUtils.extractId(it.customerId)), it.sendPresenceNotifications)
        }
        editor.apply()
    }

    /** The record of this customer at this location; null when none was stored. */
    @JvmStatic
    fun getPresence(context: Context, locationId: Int, customerId: Int): CustomerLocationPresence? {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val key = key(locationId, customerId)
        if (!prefs.contains(key)) return null
        return CustomerLocationPresence().apply {
            this.customerId = "/v1/customers/$customerId/"
            this.locationId = "/v1/locations/$locationId/"
            sendPresenceNotifications = prefs.getBoolean(key, false)
        }
    }
}
