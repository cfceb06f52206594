package util

import android.content.Context
import app.api.model.LocationModel
import app.dialogs.OfferUtil

/**
 * Web pages the set-up opens: the membership page (as a free trial or a purchase) and the
 * premium-service terms.
 */
object SetupUrls {

    /** The location's membership page for the device; a trial page asks for the free trial. */
    @JvmStatic
    fun membershipUrl(location: LocationModel?, context: Context, trial: Boolean, deviceId: Int?): String =
        OfferUtil.buildMembershipUrl(location, context, deviceId, if (trial) "trial" else null)

    /** The terms of the premium-service contract. */
    @JvmStatic
    fun termsUrl(): String = "https://" + OfferUtil.getHost() + "/legal/terms/"
}
