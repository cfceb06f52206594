/*
 * Runs the free-trial membership step of setup for one device, whose UUID arrives in the arguments
 * set by newInstance. That UUID is passed to the view model, which loads the device and then its
 * location; both feed the membership page URL. The button opens that page in WebActivity for a
 * result. Tapping titleText instead shows a dialog offering a retry or a skip. An OK result makes
 * the fragment observe the subscription state, and a matching membership pops this fragment and
 * notifies dismissListener.
 */
package `is`.torratia.canary.fragments.setup.freetrial

import app.analytics.Analytics
import app.analytics.SnowplowTracker
import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.billing.Subscription2
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ButtonTextBinding
import `is`.torratia.canary.R
import `is`.torratia.canary.ui.WebActivity
import app.api.model.LocationModel
import app.api.models.Device
import app.purchase.PurchaseAction
import app.purchase2.PurchaseUpsellScreen
import app.dialogs.DialogFactory
import util.SetupUrls

@AndroidEntryPoint
class StartFreeMembershipFragment :
    Hilt_StartFreeMembershipFragment(),
    View.OnClickListener {
  /**
   * These getters read the latest LiveData value, so they are null until the view model has loaded
   * data. switchMap sources only load while observed, which is why onViewCreated keeps observers
   * attached.
   */
  private val device: Device?
    get() = viewModel.device.value

  private val location: LocationModel?
    get() = viewModel.location.value

  val viewModel by viewModels<StartFreeMembershipViewModel>()

  var dismissListener: DismissListener? = null

  private var binding: ButtonTextBinding? = null

  /**
   * Registered during initialization because the Activity Result API needs registration before the
   * fragment is started. Both the button and the retry handler launch through it, so every payment
   * result ends in onPaymentResult.
   */
  private val resultLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      onPaymentResult(result)
    }

  private fun setLoading(loading: Boolean, message: String) {
    showLoading(loading, message)
  }

  override fun getScreenName(): String =
    PurchaseUpsellScreen.PurchaseUpsellPsOnboardingFreeTrial.screen()

  fun onEmptyHook() {
    // no-op
  }

  /**
   * Compares the clicked view against the bound views; if binding is null, neither branch matches
   * and the click is ignored.
   */
  override fun onClick(v: View) {
    when (v) {
      binding?.button -> {
        Analytics.logEvent(
            "membership", "activate_trial_add", null, device?.uuid, device?.locationCode, null)
        // Location and deviceId may still be null here if the view model has not finished loading;
        // they are passed through as they are.
        val url = SetupUrls.membershipUrl(location, requireContext(), true, device?.deviceId)
        val title = getString(R.string.membership)
        val intent = WebActivity.newInstance(context, url, title, true)
        resultLauncher.launch(intent)

        SnowplowTracker.trackEvent(PurchaseAction.StartFreeTrial)
        SnowplowTracker.trackScreen(PurchaseUpsellScreen.PurchaseAndroidWebview)
      }
      binding?.titleText -> {
        SnowplowTracker.trackEvent(PurchaseAction.SkipFreeTrial)
        SnowplowTracker.trackScreen(PurchaseUpsellScreen.PurchaseUpsellPsOnboardingFreeTrialModal)
        // Offers a retry, which reopens the same payment page, or a skip, which ends this step
        // through dismissListener.
        DialogFactory.showOptionsDialog(
            requireContext(),
            { view -> onRetryActivateClick(view) },
            null,
            { onSkipClick(it) },
            R.drawable.ic_question,
            getString(R.string.activation_failed),
            getString(R.string.dialog_title_activate_retry),
            getString(R.string.activate),
            null,
            getString(R.string.continue_setup),
        )
      }
    }
  }

  /* Handlers for the dialog shown after skipping the free trial */
  private fun onRetryActivateClick(view: View) {
    // Same launch as the button path, but it logs a retry event and tracks the modal's start
    // event.
    Analytics.logEvent(
        "membership", "activate_trial_add_retry", null, device?.uuid, device?.locationCode, null)
    val url = SetupUrls.membershipUrl(location, requireContext(), true, device?.deviceId)
    val title = getString(R.string.membership)
    val intent = WebActivity.newInstance(context, url, title, true)
    resultLauncher.launch(intent)

    SnowplowTracker.trackScreen(PurchaseUpsellScreen.PurchaseAndroidWebview)
    SnowplowTracker.trackEvent(PurchaseAction.StartFreeTrialModal)
  }

  private fun onSkipClick(view: View) {
    Analytics.logEvent(
        "membership", "activate_trial_skip", null, device?.uuid, device?.locationCode, null)
    // Skipping only notifies the listener; unlike a confirmed membership, it does not pop the back
    // stack.
    dismissListener?.onDismiss()
    SnowplowTracker.trackEvent(PurchaseAction.SkipFreeTrialModal)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    val bind = ButtonTextBinding.inflate(inflater, container, false)
    binding = bind
    return bind.root
  }

  override fun onResume() {
    super.onResume()
    fragmentListener.setHeaderTitle(R.string.membership)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The header is locked unchecked and disabled, so it serves only to show the in-trial message.
    binding!!.headerLayout.setChecked(false)
    binding!!.headerLayout.setEnabled(false)
    binding!!.headerLayout.setMessage(getString(R.string.in_trial))
    // Observed only to keep the device and location sources active.
    viewModel.device.observe(viewLifecycleOwner) {}
    viewModel.location.observe(viewLifecycleOwner) {}

    // Setting deviceUuid starts the chain of loads: the device, then its location. A missing key
    // yields null.
    viewModel.deviceUuid.value = requireArguments().getString(KEY_DEVICE)
    binding!!.button.setOnClickListener(this)
    binding!!.titleText.setOnClickListener(this)
  }

  /**
   * Any non-OK code, such as the web page being closed, is only tracked; the user stays on this
   * screen.
   */
  private fun onPaymentResult(result: ActivityResult) {
    if (result.resultCode == RESULT_OK) {
      setLoading(true, getString(R.string.activating))
      val resultLiveData = viewModel.getSubscriptionResult()
      // Each OK result attaches a new observer bound to the view lifecycle, so repeated payments
      // add more handlers.
      resultLiveData.observe(viewLifecycleOwner, SubscriptionResultHandler(this)::handleResult)
    } else {
      SnowplowTracker.trackEvent(PurchaseAction.PaymentWebviewClose)
    }
  }

  private class SubscriptionResultHandler(
      private val fragment: StartFreeMembershipFragment,
  ) {
    /**
     * A failed Result or a null device gives a null or false check. In that case the loader is
     * hidden and the user stays here; only true pops and dismisses.
     */
    fun handleResult(result: Result<Subscription2>) {
      val device = fragment.viewModel.device.value
      fragment.setLoading(false, fragment.getString(R.string.activating))
      val subscription = result.getOrNull()
      val hasSubscription = subscription?.hasMembershipForDevice(device?.serialNumber)
      if (hasSubscription == true) {
        fragment.parentFragmentManager.popBackStack()
        fragment.dismissListener?.onDismiss()
      }
    }
  }

  companion object Factory {
    private const val KEY_DEVICE = "key_device"

    fun newInstance(device: String) =
        StartFreeMembershipFragment().apply {
          arguments =
              Bundle().apply {
                putString(KEY_DEVICE, device)
              }
        }
  }

  interface DismissListener {
    fun onDismiss()
  }
}
