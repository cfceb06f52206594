/*
 * Drives a membership call-to-action row. The holder builds its own MembershipViewModel and binds
 * it to the layout with itself as lifecycle owner. On a button tap it tracks the tap and, when pro
 * monitoring is enabled, opens the membership offer in a WebActivity. onAdLoaded stores the
 * location id that later click events report.
 */
package app.viewholder

import android.view.View
import androidx.lifecycle.Observer
import app.analytics.Analytics
import app.analytics.SnowplowTracker
import app.databinding.ActionRowBinding
import app.dialogs.OfferUtil
import analytics.events.CmsEvent
import `is`.torratia.canary.R
import `is`.torratia.canary.ui.WebActivity
import viewmodels.MembershipViewModel

class MembershipViewHolder(
        private val binding: ActionRowBinding
) : LifecycleViewHolder(binding.root), View.OnClickListener {

    private val viewModel: MembershipViewModel

    init {
        val context = binding.root.context
        viewModel = MembershipViewModel(context)

        binding.lifecycleOwner = this
        binding.model = viewModel

        binding.actionButton.setOnClickListener(this)
        // The empty observers do no work; they keep both LiveData active while this holder is
        // started, so onClick can read their current values.
        viewModel.proMonitoringEnabled.observe(this, Observer {})
        viewModel.timelineCms.observe(this, Observer {})
    }

    fun onAdLoaded(locationId: Int) {
        SnowplowTracker.trackEvent(
                CmsEvent.AdLoaded,
                CmsEvent.getTimelineFreeUser(),
                locationId
        )

        viewModel.locationId.value = locationId
    }

    override fun onClick(view: View?) {
        val context = binding.root.context

        // Without a location the tap is dropped before any tracking happens.
        val location = viewModel.location.value ?: return

        val title = context.getString(R.string.activate_membership)
        val proEnabled = viewModel.proMonitoringEnabled.value ?: false
        val cmsContent = viewModel.timelineCms.value
        SnowplowTracker.trackEvent(
                CmsEvent.PrimaryCTATimeline,
                CmsEvent.getTimelineFreeUser(),
                viewModel.locationId.value
        )
        // The tap is tracked whatever this flag is; only the page launch depends on it, and
        // missing CMS content passes a null promo code.
        if (proEnabled) {
            Analytics.trackDetailedEvent(
                    "membership",
                    "activate_membership_add",
                    "q120_promo",
                    null,
                    location.id,
                    null
            )
            context.startActivity(
                    WebActivity.newInstance(
                            context,
                            OfferUtil.buildMembershipUrl(location, context, null, cmsContent?.promoCode),
                            title,
                            true
                    )
            )
        }
    }
}
