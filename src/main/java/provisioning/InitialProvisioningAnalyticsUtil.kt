package provisioning

import android.content.Context

/**
 * Marks the start of a location's initial provisioning (the user went from the dashboard to the
 * settings), so later provisioning analytics can tell which location and how long ago it began.
 */
object InitialProvisioningAnalyticsUtil {
    private const val PREFS = "initial_provisioning"

    @JvmStatic
    fun start(context: Context, locationId: Int) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putInt("location_id", locationId)
            .putLong("started_at", System.currentTimeMillis())
            .apply()
    }
}
