/*
 * Guides the user through location setup before the SafeTrek connection. The primary button runs
 * requestLocationAccess, which opens location settings if GPS is off, asks for coarse and fine
 * permission, then asks for background permission where needed, and finally opens the pin screen
 * or a web authorization page. Permission results arrive through the two launchers, and each grant
 * calls requestLocationAccess again, so the checks restart from the top. The secondary button
 * hides the experience and pushes that setting to the server. The web page's result returns to
 * onActivityResult, which stores the redirect's tokens in the arguments before moving on.
 */
package `is`.torratia.canary.fragments.setup.safetrek

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.analytics.Analytics
import app.api.CustomerApi
import app.dialogs.DialogFactory
import app.dialogs.LocationPermissions
import app.dialogs.OfferUtil
import app.databinding.ActionButtonsBinding3
import api.model.UserSession
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.safetrek.SafeTrekPinFragment
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.ui.WebActivity
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import services.database.CustomerDatabaseService

class SafeTrekLocationPermissionsFragment : SettingsFragment(), View.OnClickListener {

    private lateinit var binding: ActionButtonsBinding3

    /**
     * Both launchers are registered as property initializers, so they exist before the fragment is
     * created, as the activity result API requires.
     */
    private val locationPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onPermissionsResult(it)
        }

    private val backgroundLocationLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onBackgroundPermissionResult(it)
        }

    override fun getScreenName(): String = ""

    override fun initViews() {}

    private fun onPermissionsResult(permissionsResult: Map<String, Boolean>) {
        // True if any requested permission was granted, so coarse alone counts: {coarse=true,
        // fine=false} gives true.
        val fineAccessAccepted: Boolean =
            permissionsResult.entries.any { entry ->
                entry.value
            }

        if (fineAccessAccepted) {
            // When background access is still needed, an explanation dialog is shown first, and
            // only its allow button starts the background request.
            if (LocationPermissions.needsBackgroundLocationPermission(context)) {
                DialogFactory.showSimpleDialog(
                    requireContext(),
                    this::onBackgroundPermissionDialogClick,
                    null,
                    getString(R.string.permission_background_usage_message),
                    getString(R.string.dialog_permission_background),
                    getString(R.string.dialog_permission_allow),
                    getString(R.string.cancel)
                )
            } else {
                requestLocationAccess()
            }
        }
    }

    private fun onBackgroundPermissionDialogClick(view: View) {
        // The background permission can only be requested on API 29 and later, so on older
        // versions the dialog's allow button does nothing.
        if (SDK_INT >= Build.VERSION_CODES.Q) {
            backgroundLocationLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
    }

    private fun onBackgroundPermissionResult(permissionGranted: Boolean) {
        if (permissionGranted) {
            requestLocationAccess()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.floatPrimary -> requestLocationAccess()
            R.id.floatSecondary -> {

                Analytics.trackEvent(
                    "panic_button",
                    "member_setup_hide"
                )

                // The in-memory setting is changed first, so the same settings object is both sent
                // to the server and saved locally.
                UserSession.getSettings().displaySafetrekExperience = false

                DialogFactory.showSimpleDialog(
                    requireContext(),
                    this::onCancelDialogClick,
                    null,
                    getString(R.string.dialog_panic_button_hide_message),
                    null,
                    getString(R.string.dialog_panic_button_hide),
                    null
                )

                // The application context is captured here so the callback never calls
                // requireContext, which throws if this fragment has already been detached, for
                // example after the dialog finishes the activity.
                val appContext = requireContext().applicationContext
                CustomerApi.updateCustomerSettingsEntry(UserSession.getSettings(), object :
                    Callback<Void> {
                    override fun success(t: Void?, response: Response) {
                        CustomerDatabaseService.saveCustomerSettings(
                            appContext,
                            UserSession.getSettings()
                        )
                    }

                    // On failure the local database keeps its old value, while the in-memory
                    // setting stays false for the rest of the session.
                    override fun failure(error: RetrofitError) {
                        // do nothing
                    }
                })
            }
        }
    }

    private fun onCancelDialogClick(view: View) {
        activity?.finish()
    }

    private fun requestLocationAccess() {

        // Nothing waits for the settings screen to return, so after enabling GPS the user must tap
        // the button again to continue.
        if (!LocationPermissions.isGpsEnabled(context)) {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            return
        }

        if (LocationPermissions.isLocationPermissionMissing(context)) {
            locationPermissionsLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        } else {
            // On API 29 and later, background location is asked first; its grant comes back
            // through onBackgroundPermissionResult, which calls this method again.
            if (SDK_INT >= Build.VERSION_CODES.Q &&
                LocationPermissions.needsBackgroundLocationPermission(context)) {
                backgroundLocationLauncher.launch(
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            } else {
                // An existing connection goes straight to the pin screen. Otherwise the web page
                // is opened with request code 36980, and onActivityResult matches that code.
                if (UserSession.getSettings().safetrekConnected) {
                    host.addFragment(newFragmentInstance(SafeTrekPinFragment::class.java), 1)
                } else {
                    val url = OfferUtil.getSafeTrekAuthUrl()

                    val title = getString(R.string.connect_safetrek)
                    val webIntent =
                        WebActivity.newInstance(
                            context,
                            url,
                            title,
                            true
                        )
                    startActivityForResult(webIntent, 36980)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent container. The buttons get their listeners later, in
        // onViewCreated.
        binding = ActionButtonsBinding3.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.primaryButton.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results without an intent are ignored. If the redirect has no data Uri, nothing happens
        // and the flow stops here.
        if (requestCode == 36980 && data != null) {
            val redirectUrl = data.data
            redirectUrl?.let {
                // Missing query parameters give null, and that null is still stored under the key.
                val accessToken: String? = it.getQueryParameter("access_token")
                val refreshToken: String? = it.getQueryParameter("refresh_token")

                // requireArguments throws if this fragment was created without an arguments
                // bundle, so one must always be set.
                requireArguments().putString(
                    "access_token",
                    accessToken
                )

                requireArguments().putString(
                    "refresh_token",
                    refreshToken
                )

                addFragment(newFragmentInstance(SafeTrekButtonPressFragment::class.java), 5)
            }
        }
    }

    companion object
}
