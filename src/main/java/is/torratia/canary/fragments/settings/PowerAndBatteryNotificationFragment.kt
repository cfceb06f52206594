/*
 * Shows a device's battery and power notification settings as two switches. The device UUID comes
 * from the arguments and is fed into a DeviceDetailViewModel built with a factory from
 * ViewModelFactories, and the layout binds to that view model. A click on a row flips its switch,
 * writes the new value into the current DeviceSettings, calls the view model and flips the switch
 * back if the returned result reports failure. deviceViewModel is assigned only in onViewCreated,
 * so the toggle handlers rely on that having run.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.SwitchRowBinding4 as PowerBatteryNotificationBinding
import app.cards.DeviceDetailViewModel
import app.dialogs.ViewModelFactories
import `is`.torratia.canary.R
import app.api.models.DeviceSettings

class PowerAndBatteryNotificationFragment : SettingsFragment() {

    private lateinit var deviceViewModel: DeviceDetailViewModel

    override fun getScreenName(): String = "battery_notification_settings"
    private lateinit var binding: PowerBatteryNotificationBinding

    /**
     * Reads the view model's current settings. When none are loaded it is null, so a toggle
     * changes only the switch and still makes the call.
     */
    private val deviceState: DeviceSettings?
        get() {
            return deviceViewModel.deviceSettings.value
        }

    /**
     * Flips secondSwitch and copies its new state into sendPowerSourceNotifications; for example,
     * an unchecked switch becomes checked and the flag becomes true.
     */
    private fun onBatteryToggle(view: View) {
        binding.secondSwitch.toggle()

        deviceState?.sendPowerSourceNotifications =
            binding.secondSwitch.isChecked

        deviceViewModel.deleteDevice().observe(viewLifecycleOwner, Observer {
            // Revert the switch when the update failed
            if (it.isFailure)
                // Only the switch is flipped back here; the field set above keeps the value it was
                // given.
                binding.secondSwitch.toggle()
        })
    }

    private fun onPowerToggle(view: View) {
        binding.firstSwitch.toggle()

        // firstSwitch drives sendBatteryFullNotifications, following the same flip, write and
        // revert steps as onBatteryToggle.
        deviceState?.sendBatteryFullNotifications = binding.firstSwitch.isChecked

        deviceViewModel.deleteDevice().observe(viewLifecycleOwner, Observer {
            // Revert the switch when the update failed
            if (it.isFailure)
                binding.firstSwitch.toggle()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PowerBatteryNotificationBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        host.setHeaderTitle(R.string.battery_and_power)
        host.setHeaderIsLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.switchContainer.setOnClickListener { this.onBatteryToggle(it) }
        binding.rootLayout.setOnClickListener { this.onPowerToggle(it) }

        // The fragment owns the view model, so it outlives view recreation but not the fragment
        // itself.
        deviceViewModel = ViewModelProvider(
            this,
            ViewModelFactories.createFactory(requireContext()))
            .get(DeviceDetailViewModel::class.java)
        // Without a "device_uuid" argument, null is written.
        deviceViewModel.devicesUUID.value = arguments?.getString("device_uuid")
        binding.item = deviceViewModel
    }

    override fun initViews() {}

    companion object {
        /**
         * A null deviceUuid is stored as given and reaches devicesUUID as null.
         */
        fun create(deviceUuid: String?) = PowerAndBatteryNotificationFragment().apply {
            arguments = Bundle().apply {
                putString("device_uuid", deviceUuid)
            }
        }
    }
}
