/*
 * Hosts a bottom navigation bar and swaps a Timeline or Dashboard child fragment into a container.
 * It also drives a status header whose title and icon follow the current location's mode, privacy
 * and alarm state, and whose icon opens an alarm entry or toggles a mode overlay. All state comes
 * from MainViewModel LiveData, observed with the view lifecycle. The currently shown child, held
 * as a TickCallback, is ticked whenever refresh results arrive. The binding is created in
 * onCreateView before onViewCreated wires listeners, and the fragment listens to EventBus only
 * between onResume and onPause.
 */
package `is`.torratia.canary.fragments

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import analytics.events.ModeEvent
import analytics.events.ScreenEvent
import app.analytics.SnowplowTracker
import app.databinding.BottomNavBinding
import app.dialogs.EventBus
import app.dialogs.TemperatureHelper
import app.dialogs.ViewAnimations
import callbacks.TickCallback
import models.AlarmEvent
import bus.Subscribe
import app.mode.LocationMode
import events.RefreshEvent
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.dashboard.DashboardFragment
import `is`.torratia.canary.ui.EntryDetailActivity
import `is`.torratia.canary.ui.SetupFragmentStackActivity
import `is`.torratia.canary.ui.views.BottomNavigationView
import `is`.torratia.canary.viewmodel.MainViewModel

@AndroidEntryPoint
class MainNavigationFragment : Hilt_MainNavigationFragment(),
        BottomNavigationView.TabSelectionListener, View.OnClickListener,
        ModeFragment.ModeCallbacks, DashboardFragment.DashboardCallbacks {

    private val viewModel: MainViewModel by viewModels()
    private lateinit var binding: BottomNavBinding
    /**
     * Set on each tab switch and restored in onViewCreated; stays null until a Timeline or
     * Dashboard child exists, in which case refresh ticks are dropped.
     */
    private var childFragment: TickCallback? = null
    /**
     * With a 1500 ms total and 500 ms steps, the countdown calls onTick about three times before
     * onFinish.
     */
    private val tickDelay = 500L
    private val modeDelayMs = 1500L

    // Shows a placeholder icon until the delay ends, then follows the location's mode.
    private fun scheduleModeRefresh() {
        // The timer is started but not kept, so it runs to completion on its own.
        object : CountDownTimer(modeDelayMs, tickDelay) {
            override fun onFinish() {
                // Skipping when not visible avoids touching viewLifecycleOwner once the fragment's
                // view is gone.
                if (!isVisible) return
                // A null mode falls back to "home", so the header always shows one of the mode
                // states.
                viewModel.location.observe(viewLifecycleOwner) { location ->
                    updateModeUi(location.mode?.name ?: "home", location.isPrivate)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.iconView.setImageResource(R.drawable.icn_status_bar_loading)
            }
        }.start()
    }

    /**
     * Maps a mode name to the header; privacy overrides any mode, and a name other than home, away
     * or night leaves the header unchanged.
     */
    private fun updateModeUi(mode: String, isPrivate: Boolean) {
        if (!isPrivate) {
            when (mode) {
                "home" -> {
                    binding.titleText.setText(R.string.home)
                    binding.iconView.setImageResource(R.drawable.icn_status_bar_home)
                }
                "away" -> {
                    // A null flag counts as inactive, so the inactive away icon is shown until the
                    // flag reports true.
                    if (viewModel.anyActiveFlag.value == true)
                        binding.iconView.setImageResource(R.drawable.icn_status_bar_pmicon_active)
                    else
                        binding.iconView.setImageResource(R.drawable.icn_status_bar_pmicon_inactive)
                    binding.titleText.setText(R.string.pm_away)
                }
                "night" -> {
                    binding.titleText.setText(R.string.modesNightTitle)
                    binding.iconView.setImageResource(R.drawable.icn_status_bar_home_night)
                }
            }
        } else {
            binding.titleText.setText(R.string.privacy)
            binding.iconView.setImageResource(R.drawable.icn_status_bar_location_private)
        }
        // Writes the shown mode back onto the cached location, so later name checks such as the
        // one in setPmAutoArm see it.
        viewModel.location.value?.mode = LocationMode.fromName(mode)
    }

    /**
     * Logs the screen, then replaces whatever is in the container; other tabs leave both the
     * container and childFragment as they were.
     */
    override fun onTabSelected(menuItem: BottomNavigationView.Tab) {
        when (menuItem) {
            BottomNavigationView.Tab.Timeline -> {
                SnowplowTracker.trackEvent(
                        ScreenEvent.Timeline,
                        ScreenEvent.category,
                        locationId = viewModel.locationId.value
                )
                childFragment = EntryListFragment().apply {
                    this@MainNavigationFragment.childFragmentManager.beginTransaction()
                            .replace(binding.fragmentContainer.id, this,
                                    null)
                            .commit()
                }
            }
            BottomNavigationView.Tab.DashBoard -> {
                SnowplowTracker.trackEvent(
                        ScreenEvent.Dashboard,
                        ScreenEvent.category,
                        locationId = viewModel.locationId.value
                )
                childFragment = DashboardFragment().apply {
                    // The listener is assigned before the transaction commits, so dashboard
                    // callbacks reach this fragment from the start.
                    listener = this@MainNavigationFragment
                    this@MainNavigationFragment.childFragmentManager.beginTransaction()
                            .replace(binding.fragmentContainer.id, this,
                                    null)
                            .commit()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Only received while resumed, because registration happens in onResume and ends in onPause.
     */
    @Subscribe
    fun onModeReset(event: RefreshEvent) {
        // Re-reading the last location id makes the view model reload that location.
        viewModel.locationId.value = TemperatureHelper.getLastLocationId()
    }

    override fun setMode(mode: String, isPrivate: Boolean) {
        updateModeUi(mode, isPrivate)
    }

    /**
     * Switches to the active icon at once when auto-arm is on and the location is away; otherwise
     * it reloads the location so the header is rebuilt from fresh data.
     */
    override fun setPmAutoArm(autoArm: Boolean) {
        if (viewModel.location.value?.mode?.name == "away" && autoArm)
            binding.iconView.setImageResource(R.drawable.icn_status_bar_pmicon_active)
        else
            viewModel.locationId.value = TemperatureHelper.getLastLocationId()
    }

    override fun onLocationPrivate() {
        // Reuses the icon's click path, so a pending alarm still takes priority over opening
        // modes.
        binding.iconView.callOnClick()
    }

    /**
     * A tap on the icon opens the entry detail when an alarm is awaiting a response. Otherwise it
     * toggles the mode overlay: it adds the overlay if no fragment with that tag exists and pops
     * the back stack if one does. A tap on the divider also pops it.
     */
    override fun onClick(v: View?) {
        if (v === binding.iconView) {
            val event: AlarmEvent? = viewModel.locationStatus.value
            if (event != null && event.isAwaitingResponse()) {
                val intent = Intent(activity, EntryDetailActivity::class.java)
                intent.putExtra("entryId", event.entryId)
                startActivity(intent)
                activity?.overridePendingTransition(R.anim.animate_the_shrink_in,
                        R.anim.animate_the_shrink_out)
                return
            }
            // The class name doubles as the tag, which is how a second tap finds the open overlay.
            val tag: String = ModeFragment::class.java.simpleName
            val f: Fragment? = parentFragmentManager.findFragmentByTag(tag)
            if (f == null) {
                ViewAnimations.fadeIn(binding.divider, 400)
                val modeFragment = ModeFragment()
                modeFragment.modeCallbacks = this
                val ft: FragmentTransaction = parentFragmentManager
                        .beginTransaction()
                        .setCustomAnimations(R.anim.animate_the_fade_in,
                                R.anim.animate_the_slide_up,
                                R.anim.animate_the_slide_down,
                                R.anim.animate_the_fade_out)
                ft.replace(binding.contentFrame.id,
                        modeFragment, tag)
                        .addToBackStack(null).commit()
                SnowplowTracker.trackEvent(ModeEvent.OpenModes, ModeEvent.category)
            } else {
                parentFragmentManager.popBackStack()
            }
        } else if (v === binding.divider) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomNavBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        EventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the stored location each time the fragment returns to the foreground.
        viewModel.locationId.value = TemperatureHelper.getLastLocationId()
        EventBus.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bottomNavigation.listener = this
        binding.iconView.setOnClickListener(this)

        // Recovers an existing child after recreation; a DashboardFragment additionally needs its
        // listener re-attached.
        childFragment = childFragmentManager.findFragmentById(binding.fragmentContainer.id) as? TickCallback
        (childFragmentManager.findFragmentById(binding.fragmentContainer.id) as? DashboardFragment)
                ?.apply {
                    listener = this@MainNavigationFragment
                    childFragment = this
                }
        scheduleModeRefresh()

        // Only ever upgrades to the active icon; a false value does not restore the inactive one.
        viewModel.anyActiveFlag.observe(viewLifecycleOwner) {
            if (viewModel.location.value?.mode?.name == "away" && it)
                binding.iconView.setImageResource(R.drawable.icn_status_bar_pmicon_active)
        }
        viewModel.locationStatus.observe(viewLifecycleOwner) { event ->
            if (event != null && event.isAwaitingResponse() && event.locationId == TemperatureHelper.getLastLocationId()) {
                val blinker = AnimationUtils
                        .loadAnimation(requireContext(),
                                R.anim.animate_the_blinking)
                binding.card.startAnimation(blinker)
                binding.iconView.setImageResource(R.drawable.icn_status_bar_pmicon_active)
            } else binding.card.clearAnimation()
        }
        viewModel.refreshResults.observe(viewLifecycleOwner) { result ->
            val refreshResults = result.getOrNull()
            // A failed result gives null and is ignored, as is an empty list.
            if (refreshResults != null && refreshResults.isNotEmpty()) {
                childFragment?.onTick()
            }
        }
        viewModel.locationRefresh.observe(viewLifecycleOwner) { result ->

        }
        // An empty filter list sends the user to setup in a fresh task that replaces this one.
        viewModel.filterList.observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) {
                val intent = Intent(requireContext(), SetupFragmentStackActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
        }
        binding.divider.setOnClickListener(this)
    }

    override fun release() {
        // Reverses the 400 ms fade-in done when the mode overlay opens.
        ViewAnimations.fadeOut(binding.divider, 400)
    }

    override fun selectLocation(id: Int) {
        // Setting the id lets the view model load the chosen location, which the header observers
        // then reflect.
        viewModel.locationId.value = id
    }
}
