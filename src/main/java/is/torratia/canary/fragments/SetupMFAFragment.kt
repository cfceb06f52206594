/*
 * Shows a multi-factor authentication intro screen in the settings flow, with an analytics event
 * when the page appears and for each button choice. onCreateView inflates the binding.
 * onViewCreated then sets this fragment as the click listener for both buttons. Confirming pushes
 * the phone verification step, declining goes back, and initViews opens the MFA help screen
 * instead.
 */
package `is`.torratia.canary.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import app.databinding.ButtonPairBinding2
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import screens.SettingsScreen

class SetupMFAFragment : SettingsFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding : ButtonPairBinding2

    public override fun initViews() {
        Analytics.logEvent("mfa_setup", "mfa_setup_support")
        addFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_MFA_HELP), 1)
    }

    fun setupHeader() {
        fragmentNavigator.clearPendingNavigation()
        fragmentNavigator.showHeader(this, true)
    }

    override fun onClick(v: View) {
        // Buttons are matched by view id against the bound buttons; clicks from any other view do
        // nothing.
        when (v.id) {
            binding.cancelButton.id -> {
                Analytics.logEvent("mfa_setup", "mfa_setup_decline")
                activity?.onBackPressed()
            }
            binding.saveButton.id -> {
                Analytics.logEvent("mfa_setup", "mfa_setup_confirm")
                addFragment(VerifyPhoneFragment(), 1)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ButtonPairBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        // Calls the SettingsFragment implementation explicitly, then resets pending navigation and
        // the header so the title is reapplied on every resume.
        super<SettingsFragment>.onResume()
        fragmentNavigator.clearPendingNavigation()
        fragmentNavigator.showHeader(this, true)
        fragmentNavigator.setHeaderTitle(R.string.mfa_setup_title)
    }

    override fun onViewCreated( view: View, savedInstanceState: Bundle?) {
        super<SettingsFragment>.onViewCreated(view, savedInstanceState)
        binding.saveButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
        Analytics.logEvent("mfa_setup", "mfa_intro_page")
    }

    override fun getScreenName(): String =
        SettingsScreen.MFAIntroPage.screen()
}
