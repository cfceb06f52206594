/*
 * Asks for location permission as one step of a setup flow and reports the answer to analytics and
 * to the flow. onViewCreated reads the device id from the arguments, passes it to a
 * DeviceDetailViewModel scoped to this fragment, and caches each location that view model emits in
 * device. A button tap logs an analytics event and requests coarse and fine location together. The
 * permission result logs allow or deny, tagged with the cached device id, and then hands control
 * to the StepListener.
 */
package `is`.torratia.canary.fragments.setup.ota

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import analytics.events.OnboardingEvent
import app.adapters.FlowNavigator.StepListener
import app.analytics.SnowplowTracker as AnalyticsTracker
import app.api.model.LocationModel
import app.cards.DeviceDetailViewModel
import app.databinding.ImageButtonBinding2
import app.dialogs.ViewModelFactories
import screens.OnboardingScreen

class OTALocationServicesFragment : Fragment(), View.OnClickListener {

    var listener: StepListener? = null
    /**
     * Registration happens in a property initializer, so it runs when the fragment is constructed;
     * the Activity Result API requires registration before the fragment is started.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onPermissionsResult)

    /**
     * Stays null until the location LiveData first delivers a value, so analytics events sent
     * before that carry a null location id.
     */
    private var device: LocationModel? = null
    private lateinit var deviceViewModel: DeviceDetailViewModel
    private lateinit var binding: ImageButtonBinding2

    private fun onPermissionsResult(map: Map<String, Boolean>) {
        // Any granted location permission counts as allowing access.
        val event = if (map.values.any { it }) OnboardingEvent.AllowWhileUsingApp else OnboardingEvent.DontAllow
        AnalyticsTracker.trackEvent(event, locationId = device?.id)
        // Moves on with the First step whether the user granted or denied the permission; only the
        // analytics event differs.
        listener?.navigateTo(OTALocationServicesFragment::class.java, StepListener.FlowStep.First)
    }

    private fun onDeviceChanged(device: LocationModel?) {
        this.device = device
    }

    override fun onClick(v: View?) {
        if (v === binding.button) {
            AnalyticsTracker.trackEvent(OnboardingEvent.EnableLocationAccess, locationId = device?.id)
            // The result map is keyed by these two permission names; granting either one makes
            // onPermissionsResult report AllowWhileUsingApp.
            permissionLauncher.launch(arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        binding = ImageButtonBinding2.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        val deviceUUID = arguments?.getString(DEVICE_UUID)
        val factory = ViewModelFactories.getViewModelFactory(requireContext())
        deviceViewModel = ViewModelProvider(this, factory).get(DeviceDetailViewModel::class.java)
        // The id is null if the fragment was built without newInstance, because then it has no
        // arguments.
        deviceViewModel.devicesUUID.value = deviceUUID
        // The observer is bound to the view lifecycle, so it stops delivering once the view is
        // destroyed and is added again if the view is recreated.
        deviceViewModel.location.observe(viewLifecycleOwner, ::onDeviceChanged)

        binding.button.setOnClickListener(this)

        AnalyticsTracker.trackScreen(OnboardingScreen.LocationAccess)
    }

    companion object {

        /**
         * The same key is used to write the id in newInstance and to read it in onViewCreated.
         */
        private const val DEVICE_UUID = "uuid"

        @JvmStatic
        fun newInstance(deviceUUID: String): OTALocationServicesFragment {
            return OTALocationServicesFragment().apply {
                arguments = Bundle().apply {
                    putString(DEVICE_UUID, deviceUUID)
                }
            }
        }

    }

}
