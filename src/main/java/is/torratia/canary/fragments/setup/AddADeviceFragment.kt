/*
 * Lets the user pick which device to set up during onboarding and sends them to the next setup
 * screen. Taps on either of the two binding views open an acknowledgement dialog, and only its
 * confirm callback runs handleUserAction. That method tracks the choice and checks Bluetooth
 * support. It then either calls goToNextPage with a sensor count or shows a Bluetooth help dialog.
 * goToNextPage relies on currentLocation and activeDevices, which the view model observers set up
 * in onViewCreated keep updated.
 */
package `is`.torratia.canary.fragments.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.analytics.SnowplowTracker
import app.api.models.Device
import app.billing.Subscription2
import databinding.DialogActionBinding
import app.dialogs.DialogFactory
import analytics.events.OnboardingEvent
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.setup.premium_contract.PremiumServiceAddOnFragment
import `is`.torratia.canary.ui.BaseActivity
import `is`.torratia.canary.util.AppUtils
import `is`.torratia.canary.viewmodel.LocationViewModel
import `is`.torratia.canary.util.BluetoothUtils
import screens.OnboardingScreen

class AddADeviceFragment : Hilt_AddADeviceFragment(), View.OnClickListener {

    private val viewModel: LocationViewModel by viewModels()

    /**
     * Returns the same instance as viewModel, so both names refer to one view model.
     */
    private val locationViewModel: LocationViewModel
        get() = viewModel

    private lateinit var binding: DialogActionBinding
    /**
     * Latest subscription emitted by the view model; while still null, goToNextPage always takes
     * the PlaceCanaryFragment branch.
     */
    private var currentLocation: Subscription2? = null
    private var activeDevices = ArrayList<Device>()

    override fun getScreenName(): String = OnboardingScreen.SelectDevice.screen()

    /**
     * Every click goes through the dialog first, and the clicked view is carried along so
     * handleUserAction can tell which option was chosen.
     */
    override fun onClick(view: View) {
        showActionDialog(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogActionBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        fragmentListener.setDrawerEnabledFlexibility(0)
        fragmentListener.enableSideNavigation(true)
        fragmentListener.handleBackNavigation(this, false)
        fragmentListener.setHeaderTitle(R.string.add_canary)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity?)?.showDebugMode()

        binding.run {
            bottomDivider.setOnClickListener(this@AddADeviceFragment)
            topDivider.setOnClickListener(this@AddADeviceFragment)
        }

        // The id parsed from the location_uri argument is written into the view model;
        // requireArguments throws if the fragment has no arguments bundle.
        locationViewModel.locationId.value =
            AppUtils.getIdFromUri(requireArguments().getString("location_uri"))

        locationViewModel.activatedDevices.observe(viewLifecycleOwner) {
            // Clearing before adding makes the list mirror the latest emission instead of
            // accumulating devices across emissions.
            activeDevices.clear()
            activeDevices.addAll(it)
        }
        locationViewModel.subscription.observe(viewLifecycleOwner) {
            currentLocation = it
        }
    }

    private fun goToNextPage(sensorCount: Int) {
        // The add-on screen needs both a membership profile and at least one activated device; for
        // example, a membership with an empty device list still goes to PlaceCanaryFragment.
        if (currentLocation?.hasMembershipProfile() == true && activeDevices.isNotEmpty()) {
            val locationId = AppUtils.getIdFromUri(requireArguments().getString("location_uri"))
            // Falls back to "monthly" when getRecurrence returns null.
            val membershipPlan = currentLocation?.getRecurrence() ?: "monthly"
            this.addFragmentToActivity(
                PremiumServiceAddOnFragment.newInstance(
                    arguments,
                    sensorCount,
                    locationId,
                    membershipPlan
                ), true
            )
        } else {
            this.addFragmentToActivity(
                PlaceCanaryFragment
                    .newInstance(arguments, sensorCount),
                true
            )
        }
    }

    override fun onNavigatedAway() {}

    private fun showActionDialog(view: View) {
        // Navigation happens only through the callback passed here, so the dialog always stands
        // between a tap and the next screen.
        DialogFactory.showSimpleDialog(
            requireContext(),
            { handleUserAction(view) },
            null,
            getString(R.string.tab_getting_started_dialog_title),
            null,
            context?.getString(R.string.got_it),
            null
        )
    }

    private fun handleUserAction(view: View) {
        // The clicked view is matched against the two binding views; a view matching neither does
        // nothing after the dialog.
        when (view) {
            binding.topDivider -> {
                SnowplowTracker.trackEvent(OnboardingEvent.SelectDevice, "Pro")

                if (BluetoothUtils.isBluetoothSupported(requireContext())) {
                    goToNextPage(1)
                } else {
                    val description = getString(R.string.canary_uses_bluetooth)
                    DialogFactory.showBluetoothNotCapableDialog(
                        requireContext(),
                        description,
                        this::openBluetoothProHowTo
                    )
                }
            }
            binding.bottomDivider -> {
                SnowplowTracker.trackEvent(OnboardingEvent.SelectDevice, "FLex")

                if (BluetoothUtils.isBluetoothSupported(requireContext())) {
                    goToNextPage(3)
                } else {
                    val description = getString(R.string.canary_uses_bluetooth)
                    DialogFactory.showBluetoothNotCapableDialog(
                        requireContext(),
                        description,
                        this::openBluetoothFlexHowTo
                    )
                }
            }
        }
    }

    /**
     * optionView is unused and the parameter only fits the callback shape; both how-to methods
     * open the same Bluetooth help type.
     */
    private fun openBluetoothProHowTo(optionView: View) {
        val helpFragment = GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_BLUETOOTH)
        this.showFragment(helpFragment)
    }

    private fun openBluetoothFlexHowTo(optionView: View) {
        val helpFragment = GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_BLUETOOTH)
        this.showFragment(helpFragment)
    }

    companion object {
        @JvmStatic
        fun newInstance(locationUrl: String?): AddADeviceFragment {
            return AddADeviceFragment().apply {
                arguments = Bundle().apply {
                    // Both factories mark the fragment as part of setup; the troubleshooting
                    // variant also stores showSkipBtn under key_isTroubleShooting.
                    putBoolean("key_isSetup", true)
                }
                setLocationUrl(locationUrl)
            }
        }

        @JvmStatic
        fun newInstanceTroubleshooting(
            locationUrl: String?,
            showSkipBtn: Boolean
        ): AddADeviceFragment {
            return AddADeviceFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("key_isSetup", true)
                    putBoolean("key_isTroubleShooting", showSkipBtn)
                }
                setLocationUrl(locationUrl)
            }
        }
    }
}
