/*
 * Footer row of the device list that starts the add-device setup flow, unless the subscription
 * limits how many devices can be added. On construction it fetches or creates the Subscription2
 * for the constructor's position. It hides the container when the plan lacks unlimited devices and
 * four or more devices already exist. Otherwise a tap logs an analytics event and starts
 * SetupFragmentStackActivity with the ADD_DEVICE action and the subscription's location id,
 * through startActivityWithLog.
 */
package app.devices2

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.analytics.Analytics
import app.api.models.Device
import app.billing.Subscription2
import app.databinding.SeparatorBinding
import com.safedk.android.utils.Logger
import `is`.torratia.canary.ui.SetupFragmentStackActivity
import services.database.SubscriptionDatabaseService

class FooterViewHolder(
        var binding: SeparatorBinding,
        fragmentManager: FragmentManager,
        position: Int,
        var devices: List<Device>
): RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Looked up once at construction, with position as the key; it holds a Subscription2 and is
     * not a Device.
     */
    var device: Subscription2 =
            SubscriptionDatabaseService.getOrCreateSubscription(position)

    init {
        // Without unlimited devices, the add button is hidden once four devices exist
        if ((device.isBasicPlan() || !device.hasPremiumServiceProfile()) && !device.unlimitedDevices) {
            // Example: a basic plan without unlimitedDevices hides the row at 4 devices and shows
            // it at 3. A non-basic plan with a premium service profile keeps it visible at any
            // count.
            if (devices.size >= 4) {
                binding.container.visibility = View.GONE
            }
        }

        // The listener is attached even when the container is hidden; a GONE view receives no
        // taps.
        binding.container.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val vgId = v.id
        if (vgId == binding.container.id) {
            Analytics.logEvent("settings", "add_device_intent", null, null, 0, null)

            val intent = Intent(binding.root.context, SetupFragmentStackActivity::class.java)
            intent.action = "ADD_DEVICE"
            // The setup activity receives the location id of this footer's subscription.
            intent.putExtra(SetupFragmentStackActivity.EXTRA_LOCATION_ID, device.locationId)
            startActivityWithLog(binding.root.context, intent)
        }
    }

    companion object {
        // Logs the call before starting the activity; a null intent is ignored
        @JvmStatic
        fun startActivityWithLog(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}
