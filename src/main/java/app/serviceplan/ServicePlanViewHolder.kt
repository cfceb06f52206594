/*
 * Renders one service plan card in a RecyclerView and routes taps on it to TextCallbacks. bind
 * stores the plan and works out two flags: active from the plan's membership, and eligible from
 * the subscription data and the plan's match to the customer. Those flags choose the label, the
 * colour, the icon and which of subtitle or button is shown. onClick reads the same flags to
 * decide between a callback and expanding the card, so bind must run before any click.
 */
package app.serviceplan

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.analytics.Analytics
import app.billing.Subscription2
import app.databinding.CardBinding
import callbacks.TextCallbacks
import monitor.MonitorItem as ServicePlan

class ServicePlanViewHolder(
        val binding: CardBinding,
        private val callbackListener: TextCallbacks
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * lateinit, so a click before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var servicePlan: ServicePlan
    private var active = false
    /**
     * Changes only when subscriptions are given and the plan has a non-empty uuid; otherwise it
     * keeps the value from an earlier bind of this holder.
     */
    private var eligible = false

    init {
        // All four views share this holder as their listener, and onClick tells them apart by view
        // id.
        binding.footerLayout.setOnClickListener(this)
        binding.includedCard.labelText.setOnClickListener(this)
        binding.includedCard.triangle.setOnClickListener(this)
        binding.button.setOnClickListener(this)
    }

    fun bind(servicePlan: ServicePlan, context: Context, subscriptions: Subscription2?) {
        this.servicePlan = servicePlan
        active = servicePlan.hasMembership
        val isEligible = servicePlan.matchesCustomer
        subscriptions?.let {
            servicePlan.uuid?.takeIf { id -> id.isNotEmpty() }?.let {
                eligible = subscriptions.hasDeviceWithoutContract(it) && isEligible
            }
        }
        binding.badgeImage.setImageResource(servicePlan.iconResId)
        binding.titleText.setText(servicePlan.name)
        // The states are checked in order: membership shows "active" in green with a check, then
        // eligible shows "add", and anything else shows "not available".
        if (servicePlan.hasMembership) {
            binding.valueText.setText(R.string.active)
            binding.valueText.setTextColor(ContextCompat.getColor(context, R.color.shamrock))
            binding.includedCard.arrowIcon.setImageResource(R.drawable.ic_check_blue)
        } else if (eligible) {
            binding.valueText.setTextColor(ContextCompat.getColor(context, R.color.edge_storm_cloud))
            binding.valueText.setText(R.string.add)
            binding.includedCard.arrowIcon.setImageResource(R.drawable.ic_check_sea_blue)
        } else {
            binding.valueText.setTextColor(ContextCompat.getColor(context, R.color.edge_storm_cloud))
            binding.valueText.setText(R.string.not_av)
            binding.includedCard.arrowIcon.setImageResource(R.drawable.ic_check_sea_blue)
        }

        // This uses matchesCustomer alone, not eligible. For example, a plan that matches the
        // customer but has no device without contract shows the button while its label reads "not
        // available".
        if (!active) {
            if (!isEligible) {
                binding.subtitleText.visibility = View.VISIBLE
                binding.button.visibility = View.GONE
            } else {
                binding.subtitleText.visibility = View.GONE
                binding.button.visibility = View.VISIBLE
            }
        } else {
            binding.subtitleText.visibility = View.GONE
            binding.button.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // An empty string stands in for a missing uuid, and select() runs on every tap before
        // dispatch.
        val id = servicePlan.uuid ?: ""
        servicePlan.select()
        when (v?.id) {
            R.id.trashIcon,
            com.google.android.material.R.id.triangle -> callbackListener.onDismiss(id)
            R.id.addButton -> callbackListener.onSearch(id)
            // A tap with the container hidden calls onRename if eligible, or onSearch if not
            // active. Otherwise, meaning active and not eligible, it expands the container and
            // turns the icon 90 degrees. A tap with the container shown collapses it again.
            R.id.mainLayout -> if (binding.containerLayout.visibility == View.GONE) {
                if (eligible) {
                    callbackListener.onRename(id)
                } else if (!active) {
                    callbackListener.onSearch(id)
                } else {
                    binding.containerLayout.visibility = View.VISIBLE
                    binding.iconImage.rotation = 90f
                    if (!active) {
                        Analytics.logEvent("service_settings", "device_add_now")
                    }
                    if (active) {
                        Analytics.logEvent("service_settings", "device_membership_active")
                    }
                }
            } else {
                binding.containerLayout.visibility = View.GONE
                binding.iconImage.rotation = 0f
            }
        }
    }
}
