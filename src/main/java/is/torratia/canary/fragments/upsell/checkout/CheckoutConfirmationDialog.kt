/*
 * Bottom-sheet dialog fragment where the user picks an annual or monthly plan for a device and
 * confirms it. The Factory stores the device uuid, subscription type and coupon as arguments.
 * onViewCreated labels both options and starts two view-model price lookups whose results fill
 * each option and the header. Taps on an option move the selection, and the action button requests
 * the selected duration, shows a loading dialog until the result arrives, then either closes and
 * notifies the listener or shows an error.
 */
package `is`.torratia.canary.fragments.upsell.checkout

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.billing.Invoice
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ManageServicesBinding
import app.dialogs.DialogFactory.showHeaderOnlyDialog
import app.dialogs.DialogFactory.showSizedMessageDialog
import drawable.BaseDatabaseService
import `is`.torratia.canary.R
import `is`.torratia.canary.util.AppUtils
import org.json.JSONException
import retrofit.RetrofitError
import app.databinding.ItemDetailBinding3

// A plan option's views as ItemDetailBinding3 names them (in the order of the option's ids).
private val ItemDetailBinding3.badge get() = titleText
private val ItemDetailBinding3.basePriceText get() = subtitleText
private val ItemDetailBinding3.currencyText get() = descriptionText
private val ItemDetailBinding3.description get() = valueText
private val ItemDetailBinding3.priceText get() = captionText
private val ItemDetailBinding3.title get() = footerText
/**
 * The option's root is its toggle, so firstToggle.root and firstToggle.toggle are the same view
 * and share one selected state.
 */
private val ItemDetailBinding3.toggle get() = root

@AndroidEntryPoint
class CheckoutConfirmationDialog : Hilt_CheckoutConfirmationDialog(), View.OnClickListener {
    private val viewModel: CheckoutConfirmationViewModel by viewModels()

    private lateinit var binding: ManageServicesBinding

    /**
     * Each stays null until its lookup succeeds; until then, selecting that option leaves the
     * header text unchanged.
     */
    private var annualDetails: Invoice? = null
    private var monthlyDetails: Invoice? = null
    override val trackingName: String = "pm_confirm_address"

    private var listener: ConfirmationListener? = null

    interface ConfirmationListener {
        fun onSuccess()
    }

    fun setConfirmationListener(listener: ConfirmationListener) {
        this.listener = listener
    }

    /**
     * Makes the bottom sheet container transparent once the dialog is shown.
     */
    private fun expandBottomSheet(bottomSheetInterface: DialogInterface) {
        // Assumes super.onCreateDialog produced a BottomSheetDialog; any other dialog type makes
        // this cast throw ClassCastException.
        val dialog = bottomSheetInterface as BottomSheetDialog
        // If no view has this id, the safe call leaves the background untouched.
        val bottomSheet: View? = dialog.findViewById(com.zendesk.sdk.R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Keeps exactly one option selected, because onClick derives the duration from firstToggle
     * alone. If the invoice is not loaded yet, the monthly observer sets the header later, since
     * it checks the selection.
     */
    private fun selectMonthly(v: View) {
        binding.secondToggle.toggle.isSelected = true
        binding.firstToggle.toggle.isSelected = false

        monthlyDetails?.let { subscriptionDetail ->
            binding.titleText.text = getString(R.string.manage_services_title_monthly, subscriptionDetail.formattedPrice)
        }
    }

    private fun selectAnnual(v: View) {
        binding.secondToggle.toggle.isSelected = false
        binding.firstToggle.toggle.isSelected = true

        annualDetails?.let { subscriptionDetail ->
            binding.titleText.text = getString(R.string.manage_services_title_annual, subscriptionDetail.formattedPrice)
        }
    }

    override fun onClick(view: View?) {
        // Compared by identity; the option rows have their own listeners and never reach this
        // method.
        if (view == binding.appButton) {
            // Null when newInstance was called without a coupon.
            val couponCode = requireArguments().getString("coupon")
            val ctx = requireContext()
            val dialog = showSizedMessageDialog(ctx, getString(R.string.loading_dialog_message))
            val subscriptionType = requireArguments().getString("subscription_type", "device_premium_service")
            // Annual selected gives "annual"; any other state, including neither selected, gives
            // "monthly".
            val duration = if (binding.firstToggle.root.isSelected) "annual" else "monthly"
            val invoice = viewModel.getSubscriptionPrices(duration, subscriptionType, couponCode)
            // Each tap adds another observer and another loading dialog; the loading dialog is
            // dismissed before either outcome is handled.
            invoice.observe(viewLifecycleOwner, { result ->
                dialog.dismiss()

                result.onSuccess {
                    // The qualified this reaches the fragment's own dialog, not the local loading
                    // dialog, so the bottom sheet closes before the listener is told.
                    this@CheckoutConfirmationDialog.dialog?.dismiss()
                    listener?.onSuccess()
                }

                result.onFailure { throwable  ->
                    try {
                        // The error dialog is built from the failure cast to RetrofitError; when
                        // its body is no JSON, the failure's own message is shown.
                        showHeaderOnlyDialog(requireContext(), AppUtils.getErrorMessageFromRetrofit(throwable as RetrofitError))
                    } catch (e: JSONException) {
                        // Fallback when the error body cannot be parsed: the failure's message, or
                        // its toString when the message is null.
                        showHeaderOnlyDialog(requireContext(), throwable.message ?: throwable.toString())
                    }
                }
            })
        } else if(view == binding.imageButton){
            // The image button only closes the sheet, without notifying the listener.
            dialog?.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Runs once the dialog is shown, when the bottom sheet container exists and can be found.
        dialog.setOnShowListener { shownDialog -> expandBottomSheet(shownDialog) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ManageServicesBinding.inflateAttached(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val deviceUuid = requireArguments().getString("device_uuid")
        val subscriptionType = requireArguments().getString("subscription_type", "device_premium_service")
        binding.imageButton.setOnClickListener(this)
        binding.appButton.setOnClickListener(this)
        binding.secondToggle.title.setText(R.string.manage_services_monthly_title)
        binding.firstToggle.title.setText(R.string.manage_services_annual_title)
        binding.secondToggle.description.setText(R.string.manage_services_monthly_description)
        binding.firstToggle.description.setText(R.string.manage_services_annual_description)
        binding.secondToggle.badge.visibility = View.GONE
        // The method references accept the clicked view, which both select methods ignore.
        binding.secondToggle.root.setOnClickListener(this::selectMonthly)
        binding.firstToggle.root.setOnClickListener(this::selectAnnual)
        // Set before the price lookups below are started.
        viewModel.deviceUuid.value = deviceUuid
        // Annual is the initial choice, so the annual observer writes the header unless the user
        // switches first.
        binding.firstToggle.toggle.isSelected = true

        val mDrawableMonthly: GradientDrawable = BaseDatabaseService(50f)
        mDrawableMonthly.setColor(ContextCompat.getColor(requireContext(), R.color.canary_orange_500))
        // rounded background for the annual option's badge
        binding.firstToggle.badge.setBackground(mDrawableMonthly)

        // Any other subscription type keeps the button text the layout provides.
        if(subscriptionType == "device_premium_service"){
            binding.appButton.setText(R.string.auto_checkout_confirmation_get_canary_care)
        }else if(subscriptionType == "pro_monitoring"){
            binding.appButton.setText(R.string.auto_checkout_confirmation_get_canary_pro)
        }

        val couponCode = requireArguments().getString("coupon")
        // Only success is handled, so a failed lookup leaves that option's price fields as the
        // layout set them.
        val monthly = viewModel.getSubscriptionsByDevice("monthly", subscriptionType, couponCode)
        monthly.observe(viewLifecycleOwner, { result ->
           result.onSuccess { subscriptionDetail ->
                binding.secondToggle.priceText.text = subscriptionDetail.cents
                binding.secondToggle.basePriceText.text = subscriptionDetail.roundedBasePrice
                binding.secondToggle.currencyText.text = subscriptionDetail.currencySymbol
                monthlyDetails = subscriptionDetail

                // Example: if the annual option is selected when the monthly price arrives, only
                // the monthly option's texts change and the header stays annual.
                if(binding.secondToggle.toggle.isSelected){
                    binding.titleText.text = getString(R.string.manage_services_title_monthly, subscriptionDetail.formattedPrice)
                }
            }
        })
        val annual = viewModel.getSubscriptionsByDevice("annual", subscriptionType, couponCode)
        annual.observe(viewLifecycleOwner, { result ->
            result.onSuccess { subscriptionDetail ->
                binding.firstToggle.priceText.text = subscriptionDetail.cents
                binding.firstToggle.basePriceText.text = subscriptionDetail.roundedBasePrice
                binding.firstToggle.currencyText.text = subscriptionDetail.currencySymbol
                annualDetails = subscriptionDetail

                if (binding.firstToggle.toggle.isSelected) {
                    binding.titleText.text = getString(R.string.manage_services_title_annual, subscriptionDetail.formattedPrice)
                }
            }
        })
    }


    companion object Factory {
        fun newInstance(deviceUUID: String, subscriptionType: String, coupon: String? = null): CheckoutConfirmationDialog {
            val dialog = CheckoutConfirmationDialog()
            // A null coupon is stored as null, so the later getString("coupon") calls return null.
            val bundle = bundleOf("device_uuid" to deviceUUID, "subscription_type" to subscriptionType, "coupon" to coupon)
            dialog.arguments = bundle
            return dialog
        }
    }
}
