/*
 * True only when the subscription has a pro monitoring profile and the device list is present and
 * empty; any null gives false.
 */
package `is`.torratia.canary.fragments.settings.manageservices

import app.api.models.Device
import app.billing.Subscription2

internal object SubscriptionNoDevicesCombiner : Function2<Subscription2?, List<Device>?, Boolean> {
    override operator fun invoke(h: Subscription2?, s: List<Device>?): Boolean {
        return h?.proMonitoringProfile != null && s != null && s.isEmpty()
    }
}
