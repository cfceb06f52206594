/*
 * Stores a location's member list twice: each member's presence flag, and each member's link to
 * the location. A null list writes nothing, and the presence records are written first.
 */
package services.database

import android.content.Context
import api.model2.CustomerLocationPresence
import `is`.torratia.canary.util.AppUtils

/**
 * Stores who is a member of a location (GET /v1/locations/{id}/members/).
 */
object MembershipDatabaseService : AppScope() {

    @JvmStatic
    fun saveMembers(context: Context, locationId: Int, members: List<CustomerLocationPresence>?) {
        // Passes null through unchanged, since savePresence itself skips a null list.
        CustomerLocationPresenceDatabaseService.savePresence(context, locationId, members)
        members?.forEach {
            // The member's customer id comes from its resource URI through AppUtils.extractId, the
            // same id savePresence uses in its keys.
            CustomerDatabaseService.addCustomerToLocation(context, locationId, AppUtils.extractId(it.customerId))
        }
    }
}
