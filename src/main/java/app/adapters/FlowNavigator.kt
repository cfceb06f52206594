/*
 * Supplies a fixed 13-page ViewPager2 setup flow, creating each step's fragment by position and
 * wiring it to the shared StepListener. uuid is passed into the steps built with newInstance. The
 * listener is copied into each fragment at the moment it is created, so both should be set before
 * the pager first asks for pages. Later changes reach only fragments created afterwards.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import `is`.torratia.canary.fragments.setup.ota.OTAAwayModeFragment
import `is`.torratia.canary.fragments.setup.ota.OTADeviceBasedUpSellFragment
import `is`.torratia.canary.fragments.setup.ota.OTAGeofenceFragment
import `is`.torratia.canary.fragments.setup.ota.OTAGeofencePositionFragment
import `is`.torratia.canary.fragments.setup.ota.OTAHomeModeFragment
import `is`.torratia.canary.fragments.setup.ota.OTAInitializeFragment
import `is`.torratia.canary.fragments.setup.ota.OTALinkPremiumServiceFragment
import `is`.torratia.canary.fragments.setup.ota.OTALinkProMonitoringFragment
import `is`.torratia.canary.fragments.setup.ota.OTALocationMembersFragment
import `is`.torratia.canary.fragments.setup.ota.OTALocationServicesFragment
import `is`.torratia.canary.fragments.setup.ota.OTAMaskingFragment
import `is`.torratia.canary.fragments.setup.ota.OTAPrivacy
import `is`.torratia.canary.fragments.setup.ota.SetupAlmostDoneFragment

class FlowNavigator(
    var uuid: String,
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    var listener: StepListener? = null

    override fun createFragment(position: Int): Fragment {
        // Page order is fixed by these positions. getItemCount must stay equal to the number of
        // branches, since any other position throws.
        return when (position) {
            0 -> OTAInitializeFragment.newInstance(uuid).apply { navigator = listener }
            1 -> OTAAwayModeFragment().apply { navigator = listener }
            2 -> OTAHomeModeFragment().apply { navigator = listener }
            // Inside apply a bare listener would name the fragment's own property, so the
            // adapter's value is qualified with this@FlowNavigator.
            3 -> OTALocationServicesFragment.newInstance(uuid).apply { listener = this@FlowNavigator.listener }
            4 -> OTAGeofenceFragment.newInstance(uuid).apply { navigator = listener }
            5 -> OTAGeofencePositionFragment.newInstance(uuid).apply { navigator = listener }
            6 -> OTALocationMembersFragment().apply { listener = this@FlowNavigator.listener }
            7 -> OTAPrivacy().apply { listener = this@FlowNavigator.listener }
            8 -> OTAMaskingFragment.newInstance(uuid).apply { listener = this@FlowNavigator.listener }
            9 -> OTALinkPremiumServiceFragment.newInstance(uuid).apply { flowController = listener }
            10 -> OTALinkProMonitoringFragment.newInstance(uuid).apply { flowController = listener }
            11 -> SetupAlmostDoneFragment().apply { listener = this@FlowNavigator.listener }
            12 -> OTADeviceBasedUpSellFragment.newInstance(uuid).apply { navigator = listener }
            else -> throw NullPointerException()
        }
    }

    override fun getItemCount(): Int {
        return 13
    }

    /**
     * Callback handed to every step; navigateTo names the destination fragment class and a
     * FlowStep.
     */
    interface StepListener {

        enum class FlowStep {
            First,
            Second
        }

        fun navigateTo(destination: Class<out Fragment>, step: FlowStep)
    }
}
