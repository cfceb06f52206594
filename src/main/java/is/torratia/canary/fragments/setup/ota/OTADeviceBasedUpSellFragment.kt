/*
 * Presents a premium-service upsell during device setup and schedules the subscription either with
 * or without a promo code. A DeviceDetailViewModel, keyed by the "uuid" argument that newInstance
 * stores, supplies the monthly price for the title, the location used in analytics, and the
 * current subscription's recurrence. applyPromoCode asks the view model to schedule and then shows
 * a success or failure dialog. The cancel button schedules without a code, and the confirm button
 * opens an input dialog that receives this fragment as its StatusCallbacks. The action button
 * skips ahead, reporting the First step to navigator just as a successful schedule does once its
 * dialog is dismissed.
 */
package `is`.torratia.canary.fragments.setup.ota

import app.adapters.FlowNavigator.StepListener
import app.analytics.SnowplowTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.billing.Subscription
import callbacks.StatusCallbacks
import app.cards.DeviceDetailViewModel
import app.databinding.DialogButtonsBinding3 as DialogButtonsBinding
import analytics.events.OnboardingEvent
import `is`.torratia.canary.R
import java.util.regex.Pattern
import app.api.model.LocationModel
import app.purchase.PurchaseAction
import screens.OnboardingScreen
import api.model.UserSession
import app.dialogs.DialogFactory
import util.SetupUrls
import app.dialogs.ViewModelFactories

class OTADeviceBasedUpSellFragment : Fragment(), View.OnClickListener, StatusCallbacks {

    private lateinit var binding: DialogButtonsBinding

    private lateinit var deviceViewModel: DeviceDetailViewModel

    /**
     * Filled from the view model's location and read only for the location id in analytics events;
     * it is null until the first location emission arrives.
     */
    var device: LocationModel? = null

    var subscription: Subscription? = null

    /**
     * Assigned by the host flow; if it is null, both skipping and dismissing the success dialog
     * leave the user on this screen.
     */
    var navigator: StepListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogButtonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            cancelButton.setOnClickListener(this@OTADeviceBasedUpSellFragment)
            messageText.setOnClickListener(this@OTADeviceBasedUpSellFragment)
            confirmButton.setOnClickListener(this@OTADeviceBasedUpSellFragment)
            actionButton.setOnClickListener(this@OTADeviceBasedUpSellFragment)
        }

        deviceViewModel =
            ViewModelProvider(this, ViewModelFactories.viewModelFactory(requireContext())).get(
                DeviceDetailViewModel::class.java
            )

        // Setting the UUID is what points the view model at this device. A missing "uuid" key
        // yields an empty string, while a fragment with no arguments at all yields null.
        deviceViewModel.devicesUUID.value = arguments?.getString("uuid", "")

        deviceViewModel.getMonthlyPriceLabel().observe(viewLifecycleOwner) {
            binding.titleText.text = it
        }

        deviceViewModel.location.observe(viewLifecycleOwner) {
            device = it
        }

        applyTermsLink()
    }

    // Colors the bracketed part of the terms text as a link.
    private fun applyTermsLink() {

        val link = getString(R.string.terms_premium_contract)

        // The group is greedy, so when the text holds several bracket pairs it runs from the first
        // '[' to the last ']'.
        val pattern = Pattern.compile("\\[(.*)\\]")
        val matcher = pattern.matcher(link)

        // If the text has no brackets, messageText keeps the text from its layout and no color is
        // applied.
        if (matcher.find()) {
            val linkedString = matcher.group(1)
            // start and end include both brackets. For example, in "See [Terms] here" the group is
            // "Terms" at index 5, so start is 4 and end is 4 + 5 + 2 = 11, which covers "[Terms]".
            // The brackets stay visible in the shown text.
            val start = link.indexOf(linkedString) - 1
            val end = start + linkedString.length + 2
            val termsLink = SpannableString(link)
            termsLink.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.blue
                    )
                ), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.messageText.text = termsLink
        }
    }

    /**
     * Logs the promo code event, then schedules the subscription using the received string as the
     * promo code.
     */
    override fun onError(error: String) {
        SnowplowTracker.trackEvent(
            PurchaseAction.ApplyPromoCode,
            PurchaseAction.ApplyPromoCode.category()
        )

        applyPromoCode(error.toString())
    }

    override fun onLoaded() {
    }

    override fun onClick(v: View) {
        // Cancel schedules with no code, so applyPromoCode skips the promo-success analytics but
        // still shows the success dialog.
        if (v == binding.cancelButton) {
            SnowplowTracker.trackEvent(
                PurchaseAction.AddPremiumService,
                PurchaseAction.AddPremiumService.category()
            )

            applyPromoCode(null)
        } else if (v == binding.confirmButton) {
            // This fragment is passed as the dialog's StatusCallbacks.
            DialogFactory.showActionInputDialog(
                requireContext(), this,
                getString(R.string.apply_coupon),
                null,
                getString(R.string.enter_promo_code_hint)
            )

            SnowplowTracker.trackEvent(
                PurchaseAction.EnterPromoCode,
                PurchaseAction.EnterPromoCode.category()
            )
        } else if (v == binding.actionButton) {
            SnowplowTracker.trackEvent(
                PurchaseAction.SkipUpsell,
                PurchaseAction.SkipUpsell.category()
            )

            // Skipping advances the flow without scheduling any subscription.
            navigator?.navigateTo(
                OTADeviceBasedUpSellFragment::class.java,
                StepListener.FlowStep.First
            )

        } else if (v == binding.messageText) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SetupUrls.termsUrl())))
        }
    }


    /**
     * Schedules the subscription and shows a dialog for the result. The recurrence falls back to
     * "monthly" when either the subscription or its recurrence is null. The email text is built
     * before the request from the signed-in user's email. The result is observed with the view
     * lifecycle, so it is not delivered if the view has been destroyed first.
     */
    private fun applyPromoCode(code: String?) {

        val recurrence = deviceViewModel.subscription.value?.getRecurrence() ?: "monthly"

        val emailText =
            String.format(getString(R.string.sent_confirmation_email), UserSession.getUser().email)

        deviceViewModel.scheduleSubscription(recurrence, code).observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // Promo analytics fire only when a non-empty code was sent; an empty or null code
                // still reaches the success dialog.
                if (!code.isNullOrEmpty()) {
                    SnowplowTracker.trackScreen(OnboardingScreen.PromoAppliedUpsellSuccess)
                    SnowplowTracker.trackEvent(
                        OnboardingEvent.PromoCodeSuccess, locationId = device?.id
                    )
                }
                DialogFactory.showTitledDialog(
                    requireContext(),
                    View.OnClickListener {
                        // Dismissing the success dialog is the step that advances the flow.
                        navigator?.navigateTo(
                            OTADeviceBasedUpSellFragment::class.java,
                            StepListener.FlowStep.First
                        )
                    },
                    getString(R.string.all_set_premium_service_active),
                    emailText,
                    getString(R.string.got_it_label),
                    R.drawable.ic_schedule
                )
            } else if (it.isFailure) {
                // On failure the dialog's click handler does nothing, so the user stays here and
                // can retry or skip.
                SnowplowTracker.trackScreen(OnboardingScreen.PromoFailedUpsellFailure)
                SnowplowTracker.trackEvent(
                    OnboardingEvent.PromoCodeFail,
                    locationId = device?.id
                )
                DialogFactory.showTitledDialog(
                    requireContext(),
                    View.OnClickListener {

                    },
                    getString(R.string.promo_code_error),
                    "",
                    getString(R.string.ok),
                    R.drawable.warning_icon
                )
            }
        }
    }

    companion object Factory {

        /**
         * Stores the uuid under the same "uuid" key that onViewCreated reads back.
         */
        @JvmStatic
        fun newInstance(uuid: String): OTADeviceBasedUpSellFragment {
            val fragment =
                OTADeviceBasedUpSellFragment()

            val args = Bundle()
            args.putString("uuid", uuid)
            fragment.arguments = args

            return fragment
        }
    }

}
