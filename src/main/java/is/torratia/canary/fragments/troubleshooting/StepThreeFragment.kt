package `is`.torratia.canary.fragments.troubleshooting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.cards.DeviceDetailViewModel
import app.databinding.SingleButtonBinding3
import app.dialogs.ViewModelFactories
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.setup.SetUpBaseFragment
import app.api.models.Device
import navigation.AboutDeviceArgs

/**
 * Third offline-troubleshooting step. Its button opens the device's details (AboutDeviceFragment)
 * for the device named in the arguments.
 */
class StepThreeFragment : SetUpBaseFragment(), View.OnClickListener {

    lateinit var binding: SingleButtonBinding3
    private lateinit var deviceViewModel: DeviceDetailViewModel
    private var device: Device? = null
    private var deviceUuid: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SingleButtonBinding3.inflate(inflater)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        fragmentNavigator.setHeaderVisible(true)
        fragmentNavigator.setHeaderTitle(R.string.troubleshooting)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("device_offline", "step_three")

        deviceUuid = arguments?.getString("device_uuid")
        val factory = ViewModelFactories.createFactory(requireContext())
        deviceViewModel = ViewModelProvider(
            this,
            factory
        ).get(DeviceDetailViewModel::class.java)
        deviceViewModel.devicesUUID.value = deviceUuid
        // Bound to the view lifecycle, so updates stop when the view is destroyed. device stays
        // null until the first value arrives; a click before then passes the argument's uuid.
        deviceViewModel.device.observe(
            viewLifecycleOwner,
            Observer { d: Device? ->
                device = d
            }
        )
        binding.button.setOnClickListener(this)
    }

    override fun onTeardown() = Unit

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.button.id -> {
                // The details live in the device library's graph, opened as EditDeviceFragment
                // opens them: their back closes that graph again.
                navigateToGraph(R.xml.phoenix_library_nav_graph, R.id.phoenix_library_nav_graph,
                    AboutDeviceArgs(device?.uuid ?: deviceUuid.orEmpty()).toBundle())
            }
        }
    }

    override fun getScreenName(): String? = ""

    companion object {
        @JvmStatic
        fun newInstance(locationId: Int, deviceUUID: String): StepThreeFragment {
            val fragment = StepThreeFragment()
            val b = Bundle()
            b.putInt("location_id", locationId)
            // The Bundle is attached before device_uuid is added. That still works because
            // arguments holds this same Bundle object, not a copy.
            fragment.arguments = b
            b.putString("device_uuid", deviceUUID)
            return fragment
        }
    }
}
