/*
 * Builds the password-and-security settings screen. Its rows open password, pass-code, MFA and
 * location-debugging screens, or flip two switches backed by LocationPromptPrefs. onViewCreated
 * binds the view model and routes each row's clicks to onClick, which picks an action by comparing
 * the clicked view with the binding's views. Each onResume starts a fresh MFA status fetch, sets
 * the header, and chooses which pass-code rows show based on whether the location prompt was
 * dismissed. It also reloads both switches from the prefs, so changes made on other screens appear
 * on return.
 */
package `is`.torratia.canary.fragments.settings

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import mfa.ApiResult
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SecuritySettingsBinding
import app.dialogs.LocationPromptPrefs
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.SetupMFAFragment
import `is`.torratia.canary.fragments.VerifyCodeFragment
import `is`.torratia.canary.fragments.settings.changepassword.ChangePasswordFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.viewmodel.SecurityViewModel
import screens.SettingsScreen

@AndroidEntryPoint
class SecurityFragment : Hilt_SecurityFragment(), View.OnClickListener {
    private lateinit var binding: SecuritySettingsBinding

    private val viewModel: SecurityViewModel by viewModels()

    /**
     * One shared instance, so removeObserver in onResume detaches exactly the observer that the
     * previous resume added.
     */
    private val emptyObserver = Observer<Result<List<ApiResult>>> {}

    /** The MFA statuses fetched at the last resume, the one the observer watches. */
    private var mfaStatuses: LiveData<Result<List<ApiResult>>>? = null

    override fun getScreenName(): String = SettingsScreen.PasswordAndSecurity.screen()

    override fun showHelp() {
        Analytics.logEvent("mfa_setup", "mfa_setup_support")
        showFragment(
            GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_MFA_HELP)
        )
    }

    override fun initViews() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SecuritySettingsBinding.inflate(inflater, container, false)
        // Lets layout binding expressions observe LiveData from the view model that onViewCreated
        // assigns, stopping when the view's lifecycle ends.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onClick(v: View?) {
        // The rows by their binding views: security_settings names its views otherwise.
        when (v) {
            binding.notesField -> {
                navigateTo(ChangePasswordFragment(), 1)
            }

            binding.emailField -> {
                // SetPassCodeFragment gets 2 here, 1 from nameField and 3 from addressField.
                // onResume shows either nameField alone or emailField and addressField together.
                navigateTo(SetPassCodeFragment.newInstance(2), 1)
            }

            binding.nameField -> {
                navigateTo(SetPassCodeFragment.newInstance(1), 1)
            }

            binding.addressField -> {
                navigateTo(SetPassCodeFragment.newInstance(3), 1)
            }

            binding.chimeRow -> {
                // The click does not change chimeSwitch. An unchecked switch leads to MFA setup,
                // and a checked one leads to code verification created with false.
                if (!binding.chimeSwitch.isChecked) {
                    Analytics.logEvent("mfa_setup", "mfa_toggle_on")
                    navigateTo(SetupMFAFragment(), 1)
                } else {
                    Analytics.logEvent("mfa_setup", "mfa_toggle_off")
                    navigateTo(
                        VerifyCodeFragment.FACTORY.create(false),
                        1
                    )
                }
            }

            binding.alarmRow -> {
                // The pref is recorded before the switch flips. On the next resume, alarmSwitch is
                // set again from LocationPromptPrefs.isAlarmOn, so it then shows the stored value.
                LocationPromptPrefs.recordAlarmToggle(context)
                binding.alarmSwitch.toggle()
            }

            binding.enableRow -> {
                // Same order as the alarm row. onResume later sets enableSwitch to the inverse of
                // isEnableDisabled.
                LocationPromptPrefs.recordEnableToggle(context)
                binding.enableSwitch.toggle()
            }

            binding.phoneField -> navigateTo(LocationServicesDebuggingFragment(), 1)
        }
    }

    override fun onResume() {
        super.onResume()

        // The MFA status LiveData becomes active only while observed. The results are ignored
        // here. Each resume fetches them anew, and the observer leaves the previous fetch.
        mfaStatuses?.removeObserver(emptyObserver)
        mfaStatuses = viewModel.getMfaStatuses().also { it.observe(viewLifecycleOwner, emptyObserver) }

        fragmentNavigator.resetHeader()
        fragmentNavigator.setBackEnabled(this, true)
        fragmentNavigator.setHeaderTitle(R.string.profile_section_security)

        val promptDismissed = LocationPromptPrefs.isPromptDismissed(context)
        // If the prompt was not dismissed, only nameField shows; if it was, nameField is hidden
        // and emailField and addressField show. Either way, one set of pass-code rows is visible
        // at a time.
        if (!promptDismissed) {
            binding.run {
                nameField.visibility = View.VISIBLE
                emailField.visibility = View.GONE
                addressField.visibility = View.GONE
            }
        } else {
            binding.run {
                nameField.visibility = View.GONE
                emailField.visibility = View.VISIBLE
                addressField.visibility = View.VISIBLE
            }
        }

        binding.run {
            enableSwitch.isChecked = !LocationPromptPrefs.isEnableDisabled()
            alarmSwitch.isChecked = LocationPromptPrefs.isAlarmOn(context)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gives the layout's binding expressions access to SecurityViewModel.
        binding.viewModel = viewModel

        // Each of these eight views has a matching branch in onClick. A view registered here
        // without a branch would do nothing when clicked.
        binding.notesField.setOnClickListener(this)
        binding.alarmRow.setOnClickListener(this)
        binding.nameField.setOnClickListener(this)
        binding.emailField.setOnClickListener(this)
        binding.addressField.setOnClickListener(this)
        binding.phoneField.setOnClickListener(this)
        binding.enableRow.setOnClickListener(this)
        binding.chimeRow.setOnClickListener(this)

        refreshHeader()
    }

    /**
     * Resets the header and enables back without setting a title. onViewCreated calls it, and
     * onResume repeats both steps and then sets the title.
     */
    fun refreshHeader() {
        fragmentNavigator.resetHeader()
        fragmentNavigator.setBackEnabled(this, true)
    }

}
