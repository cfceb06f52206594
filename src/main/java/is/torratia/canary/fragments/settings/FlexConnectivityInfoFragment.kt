/*
 * Shows a device's Wi-Fi signal and battery state on one card, with links to two support pages and
 * two related settings screens. onViewCreated sets up two view models: the device view model gets
 * the UUID passed through newInstance, and each device it emits goes to onDeviceChanged.
 * onDeviceChanged stores the device, posts a LocationChangedEvent and calls observeReadings.
 * observeReadings attaches observers to the two LiveData fields and asks the reading view model to
 * fill them, so each reading ends in updateWifiUi or updateBatteryUi, which map it onto the
 * binding's icons, colors and strings. The device field is shared state that the reading handlers
 * and both settings buttons expect to be set already.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.api.models.Device
import app.cards.DeviceDetailViewModel
import app.cards.ReadingViewModel
import app.databinding.BatteryCardBinding
import app.dialogs.EventBus
import app.dialogs.SupportLauncher
import app.dialogs.ViewModelFactories
import events.LocationChangedEvent
import `is`.torratia.canary.R
import app.model.Reading

class FlexConnectivityInfoFragment : SettingsFragment(), View.OnClickListener {
    /**
     * Holds the last device delivered by deviceViewModel and is null until the first one arrives;
     * the reading handlers and the two buttons read it with !!.
     */
    var device: Device? = null
    var wifiReading: Reading? = null
    var batteryReading: Reading? = null
    var readingViewModel: ReadingViewModel? = null
    lateinit var deviceViewModel: DeviceDetailViewModel
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException, so no method here may run earlier.
     */
    lateinit var binding: BatteryCardBinding
    /**
     * In this file these are filled only through readingViewModel.loadReading, which is called
     * only once a non-null device is known.
     */
    val wifiReadingLiveData = MutableLiveData<Reading>()
    val batteryReadingLiveData = MutableLiveData<Reading>()
    private fun onDeviceChanged(device: Device?) {
        this.device = device
        // This code only ever makes the container visible; a device that fails the check leaves
        // its visibility as it was.
        val isFlex = device != null && device.deviceTypeId == 3
        var event: LocationChangedEvent? = null
        if (isFlex) {
            binding.container.visibility = View.VISIBLE
        }
        // Runs for every emitted device, including null; with null it attaches the observers but
        // returns before any reading is loaded.
        observeReadings()
        // event stays null when no device is loaded, and that null is still passed to
        // EventBus.post below.
        if (this.device != null) {
            val locationCode = device!!.locationCode
            event = LocationChangedEvent(locationCode, requireContext().applicationContext)
        }
        EventBus.post(event)
    }

    /**
     * Maps one battery reading onto the gauge: the percentage shown comes from level, while the
     * band thresholds use value. For example, while DISCHARGING a value of 8 gives red and the low
     * header, 30 gives green and the medium header, and 80 gives green and the
     * flex_battery_indicator header. An offline device always lands in the OFFLINE branch,
     * whatever the reading says.
     */
    private fun updateBatteryUi(device: Device?, batteryReading: Reading?) {
        binding.batteryIndicator.update(batteryReading, device!!)
        binding.labelText.text = "${batteryReading!!.level}%"
        // The ISSUE and OFFLINE branches hide the label, so it is made visible again here; without
        // this, a later normal reading would keep the percentage hidden.
        binding.labelText.visibility = View.VISIBLE
        // Cleared on every update for the same reason, as only the ISSUE and OFFLINE branches write
        // it.
        binding.valueText.text = ""
        var state = batteryReading.batteryState
        // The device's online flag outranks the reading, so an offline device shows the
        // unavailable message even if its last reading says CHARGING.
        if (!device.online) {
            state = Reading.BatteryState.OFFLINE
        }
        when (state) {
            Reading.BatteryState.CHARGING -> {
                binding.labelText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green
                    )
                )
                binding.gaugeCircle.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green
                    )
                )
                // A value of 100 or more counts as full, so 100 while charging gets the charging
                // header and 99 gets battery_charging_label.
                if (batteryReading.value.toFloat() >= 100.0f) {
                    binding.headerText.setText(R.string.charging)
                } else {
                    binding.headerText.setText(R.string.battery_charging_label)
                }
            }
            // Both thresholds are inclusive: 10 is low and 50 is medium, while 10.5 and 50.5 fall
            // into the next band up.
            Reading.BatteryState.DISCHARGING -> if (batteryReading.value.toFloat() <= 10.0f) {
                binding.labelText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                )
                binding.gaugeCircle.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                )
                binding.headerText.setText(R.string.low)
            } else if (batteryReading.value.toFloat() <= 50.0f) {
                binding.labelText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green
                    )
                )
                binding.gaugeCircle.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green
                    )
                )
                binding.headerText.setText(R.string.medium)
            } else {
                binding.labelText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green
                    )
                )
                binding.gaugeCircle.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green
                    )
                )
                binding.headerText.setText(R.string.flex_battery_indicator)
            }
            Reading.BatteryState.ISSUE -> {
                binding.labelText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                )
                binding.gaugeCircle.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                )
                binding.labelText.visibility = View.GONE //Hide percentage
                // valueText is written only in this branch and in OFFLINE; other states leave it
                // empty.
                binding.valueText.setText(R.string.battery_incompatible_battery_body)
                binding.headerText.setText(R.string.battery_incompatible_battery_header)
            }
            Reading.BatteryState.OFFLINE -> {
                binding.labelText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                )
                binding.gaugeCircle.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                )
                binding.labelText.visibility = View.GONE //Hide percentage
                binding.valueText.setText(R.string.battery_unavailable_body)
                binding.headerText.setText(R.string.battery_unavailable_header)
            }
            else -> {}
        }
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
     * and only deliver while the view is at least started.
     */
    private fun observeReadings() {
        wifiReadingLiveData.observe(viewLifecycleOwner) { reading: Reading? ->
            onWifiReadingChanged(
                reading
            )
        }
        batteryReadingLiveData.observe(viewLifecycleOwner) { reading: Reading? ->
            onBatteryReadingChanged(
                reading
            )
        }
        // reading type 8 is the wifi connection level, 7 the battery level
        val device = device ?: return
        // The ?. calls skip loading while readingViewModel is null; onViewCreated assigns it
        // before any device can arrive.
        readingViewModel?.loadReading(
            device.resourceUri,
            8,
            wifiReadingLiveData
        )
        readingViewModel?.loadReading(
            device.resourceUri,
            7,
            batteryReadingLiveData
        )
    }

    override fun onResume() {
        super.onResume()
        // The title is set only if the device has been loaded by the time the fragment resumes.
        device?.let { host.setTitleText(getString(R.string.connectivity_locations_title, it.name)) }
        host.setStatusBarColor(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = ViewModelFactories.deviceFactory(requireContext())
        // The view model is scoped to this fragment, so it survives configuration changes but not
        // the removal of the fragment.
        deviceViewModel = ViewModelProvider(this, factory)[DeviceDetailViewModel::class.java]
        // Arguments may be absent, in which case null is written into devicesUUID.
        deviceViewModel.devicesUUID.value = arguments?.getString(
            "device_json"
        )
        // This observer is registered before readingViewModel is assigned below. That order works
        // because LiveData delivers to an observer only once viewLifecycleOwner reaches STARTED,
        // which is after onViewCreated returns.
        deviceViewModel.device.observe(
            viewLifecycleOwner
        ) { device: Device? -> onDeviceChanged(device) }
        binding.secondaryButton.setOnClickListener(this)
        binding.primaryButton.setOnClickListener(this)
        binding.footerIcon.setOnClickListener(this)
        binding.iconImage.setOnClickListener(this)
        val readingFactory = ViewModelFactories.readingFactory(requireContext())
        readingViewModel = ViewModelProvider(this, readingFactory)[ReadingViewModel::class.java]
        // These are the starting readings of types 7 and 8; the handlers overwrite them with
        // whatever the LiveData delivers.
        batteryReading = Reading.create(7)
        wifiReading = Reading.create(8)
    }

    /**
     * Compares the tapped view by reference against each bound view. The two buttons dereference
     * device with !!, so a device must be loaded before either is tapped.
     */
    override fun onClick(v: View) {
        if (v === binding.iconImage) {
            val batteryUrl: String = getString(R.string.impove_battery_life_url)
            SupportLauncher.openUrl(requireContext(), batteryUrl)
        } else if (v === binding.footerIcon) {
            val connectivity = getString(R.string.connectivity_url)
            SupportLauncher.openUrl(requireContext(), connectivity)
        } else if (v === binding.secondaryButton) {
            addFragment(
                RecordingRangeFragment.newInstance(device!!.uuid),
                1
            )
        } else if (v === binding.primaryButton) {
            addFragment(
                ConnectivityNotificationSettingsFragment.newInstance(
                    device!!.locationCode
                ),
                1
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment framework adds the returned root to
        // container itself.
        binding = BatteryCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {}
    override fun getScreenName(): String? {
        return null
    }

    /**
     * Reached only through the observer in observeReadings, and needs both device and reading to
     * be non-null.
     */
    private fun onWifiReadingChanged(reading: Reading?) {
        wifiReading = reading
        updateWifiUi(device!!, reading!!)
    }

    /**
     * Unlike the Wi-Fi handler, this passes device and reading on as nullable; updateBatteryUi
     * applies the !! itself.
     */
    private fun onBatteryReadingChanged(reading: Reading?) {
        batteryReading = reading
        updateBatteryUi(device, reading)
    }

    /**
     * Picks the icon, footer text and color, and status text and circle color from the signal
     * level: MIN and ONE_BAR show red, while TWO_BARS and FULL show green. An offline device is
     * forced to MIN, so it shows the poor-connection state whatever the reading says. Any other
     * level leaves every view as the previous update set it.
     */
    fun updateWifiUi(device: Device, wifiReading: Reading) {
        var signalLevel = wifiReading.wifiConnectionLevel
        if (!device.online) {
            signalLevel = Reading.SignalLevel.MIN
        }
        when (signalLevel) {
            Reading.SignalLevel.MIN -> {
                binding.statusIcon.setImageResource(R.drawable.ic_connectivity_flex_signal_0_line)
                binding.footerText.setText(R.string.low_signal_strength_troubleshoot)
                binding.footerText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                )
                binding.statusText.setText(R.string.connection_poor)
                binding.statusCircle.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                )
            }
            Reading.SignalLevel.ONE_BAR -> {
                binding.statusIcon.setImageResource(R.drawable.ic_connectivity_flex_signal_1_solid)
                binding.footerText.setText(R.string.flex_connectivity_medium)
                binding.footerText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                )
                binding.statusText.setText(R.string.connection_medium)
                binding.statusCircle.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                )
            }
            Reading.SignalLevel.TWO_BARS -> {
                binding.statusIcon.setImageResource(R.drawable.ic_connectivity_flex_signal_2_solid)
                binding.footerText.setText(R.string.signal_equivalent)
                binding.footerText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green
                    )
                )
                binding.statusText.setText(R.string.connection_good)
                binding.statusCircle.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green
                    )
                )
            }
            Reading.SignalLevel.FULL -> {
                binding.statusIcon.setImageResource(R.drawable.ic_connectivity_flex_signal_full_solid)
                binding.footerText.setText(R.string.maximum_signal_strength_great_position)
                binding.footerText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green
                    )
                )
                binding.statusText.setText(R.string.connection_great)
                binding.statusCircle.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green
                    )
                )
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Stores the UUID under "device_json", the key onViewCreated reads back into
         * deviceViewModel.devicesUUID; the two keys must match.
         */
        fun newInstance(deviceUUID: String): FlexConnectivityInfoFragment {
            val args = Bundle()
            args.putString("device_json", deviceUUID)
            val fragment = FlexConnectivityInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
