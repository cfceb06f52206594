/*
 * Offers a premium service add-on during device setup. It shows a monthly or annual price and a
 * terms text whose bracketed part is colored and opens the terms URL. Its buttons confirm the
 * service, enter a promo code, or decline. onClick dispatches by comparing the clicked view with
 * the binding views. Both the confirmation and a successful promo code show a dialog whose OK
 * opens PlaceCanaryFragment with the same arguments. The promo-code dialog receives this fragment
 * as its StatusCallbacks, and onError passes its non-empty string to
 * LocationViewModel.getPromoSubscription. onViewCreated sets the view model's locationId, and the
 * decline path later reads it back as location.value.
 */
package `is`.torratia.canary.fragments.setup.premium_contract

import app.analytics.SnowplowTracker as AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import callbacks.StatusCallbacks
import com.safedk.android.utils.Logger
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DialogButtonsBinding3
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.setup.PlaceCanaryFragment
import `is`.torratia.canary.fragments.setup.SelectNewDeviceLocationFragment
import `is`.torratia.canary.viewmodel.LocationViewModel
import java.util.regex.Pattern
import screens.OnboardingScreen
import api.model.UserSession
import app.dialogs.DialogFactory
import util.SetupUrls as UrlHelper

@AndroidEntryPoint
class PremiumServiceAddOnFragment : Hilt_PremiumServiceAddOnFragment(), View.OnClickListener, StatusCallbacks {

    private lateinit var binding: DialogButtonsBinding3

    /**
     * Scoped to this fragment by viewModels(), so it lives as long as the fragment rather than the
     * activity.
     */
    private val locationViewModel: LocationViewModel by viewModels()

    /**
     * Read from "location_id" in onViewCreated, and 0 when there are no arguments.
     */
    private var locationId: Int = 0

    private fun openPlaceCanary() {
        // The whole arguments bundle is passed on, so the keys from newInstance and from the
        // original caller both reach PlaceCanaryFragment.
        val fragment = PlaceCanaryFragment.newInstance(arguments, currentDeviceType())
        addFragment(fragment, 1)
    }

    /** The "device_type" argument (0 when absent). */
    private fun currentDeviceType(): Int = arguments?.getInt("device_type") ?: 0

    /**
     * Colors the bracketed part of the terms text.
     */
    private fun applyTermsSpans() {
        val txt = getString(R.string.terms_premium_contract)
        // Group 1 is the text between the brackets. For "Read [Terms] now", m.start() is 5 and the
        // group length is 5, so end = 5 + 5 + 2 = 12; the span covers "[Terms]" including both
        // brackets, which stay in the displayed text.
        val m = Pattern.compile("\\[(.*)\\]").matcher(txt)
        var start: Int
        var end: Int
        while (m.find()) {
            val tc = m.group(1)
            start = m.start()
            end = start + tc.length + 2
            // A new SpannableString is built from the full text on each match and then replaces
            // the view's text.
            val ss = SpannableString(txt)
            ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.linkTextGreen)),
                start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.messageText.text = ss
        }
    }

    override fun onError(error: String) {
        // A null or empty string returns without making a request or showing a dialog.
        if (error.isNullOrEmpty()) {
            return
        }
        val messageString = getString(R.string.sent_confirmation_email)
        val user = UserSession.getUser()
        // The confirmation message is formatted with the user's email before the request, so the
        // success dialog below can use it.
        val message = String.format(messageString, user.email)

        val onOkListener = View.OnClickListener { openPlaceCanary() }
        val onFailedListener = View.OnClickListener { }

        val authResult = locationViewModel.getPromoSubscription(error)
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed.
        // On success, the dialog's OK opens PlaceCanaryFragment. On failure, the dialog has an
        // empty message and a button that does nothing.
        authResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                AnalyticsTracker.trackScreen(OnboardingScreen.PromoAppliedUpsellSuccess)
                val context = requireContext()
                val title = getString(R.string.promo_code_applied)
                val yes = getString(R.string.ok_string)
                DialogFactory.showTitledDialog(context, onOkListener, title, message, yes, R.drawable.greendrcheck)
            } else if (result.isFailure) {
                val context = requireContext()
                val title = getString(R.string.promo_code_error)
                val ok = getString(R.string.try_again_string)
                DialogFactory.showTitledDialog(context, onFailedListener, title, "", ok, R.drawable.redx)
            }
        }
    }

    override fun onLoaded() { }

    override fun getScreenName(): String {
        return ""
    }

    override fun onClick(v: View) {
        // Identity checks against the binding views; clicks on any other view fall through and do
        // nothing.
        when {
            v === binding.cancelButton -> {
                // No request is made on this path; the dialog's OK goes straight to
                // PlaceCanaryFragment.
                val user = UserSession.getUser()

                val messageString = getString(R.string.sent_confirmation_email)
                val message = String.format(messageString, user.email)
                val onOkListener = View.OnClickListener { openPlaceCanary() }

                val navigationText = getString(R.string.all_set_premium_service_active)
                DialogFactory.showTitledDialog(requireContext(), onOkListener, navigationText, message,
                    getString(R.string.ok_string), R.drawable.greendrcheck)
            }

            v === binding.confirmButton -> {
                // This fragment is passed as the dialog's StatusCallbacks, so its onError and
                // onDismissed receive the dialog's results.
                DialogFactory.showActionInputDialog(requireContext(), this,
                    requireContext().getString(R.string.enter_code),
                    null, requireContext().getString(R.string.tap_here))
            }

            v === binding.actionButton -> {
                val noOpListener = View.OnClickListener { }

                val yesLinkListener = View.OnClickListener {
                    // location is kept active by the empty observer added in onViewCreated. The !!
                    // throws if the location has not loaded when Yes is tapped. This local shadows
                    // the locationId field.
                    val locationId = locationViewModel.location.value?.id!!
                    val fragment = SelectNewDeviceLocationFragment.newInstance(locationId)
                    addFragment(fragment, 1)
                }

                // helpListener is a property initialized when the fragment is constructed, so it
                // is already set before any click arrives.
                DialogFactory.showDeclineDialog(requireContext(), noOpListener, yesLinkListener,
                    helpListener, "device_upsell_plan")
            }

            v === binding.messageText -> {
                val message = UrlHelper.termsUrl()
                // The terms URL is opened through ACTION_VIEW by whichever app handles it.
                val uri = Uri.parse(message)
                val launch = Intent(Intent.ACTION_VIEW, uri)
                startActivitySafely(this, launch)
            }
        }
    }

    override fun onDismissed() {
        val context = requireContext()
        // Uses the same "device_upsell_plan" tag as the decline and help dialogs.
        DialogFactory.showCallUsDialog(context, helpListener, "device_upsell_plan")
    }

    private val helpListener = View.OnClickListener {
        val context = requireContext()
        DialogFactory.showCallSupportDialog(context, "device_upsell_plan")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogButtonsBinding3.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        actionBarHelper.setHeaderTitle(R.string.sub_upsell_title)
        actionBarHelper.resetHeader()
        actionBarHelper.bindHeader(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancelButton.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
        binding.messageText.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)

        // Falls back to "monthly" when the key is missing. It is null only when there are no
        // arguments; then, or for any value other than the two below, the title text is not set.
        val recurringBundle = arguments?.getString("recurring_type", "monthly")

        locationId = arguments?.getInt("location_id") ?: 0

        // Setting locationId is what the view model's location is loaded from; the empty observer
        // keeps that LiveData active.
        locationViewModel.locationId.value = locationId

        locationViewModel.location.observe(viewLifecycleOwner) { }

        val user = UserSession.getUser()

        when (recurringBundle) {
            "monthly" -> {
                // The prices are fixed amounts passed through user.formatPrice, and the string
                // resource chosen depends on the plan.
                val monthPrice = user.formatPrice(2.99)
                binding.titleText.text = getString(R.string.entitlement_option_monthly_price, monthPrice)
            }
            "annual" -> {
                val annualPrice = user.formatPrice(29.99)
                binding.titleText.text = getString(R.string.entitlement_option_annual_price, annualPrice)
            }
        }

        // Runs after binding is inflated, because it writes into messageText.
        applyTermsSpans()
    }

    companion object {

        @JvmStatic
        fun newInstance(args: Bundle?, device_type: Int, locationId: Int, recurring: String): PremiumServiceAddOnFragment {
            // The caller's Bundle itself (the keys below overwrite its own): the device that a
            // later search registers stays there when the user goes back to the caller.
            val extras = (args ?: Bundle()).apply {
                putString("recurring_type", recurring)
                putInt("location_id", locationId)
                putInt("device_type", device_type)
            }
            return PremiumServiceAddOnFragment().apply { arguments = extras }
        }

        /** Logs the call and starts the activity unless the intent is null. */
        @JvmStatic
        fun startActivitySafely(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
