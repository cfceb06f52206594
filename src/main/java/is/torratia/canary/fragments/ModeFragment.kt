/*
 * Shows a card of four mode choices (away, home, night and a private state) for the last-used
 * location and lets the user switch between them. The view model supplies the location and the
 * pro-monitoring state through LiveData. Each observed update and each tap goes through
 * updateModeUi, which sets selection, enabled state and card elevation and reports the mode to
 * modeCallbacks. A tap updates the screen first, then asks the view model to set the mode and
 * shows a progress dialog until the result arrives. After that the location is reloaded, or on
 * failure the fragment is popped.
 */
package `is`.torratia.canary.fragments

import `is`.torratia.canary.R
import `is`.torratia.canary.ui.SettingsFragmentStackActivity
import `is`.torratia.canary.viewmodel.ModeViewModel
import analytics.events.ModeEvent
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.analytics.Analytics
import app.analytics.SnowplowTracker
import app.api.model.LocationModel
import app.databinding.ItemCardBinding
import app.dialogs.DialogFactory
import app.dialogs.EventBus
import app.dialogs.TemperatureHelper
import dagger.hilt.android.AndroidEntryPoint
import events.RefreshEvent

@AndroidEntryPoint
class ModeFragment : Hilt_ModeFragment() {

    /**
     * Hooks supplied by the host. Every call goes through the nullable modeCallbacks, so nothing
     * is reported while it is unset.
     */
    interface ModeCallbacks {
        fun setPmAutoArm(enabled: Boolean)
        fun setMode(mode: String, isPrivate: Boolean)
        fun release()
    }

    private val viewModel: ModeViewModel by viewModels()
    /**
     * Set in onCreateView. Because the property is lateinit, any access before that throws.
     */
    private lateinit var binding: ItemCardBinding

    var modeCallbacks: ModeCallbacks? = null
    /**
     * Last location emitted by the view model. It stays null until the first emission, and until
     * then the private choice falls back to an empty mode name.
     */
    private var location: LocationModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ItemCardBinding.inflateView(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tracks the close and releases the callbacks in onDestroy, not when the view is
        // destroyed.
        SnowplowTracker.trackEvent(ModeEvent.ClostModes, ModeEvent.currentValue())
        modeCallbacks?.release()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the location on every resume, so the card is refreshed after returning from
        // another screen.
        viewModel.setLocationId(TemperatureHelper.getLastLocationId())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()

        // After the first layout, pin the container to the bottom when the root is taller than it
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removed at once so the gravity is decided only from the first layout pass. Later
                // size changes keep it.
                view.removeOnLayoutChangeListener(this)
                val params = binding.container.layoutParams as FrameLayout.LayoutParams
                if (binding.root.height > binding.container.height) {
                    params.gravity = Gravity.BOTTOM
                } else {
                    params.gravity = Gravity.NO_GRAVITY
                }
                binding.container.layoutParams = params
            }
        })

        binding.layoutFirst.setOnClickListener(clickListener)
        binding.layoutSecond.setOnClickListener(clickListener)
        binding.layoutThird.setOnClickListener(clickListener)
        binding.layoutFourth.setOnClickListener(clickListener)

        viewModel.location.observe(viewLifecycleOwner, Observer {
            location = it
            // Nothing is redrawn when the location has no mode. isPrivate is passed as the flag
            // that selects the private card.
            it.mode?.let { mode -> updateModeUi(mode.name, it.isPrivate) }
        })

        viewModel.locationOwner.observe(viewLifecycleOwner, Observer {
        })

        binding.actionButton.setOnClickListener(::openModeSettings)
        binding.iconThird.setOnClickListener(::goBack)
    }

    private val clickListener: View.OnClickListener = View.OnClickListener { it ->
        onModeButtonClick(it)
    }

    /**
     * Wired to iconThird. Pops this fragment off the parent's back stack.
     */
    private fun goBack(view: View) {
        parentFragmentManager.popBackStack()
    }

    /**
     * The private flag overrides mode: when temporarilyOffline is true, only the private card is
     * selected, whatever mode says. Otherwise one of away, home or night is selected by exact
     * name, and any other string, such as an empty one, leaves all four unselected. For example,
     * ("night", false) sets only nightOn, so cardThird drops to elevation 0 while the others stay
     * at 10.
     */
    private fun updateModeUi(mode: String, temporarilyOffline: Boolean) {
        val awayOn: Boolean
        val homeOn: Boolean
        val nightOn: Boolean
        val privateOn: Boolean

        if (temporarilyOffline) {
            privateOn = true
            homeOn = false
            awayOn = false
            nightOn = false
        } else {
            privateOn = false
            when(mode) {
                "away" -> {
                    homeOn = false
                    awayOn = true
                    nightOn = false
                }
                "home" -> {
                    homeOn = true
                    awayOn = false
                    nightOn = false
                }
                "night" -> {
                    homeOn = false
                    awayOn = false
                    nightOn = true
                }
                else -> {
                    homeOn = false
                    awayOn = false
                    nightOn = false
                }
            }
        }

        // Sends the temporarilyOffline argument as the private flag, so the callback matches the
        // selection shown.
        modeCallbacks?.setMode(mode, temporarilyOffline)

        // awayOn also enables the auto-arm row, its icon, its switch and its labels, so those
        // controls become usable only in away mode. labelFirst and labelSecond are also set by the
        // proUpsellVisible observer, so whichever runs last decides their state.
        binding.apply {
            iconFirst.isEnabled = awayOn
            toggleSwitch.isEnabled = awayOn
            layoutRoot.isEnabled = awayOn

            iconSecond.isSelected = awayOn
            textSecondary.isSelected = awayOn
            textPrimary.isSelected = awayOn
            iconFourth.isSelected = homeOn
            textFourth.isSelected = homeOn
            textThird.isSelected = homeOn
            labelSecond.isEnabled = awayOn
            labelFirst.isEnabled = awayOn
            textSixth.isSelected = nightOn
            textFifth.isSelected = nightOn
            iconFifth.isSelected = nightOn
            textNinth.isSelected = privateOn
            textEighth.isSelected = privateOn
            iconSixth.isSelected = privateOn

            // A selected card is drawn flat (0) and the rest are raised (10).
            cardFirst.cardElevation = if (awayOn) 0f else 10f
            cardSecond.cardElevation = if (homeOn) 0f else 10f
            cardThird.cardElevation = if (nightOn) 0f else 10f
            cardFourth.cardElevation = if (privateOn) 0f else 10f
        }
    }

    /**
     * The first three rows pick fixed modes. The fourth keeps the current mode name and sets the
     * private flag, so choosing privacy does not change the underlying mode.
     */
    private fun onModeButtonClick(view: View) {
        when(view) {
            binding.layoutFirst -> {
                applyMode("away", false)
            }
            binding.layoutSecond -> {
                applyMode("home", false)
            }
            binding.layoutThird -> {
                applyMode("night", false)
            }
            binding.layoutFourth -> {
                applyMode(location?.mode?.name ?: "", true)
            }
        }
    }

    /**
     * name is the private flag. It is forwarded as isPrivate to updateModeUi and the view model,
     * and analytics log "privacy" instead of the mode when it is true.
     */
    private fun applyMode(mode: String, name: Boolean) {
        Analytics.trackEvent("mode", "change", "manual", null, location?.id, null)
        SnowplowTracker.trackEvent(ModeEvent.ManualChange, if (name) "privacy" else mode)

        // The UI is updated before the request is made, so the new selection is shown while the
        // dialog is up and stays until the result arrives.
        updateModeUi(mode, name)

        val activity = requireActivity()
        val settingModeDialog = DialogFactory.showSizedMessageDialog(activity, getString(R.string.setting_mode))

        // Each tap registers a new observer on the returned LiveData, tied to the view lifecycle.
        viewModel.setMode(mode, name).observe(viewLifecycleOwner) {
            // The dialog is dismissed and a refresh is posted even when the fragment is no longer
            // visible. Only the navigation below is skipped.
            settingModeDialog?.dismiss()
            EventBus.post(RefreshEvent())
            if (!isVisible) return@observe

            // On failure the fragment closes. On success the location is reloaded so the card
            // shows the stored state.
            if (it.isFailure) {
                this@ModeFragment.activity?.runOnUiThread {
                    parentFragmentManager.popBackStack()
                }
            } else {
                viewModel.setLocationId(TemperatureHelper.getLastLocationId())
            }
        }
    }

    private fun observeViewModel() {
        // Sets up the pro-monitoring row. Its visibility follows canUseProModes, the switch and
        // labels follow proUpsellVisible, and the icon and the host's auto-arm flag follow
        // proBannerVisible.
        binding.layoutRoot.setOnClickListener(::onAutoArmClick)

        viewModel.canUseProModes.observe(viewLifecycleOwner, Observer {
            val visibility = if (it) View.VISIBLE else View.GONE
            binding.layoutRoot.visibility = visibility
            binding.textSeventh.visibility = visibility
            binding.iconFirst.visibility = visibility
        })

        viewModel.proUpsellVisible.observe(viewLifecycleOwner, Observer {
            binding.toggleSwitch.isChecked = it
            binding.labelSecond.isEnabled = it
            binding.labelFirst.isEnabled = it
        })

        viewModel.proBannerVisible.observe(viewLifecycleOwner, Observer {
            val icon = if (it) R.drawable.ic_sms_alert_lg_disarmed else R.drawable.ic_sms_alert_lg
            binding.iconFirst.setImageResource(icon)

            modeCallbacks?.setPmAutoArm(it)
        })
    }

    /**
     * Checks run in a fixed order. An unarmed location only shows a message naming the owner,
     * missing monitoring setup opens the setup screen, and disabled away notifications show a
     * prompt. Only when all three pass is the switch toggled. A null LiveData value does not equal
     * false, so it counts as passing.
     */
    private fun onAutoArmClick(view: View) {
        if (!viewModel.isLocationArmed) {
            DialogFactory.showSimpleDialog(
                requireContext(), null, null,
                getString(R.string.pm_activate_message, viewModel.ownerFirstName), null,
                getString(R.string.general_ok), null
            )
        } else if (viewModel.monitoringSetup.value == false) {
            openProMonitoringSetup()
        }
        else if (viewModel.awayNotifications.value == false) {
            DialogFactory.showSimpleDialog(
                requireContext(), null, null,
                getString(R.string.pm_turn_away_mode_notifications_on), getString(R.string.pm_first_turn_on),
                getString(R.string.MAINTENANCE_DIALOG_OK),null
            )
        }
        else {
            // The state before toggling is what gets tracked and sent to updateMonitoringConfig.
            // For example, a checked switch becomes unchecked and sends true.
            val wasChecked = binding.toggleSwitch.isChecked
            binding.toggleSwitch.toggle()

            SnowplowTracker.trackEvent(ModeEvent.PmAutoArm, if (wasChecked) "true" else "false")

            viewModel.updateMonitoringConfig(wasChecked).observe(viewLifecycleOwner) {
                // Reloads the location once the config call emits, whatever its result.
                viewModel.setLocationId(TemperatureHelper.getLastLocationId())
            }
        }
    }

    private fun openProMonitoringSetup() {
        val intent = Intent(activity, SettingsFragmentStackActivity::class.java)
        intent.action = "pro_monitoring_setup"
        // Requires a loaded location, because location!! throws if none has been emitted yet.
        intent.putExtra("extra_locationId", location!!.id)
        startActivity(intent)
    }

    private fun openModeSettings(view: View) {
        val intent = Intent(activity, SettingsFragmentStackActivity::class.java)
        intent.action = "mode_settings"
        startActivity(intent)

        // Applies the given enter and exit animations to the activity transition just started.
        activity?.overridePendingTransition(R.anim.pop_in, R.anim.pop_out)

        SnowplowTracker.trackEvent(ModeEvent.ModeSettings, ModeEvent.currentValue())
    }
}
