/*
 * Drives the pro-monitoring step that deals with notification permission for one location. When
 * notifications are allowed, a tap on the button logs the event and asks the view model to set
 * monitoring. On success it asks the view model to confirm everything, and on that success it
 * pushes VerifyLocationDetails. When notifications are not allowed, the tap opens the system
 * notification settings for this app instead. Both view-model steps are observed with the view's
 * lifecycle owner. The view model is created in onViewCreated, so clicks depend on that having
 * run.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.analytics.Analytics
import app.cards.MonitoringViewModel
import app.databinding.ButtonContentBinding
import app.dialogs.ProgressHelper
import app.dialogs.ViewModelFactories

import com.safedk.android.utils.Logger

import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment

class AllowNotificationsProSetup : SettingsFragment(), View.OnClickListener {
    /**
     * Created in onViewCreated from a factory bound to the location id, and scoped to this
     * fragment so it outlives configuration changes.
     */
    private lateinit var proSetupViewModel: MonitoringViewModel
    private lateinit var binding: ButtonContentBinding

    override fun getScreenName(): String
        = "pm_allow_notifications"

    private fun onNotificationSettingChanged(result: Result<*>) {
        // The confirm step starts only after the monitoring request succeeds, which keeps the two
        // requests in order.
        if (result.isSuccess) observeVerifyNavigation()
    }

    private fun observeNotificationSetting(enabled: Boolean) {
        // Each call observes a fresh result tied to the view's lifecycle, so the observer is
        // dropped when the view is destroyed.
        proSetupViewModel.setMonitoringEnabled(enabled)
                .observe(viewLifecycleOwner) { onNotificationSettingChanged(it) }
    }

    private fun onEnableClick(view: View) {
        Analytics.logEvent("pm_on_boarding", "pm_allow_notifications")
        observeNotificationSetting(false)
    }

    private fun onCloseClick(view: View) {
        activity?.supportFragmentManager?.popBackStackImmediate()
    }

    private fun observeVerifyNavigation() {
        proSetupViewModel.confirmAll().observe(viewLifecycleOwner) { navigateToVerifyLocation(it) }
    }

    private fun navigateToVerifyLocation(result: Result<*>) {
        if (result.isSuccess) {
            addFragment(newFragmentInstance(VerifyLocationDetails::class.java), 1)
        }
    }

    override fun initViews() {}

    override fun onHelpClicked() {
        removeFragment(
                GetHelpFragment.newInstance(
                        GetHelpFragment.GetHelpType.GET_HELP_TYPE_PRO_MON_ON_BOARDING
                )
        )
    }

    override fun onClick(v: View) {
        // The screen's one button (button_content's button) is the action button.
        if (v.id == binding.button.id) {
            // The app-level switch is checked on every tap. After the user turns notifications on
            // in settings and returns, the next tap continues the flow.
            if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                Analytics.logEvent("pm_on_boarding", "pm_allow_notifications")
                observeNotificationSetting(false)
            } else {
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                // NEW_TASK opens the settings screen in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // EXTRA_APP_PACKAGE tells the settings screen which app's notification page to
                // show.
                intent.putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        requireContext().packageName
                )
                startFragmentActivity(this, intent)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = ButtonContentBinding.inflateView(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Each resume rebuilds the header from scratch, binds it to this fragment, shows it and
        // sets the pro-monitoring title.
        host.resetHeader()
        host.bindHeader(this, true)
        host.setHeaderVisible(true)
        host.setHeaderTitle(R.string.title_pro_monitoring)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener(this)
        val onEnableClick = View.OnClickListener { onEnableClick(it) }
        val onCloseClick = View.OnClickListener { onCloseClick(it) }
        // set up view model
        val locationId = requireArguments().getInt("location_id")
        val factory = ViewModelFactories.createProSetupFactory(requireContext(), locationId)
        val provider = ViewModelProvider(this, factory)
        proSetupViewModel = provider.get(MonitoringViewModel::class.java)

        // animate progress bar
        val activity = requireActivity()
        val progressBar = binding.progressBar.progressBar
        // Sets this step's progress bar to a screen fraction of 0.
        ProgressHelper.animateProgressBarToScreenFraction(0, activity, progressBar)
    }

    /**
     * Repeats the first two header steps of onResume without touching visibility or title.
     */
    fun applyHeaderSettings() {
        host.resetHeader()
        host.bindHeader(this, true)
    }

    companion object {
        fun newInstance(locationId: Int): AllowNotificationsProSetup {
            val fragment = AllowNotificationsProSetup()
            fragment.arguments = Bundle().apply {
                putInt("location_id", locationId)
            }
            return fragment
        }

        @JvmStatic
        fun startFragmentActivity(fragment: Fragment, intent: Intent?) {
            // Logs before the null check, so a null intent still leaves a log line but starts
            // nothing.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
