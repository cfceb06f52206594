/*
 * Shows the account settings menu and sends each tapped row to its screen. onViewCreated makes the
 * fragment the click listener for four views. onClick then dispatches on resource id: one id opens
 * the logout confirmation, and the other three push the profile, preferences or security fragment.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.EditFormBinding2
import app.dialogs.LogoutHelper
import screens.SettingsScreen
import `is`.torratia.canary.R

class AccountFragment : SettingsFragment(), View.OnClickListener {
    private lateinit var binding: EditFormBinding2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditFormBinding2.inflateWithParent(inflater, container, false)
        return binding.root
    }

    override fun getScreenName() = SettingsScreen.AccountSettings.screen()

    override fun onResume() {
        super.onResume()

        host.setHeaderTitle(R.string.account_txt)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.passwordField.setOnClickListener(this)
        binding.emailField.setOnClickListener(this)
        binding.nameField.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
    }

    override fun initViews() {}

    override fun onClick(v: View) {
        when (v.id) {
            // Dispatch uses layout ids, not binding fields, so a clicked view whose id matches
            // none of these four does nothing.
            R.id.continue_button -> LogoutHelper.confirmLogOut(activity)
            R.id.field_2 -> addFragment(ProfileFragment(), 1)
            R.id.field_0 -> addFragment(PreferencesFragment(), 1)
            R.id.field_1 -> addFragment(SecurityFragment(), 1)
        }
    }
}
