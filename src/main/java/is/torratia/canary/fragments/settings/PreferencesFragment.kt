/*
 * Shows the account preferences: notification sound, language and temperature unit. onViewCreated
 * loads the session user into preferences and sets two icons from its celsius flag. Clicks then
 * change that same object in place. onPause sends it through CustomerApi, and only when that call
 * succeeds is it written to CustomerDatabaseService and a SettingsChangedEvent posted. So edits
 * are kept only if the fragment pauses and the upload succeeds.
 */
package `is`.torratia.canary.fragments.settings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.analytics.SnowplowTracker

import app.databinding.LoginFormBinding

import api.model.UserProfile
import api.model.UserSession

import app.model.device.CountryCode

import app.api.CustomerApi

import services.database.CustomerDatabaseService

import screens.SettingsScreen

import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.CountryCodeSelectFragment

import java.util.Locale

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

import events.SettingsChangedEvent

import app.dialogs.EventBus
import app.dialogs.LocaleUtils

class PreferencesFragment :
    SettingsFragment(),
    View.OnClickListener {

    private lateinit var binding: LoginFormBinding
    /**
     * Null until onViewCreated assigns the session user; every click handler and onPause read or
     * change this one object.
     */
    private var preferences: UserProfile? = null

    override fun getScreenName() = SettingsScreen.AccountSettingPreferences.screen()

    /**
     * Handles only the three views registered in onViewCreated, matched by identity against the
     * binding.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.formLayout -> {
                SnowplowTracker.trackScreen(SettingsScreen.SoundSelectionSettings)
                // Android O and later manage notification sounds per channel in system settings
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startActivity(
                        Intent().apply {
                            action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                            putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
                            // Names the channel whose settings the system screen opens.
                            putExtra(Settings.EXTRA_CHANNEL_ID, "canary_notification_channel")
                        }
                    )
                } else {
                    // Below API 26 the sound is picked inside the app instead.
                    addFragment(NotificationSoundFragment(), 1)
                }
            }

            binding.usernameInput -> {
                // Bring up language selector
                val fragment = CountryCodeSelectFragment.newInstanceWithOptions(
                    preferences!!.languagePreference,
                    CountryCodeSelectFragment.ListType.LOCALE,
                    true,
                    false
                )

                // The chosen CountryCode goes to applyLocale, which updates both the preference
                // and the label text.
                fragment.setListener {
                    applyLocale(it)
                }
                removeFragment(fragment)
            }

            binding.passwordInput -> {
                preferences?.let {
                    // Each click flips the unit, so true becomes false and back again.
                    it.celsius = !it.celsius
                }
                // Left icon selected means celsius; if preferences is null the right icon ends up
                // selected.
                if (preferences?.celsius == true) {
                    binding.rightIcon.isSelected = false
                    binding.leftIcon.isSelected = true
                } else {
                    binding.rightIcon.isSelected = true
                    binding.leftIcon.isSelected = false
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LoginFormBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()

        LocaleUtils.createContext(context?.applicationContext, preferences?.languagePreference)
        // The upload runs on every pause, whether or not anything was edited.
        CustomerApi.updateCustomerDetails(preferences, object : Callback<Void> {
            override fun success(t: Void?, response: Response) {
                // The database and event listeners are updated only after the server accepts the
                // change.
                CustomerDatabaseService.updateCustomer(preferences!!)
                EventBus.post(SettingsChangedEvent())
            }

            override fun failure(error: RetrofitError) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The host header is shared, so this screen sets its title each time it resumes.
        host.setHeaderTitle(R.string.string_settings_preferences_heading)
        host.setHeaderVisibility(View.VISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before the icon setup below, which reads celsius from it.
        preferences = UserSession.getUser()

        binding.formLayout.setOnClickListener(this)
        binding.usernameInput.setOnClickListener(this)
        binding.passwordInput.setOnClickListener(this)

        // The label starts from the context's current language, not from languagePreference.
        binding.usernameInput.setText(LocaleUtils.getDisplayLanguageName(context))

        if (preferences?.celsius == true) {
            binding.rightIcon.isSelected = false
            binding.leftIcon.isSelected = true
        } else {
            binding.rightIcon.isSelected = true
            binding.leftIcon.isSelected = false
        }
    }

    override fun initViews() {
    }

    /**
     * Stores the code, then builds a Locale from it; for example, code "de" gives Locale("de"),
     * whose capitalized display name fills the label.
     */
    private fun applyLocale(countryCode: CountryCode) {
        preferences?.languagePreference = countryCode.code
        val myLocale = Locale(preferences?.languagePreference)
        binding.usernameInput.setText(LocaleUtils.getCapitalizedDisplayName(context, myLocale))
    }
}
