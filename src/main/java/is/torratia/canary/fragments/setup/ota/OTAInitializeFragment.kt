/*
 * Shows the update-initialisation screen for one device and lets the user start it. onViewCreated
 * passes the uuid argument to a DeviceDetailViewModel, and every device it emits updates the icon
 * and message through updateStatus. The button tracks an InitiateOta event and then asks the
 * navigator to move on with FlowStep.First. The button can be tapped before any device has loaded.
 */
package `is`.torratia.canary.fragments.setup.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.adapters.FlowNavigator
import app.adapters.FlowNavigator.StepListener.FlowStep
import app.analytics.SnowplowTracker as EventTracker
import app.api.models.Device
import app.cards.DeviceDetailViewModel
import app.databinding.ImageButtonTextBinding
import app.dialogs.ViewModelFactories
import analytics.events.OnboardingEvent
import `is`.torratia.canary.R

class OTAInitializeFragment: Fragment(), View.OnClickListener {
    private lateinit var binding: ImageButtonTextBinding
    private lateinit var deviceViewModel: DeviceDetailViewModel
    var navigator: FlowNavigator.StepListener? = null

    override fun onClick(v: View?) {
        when (v) {
            binding.button -> {
                // May still be null if no device has been emitted yet. In that case the event is
                // tracked with a null locationId and navigation proceeds anyway.
                val device = deviceViewModel.device.value

                EventTracker.trackEvent(OnboardingEvent.InitiateOta, locationId = device?.locationCode)

                navigator?.navigateTo(OTAInitializeFragment::class.java, FlowStep.First)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = (ImageButtonTextBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup button
        binding.button.setOnClickListener(this)

        val deviceViewModelFactory = ViewModelFactories.provideDeviceViewModelFactory(requireContext())
        deviceViewModel = ViewModelProvider(this, deviceViewModelFactory).get(DeviceDetailViewModel::class.java)
        // Falls back to an empty string when the uuid key is absent. It is only null when there
        // are no arguments at all, as happens when newInstance was not used.
        deviceViewModel.devicesUUID.value = arguments?.getString("uuid", "")
        deviceViewModel.device.observe(viewLifecycleOwner, Observer { updateStatus(it) })
    }

    /**
     * Runs for each device emission, so the icon and text always reflect the latest device. The
     * icon is chosen by isCanaryForm, and the device type name is formatted into the initialise
     * message.
     */
    private fun updateStatus(device: Device) {
        if (device.isCanaryForm) {
            binding.imageView.setImageResource(R.drawable.icon_catalyst)
        } else {
            binding.imageView.setImageResource(R.drawable.icon_bolt)
        }
        binding.textView.text = getString(R.string.ota_initialize_message, device.deviceTypeName)
    }

    companion object {
        @JvmStatic
        fun newInstance(uuid: String): OTAInitializeFragment {
            val fragment = OTAInitializeFragment()
            val args = Bundle()
            args.putString("uuid", uuid)
            fragment.arguments = args
            return fragment
        }
    }
}
