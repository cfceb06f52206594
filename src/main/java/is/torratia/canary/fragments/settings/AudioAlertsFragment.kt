/*
 * Lists a location's active devices and lets the user pick, per device, whether it sounds a full
 * siren, only chirps, or stays mute. The location id comes from the fragment arguments and is
 * pushed into the view model, whose devicesList feeds the adapter. Tapping a row opens a bottom
 * sheet preselected from the device's current flags. Picking an option fetches that device's
 * settings, sets the siren and chirp flags, sends the update and, on success, patches the cached
 * device and redraws the list, with tracker events logged for selection and dismissal.
 */
package `is`.torratia.canary.fragments.settings

import app.adapters.ActionItemAdapter
import app.analytics.SnowplowTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.models.DeviceSettings
import app.dialogs.EventBus
import callbacks.IndexCallback
import callbacks.RefreshCallbacks
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AudibleAlertsBinding
import events.LocationChangedEvent
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.promonitoring.SirenMode
import `is`.torratia.canary.ui.widget.CanaryBottomSheet
import `is`.torratia.canary.viewmodel.AudibleAlertsViewModel
import models.ProDevice
import app.model.device.StandardOption

@AndroidEntryPoint
class AudioAlertsFragment : Hilt_AudioAlertsFragment(), IndexCallback {

    private lateinit var binding: AudibleAlertsBinding

    private val viewModel: AudibleAlertsViewModel by viewModels()

    /**
     * Stays 0 until onViewCreated reads the argument; onResume runs after onViewCreated, so the
     * posted event carries the argument value.
     */
    private var locationId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AudibleAlertsBinding.inflate(inflater)
        // Lets LiveData bound in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun initViews() {}

    override fun onResume() {
        super.onResume()
        host.setNavigationVisible(false)
        host.setBackButtonVisible(true)
        // header title string resource
        host.setHeaderTitle(R.string.audio_alerts_title)
        host.setMenuResource(0)
        // Re-announces the current location on every resume, including returns from other screens.
        EventBus.post(LocationChangedEvent(locationId, requireContext().applicationContext))
    }

    override fun getScreenName() = "audio_alerts"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no bundle was set, and getInt yields 0 if the key is
        // absent, so create this fragment through newInstance.
        locationId = requireArguments().getInt("location_id")
        viewModel.locationId.value = locationId
        binding.viewModel = viewModel
        setupRecyclerView()
        observeProDevices()
    }

    private fun setupRecyclerView() {
        binding.run {
            recyclerView.adapter = ActionItemAdapter(requireContext(), this@AudioAlertsFragment)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun observeProDevices() {
        viewModel.devicesList.observe(
            viewLifecycleOwner,
        ) { proDevices ->
            (binding.recyclerView.adapter as? ActionItemAdapter)?.run {
                // The whole item list is replaced with only the active devices, then fully
                // redrawn.
                items = proDevices.filter { it.isActive }
                notifyDataSetChanged()
            }
        }
    }

    override fun onIndexSelected(deviceId: Int) {
        val bottomDialog = CanaryBottomSheet.newInstance().apply {
            trackingScreen = "audio_alerts_options"
            options = createSoundOptions()
            // prompt asking when the device should sound
            messageText = this@AudioAlertsFragment.getString(R.string.audio_alerts_when_to_sound)
            buttonText = this@AudioAlertsFragment.getString(R.string.done)
        }

        // Each selection presets the sheet's highlighted option from the device's current siren
        // and chirp flags.
        viewModel.devicesList.value?.let { proDevices ->
            selectSoundOption(deviceId, bottomDialog, proDevices)
        }

        bottomDialog.listener = object : RefreshCallbacks {
            override fun onDone() {
                //nop
            }

            override fun onPageChanged(option: Int) {
                // Each page change fetches the device's current settings and applies the chosen
                // option once that result arrives.
                viewModel.getDeviceById(deviceId).observe(viewLifecycleOwner) {
                    onSoundResult(option, it, deviceId)
                }
            }

            override fun onRefresh() {
                // first throws if no device in a non-null list has this id; the result is null
                // only when the list itself is null.
                val selectedProDevice =
                    viewModel.devicesList.value?.first { it.device.deviceId == deviceId }
                SnowplowTracker.trackCategoryEvent(
                    "audio_alarm",
                    "dismiss_sounds",
                    null,
                    selectedProDevice?.device?.uuid,
                    locationId,
                    null,
                )
            }
        }

        bottomDialog.show(parentFragmentManager, bottomDialog.tag)
    }

    private fun selectSoundOption(
        deviceId: Int,
        bottomDialog: CanaryBottomSheet,
        proDevices: List<ProDevice>
    ) {
        proDevices.forEach { proDevice ->
            if (proDevice.device.deviceId == deviceId) {
                // Both flags true preselects SIREN, both false MUTE, chirp without siren CHIRP;
                // siren true with chirp false matches none, so the sheet keeps its default
                // selection.
                if (proDevice.siren && proDevice.chirp)
                    bottomDialog.selectedIndex = SirenMode.SIREN.ordinal
                else if (!proDevice.siren && !proDevice.chirp)
                    bottomDialog.selectedIndex = SirenMode.MUTE.ordinal
                else if (proDevice.chirp && !proDevice.siren)
                    bottomDialog.selectedIndex = SirenMode.CHIRP.ordinal
            }
        }
    }

    private fun onSoundResult(
        option: Int,
        result: Result<DeviceSettings>,
        deviceId: Int,
    ) {
        // A failed fetch returns here, so nothing is tracked and no update is sent.
        val deviceSettings = result.getOrNull() ?: return

        val selectedProDevice =
            viewModel.devicesList.value?.first { it.device.deviceId == deviceId }
        SnowplowTracker.trackCategoryEvent(
            "audio_alarm",
            "done_sound_selected",
            null,
            selectedProDevice?.device?.uuid,
            locationId,
            null,
        )

        // Options carry SirenMode ordinals as ids from createSoundOptions; an unmatched value
        // leaves the fetched flags as they were but the update is still sent.
        when (option) {
            SirenMode.SIREN.ordinal -> {
                deviceSettings.siren = true
                deviceSettings.chirp = true
            }
            SirenMode.MUTE.ordinal -> {
                deviceSettings.siren = false
                deviceSettings.chirp = false
            }
            SirenMode.CHIRP.ordinal -> {
                deviceSettings.chirp = true
                deviceSettings.siren = false
            }
        }
        observeDeviceSettings(deviceSettings)
    }

    /**
     * Display order is Siren, Chirp, Mute regardless of ordinal order; because each id is its
     * ordinal, the sheet's selection maps back in onSoundResult.
     */
    private fun createSoundOptions() = mutableListOf<StandardOption>().apply {
        add(StandardOption(SirenMode.SIREN.ordinal, getString(R.string.siren_including_chirp), null))
        add(StandardOption(SirenMode.CHIRP.ordinal, getString(R.string.chirp), null))
        add(StandardOption(SirenMode.MUTE.ordinal, getString(R.string.mute), null))
    }

    private fun observeDeviceSettings(deviceSettings: DeviceSettings) {
        // lifecycle.let simply yields viewLifecycleOwner, so the result is observed only while the
        // view exists.
        viewModel.updateDeviceSettings(deviceSettings).observe(lifecycle.let { viewLifecycleOwner }) {
            onDeviceSettingsChanged(deviceSettings, it)
        }
    }

    private fun onDeviceSettingsChanged(
        deviceSettings: DeviceSettings,
        result: Result<DeviceSettings>
    ) {
        // A failed update is ignored and the list keeps its previous flags.
        if (result.isSuccess) {
            val settings = result.getOrNull()
            val proDevices = viewModel.devicesList.value ?: return

            // The cached ProDevice is found by the id from the sent settings and changed in place;
            // a null settings result sets both flags to false.
            viewModel.devicesList.value?.first { device ->
                device.device.deviceId == deviceSettings.idFromResourceUri
            }?.run {
                chirp = settings?.chirp == true
                siren = settings?.siren == true
            }
            (binding.recyclerView.adapter as? ActionItemAdapter)?.run {
                this.items = proDevices.filter { it.isActive }
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(locationId: Int): AudioAlertsFragment {
            return AudioAlertsFragment().apply {
                arguments = Bundle().apply {
                    putInt("location_id", locationId)
                }
            }
        }
    }
}
