/*
 * Shows a help screen of six tappable views, each of which opens one support URL from string
 * resources through SupportLauncher. onViewCreated makes the fragment the click listener for all
 * six, and onClick picks the URL by which view was tapped. The first two links also record an
 * analytics event, tagged with TemperatureHelper's last location id, before their URL opens.
 * onResume hides navigation and sets the action button each time the screen comes back to the
 * front.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import app.databinding.FormFieldsBinding
import app.dialogs.SupportLauncher
import app.dialogs.TemperatureHelper
import `is`.torratia.canary.R
import screens.SettingsScreen

class GetHelpFragment : SettingsFragment(), View.OnClickListener {

    lateinit var binding: FormFieldsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must be set here, before onViewCreated registers listeners on its views.
        binding = FormFieldsBinding.inflate(inflater, container,false)
        return binding.root
    }

    override fun initViews() {}
    override fun getScreenName(): String? {
        // Reports the FAQ screen name, whereas FlexConnectivityInfoFragment returns null.
        return SettingsScreen.FAQ.screen()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so these settings are applied again whenever this screen returns to
        // the front.
        host.setNavigationVisible(false)
        host.setActionButton(R.string.help_button, false)
        host.setStatusBarColor(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only these six views get the listener, so onClick never receives any other view.
        binding.addressField.setOnClickListener(this)
        binding.zipField.setOnClickListener(this)
        binding.phoneField.setOnClickListener(this)
        binding.emailField.setOnClickListener(this)
        binding.usernameField.setOnClickListener(this)
        binding.passwordField.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Each branch opens exactly one URL. Only the first two also call Analytics.track, with
        // the category "help" and a per-link action name.
        if (v == binding.addressField) {
            Analytics.track("help", "canary_offline", null, null, TemperatureHelper.getLastLocationId(), null)
            val canaryOffline = getString(R.string.why_is_my_canary_offline_url)
            SupportLauncher.openUrl(context, canaryOffline)
        } else if (v == binding.zipField) {
            Analytics.track("help", "canary_modes", null, null, TemperatureHelper.getLastLocationId(), null)
            val canaryModes = getString(R.string.community_canary_modes)
            SupportLauncher.openUrl(context, canaryModes)
        } else if (v == binding.phoneField) {
            val callBaloo = getString(R.string.call_baloo)
            SupportLauncher.openUrl(context, callBaloo)
        } else if (v == binding.emailField) {
            val baloo = getString(R.string.how_do_i_setup_masks)
            SupportLauncher.openUrl(context, baloo)
        } else if (v == binding.usernameField) {
            val home = getString(R.string.canary_home)
            SupportLauncher.openUrl(context, home)
        } else if (v == binding.passwordField) {
            val passwordReset = getString(R.string.password_reset)
            SupportLauncher.openUrl(context, passwordReset)
        }
    }
}
