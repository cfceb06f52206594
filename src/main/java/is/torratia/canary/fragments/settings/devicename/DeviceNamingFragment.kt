/*
 * Lets the user rename a device. The screen lists names in a DeviceNameAdapter, preloads the
 * device's current name into it and saves the chosen one through DeviceNamingViewModel. The device
 * UUID from the navigation arguments goes into the view model first, which drives loading the
 * device, and the first loaded device feeds addName. Each selection enables or disables the action
 * button. A successful save logs an analytics event and pops back to the previous screen.
 */
package `is`.torratia.canary.fragments.settings.devicename

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Analytics
import app.api.models.Device
import app.api.models.DeviceType
import app.devices.observeOnce
import app.dialogs.AppLog
import app.dialogs.DialogFactory
import args.DeviceNamingFragmentArgs
import dagger.hilt.android.AndroidEntryPoint
import `is`.torratia.canary.R
import app.databinding.RecyclerButtonBinding as FragmentSettingsDeviceNamingBinding
import screens.OnboardingScreen

@AndroidEntryPoint
class DeviceNamingFragment : Hilt_DeviceNamingFragment<FragmentSettingsDeviceNamingBinding>(),
    DeviceNameAdapter.SelectionCallback {

    override fun screenName(): String = OnboardingScreen.NameDevice.screen()

    override val bindingInflater: (
        LayoutInflater, ViewGroup?, Boolean
    ) -> FragmentSettingsDeviceNamingBinding = FragmentSettingsDeviceNamingBinding::inflate

    private val viewModel: DeviceNamingViewModel by viewModels()

    private val args: DeviceNamingFragmentArgs by navArgs()
    private val viewBinding get() = getViewBinding()

    private val predefinedNames by lazy { resources.getStringArray(R.array.device_names) }

    private val adapter by lazy { DeviceNameAdapter(predefinedNames, this) }

    override fun setUpViews() {
        registerBackPressedCallback()

        // Must run before device is observed, since device is derived from this UUID.
        viewModel.devicesUUID.value = args.deviceUuid
        setTitle(R.string.nav_title_name_device)
        applyHeaderStyle()
        setActionListener { openDeviceType(it) }

        // Only the first loaded value is used, which matches addName ignoring any later call.
        viewModel.device.observeOnce(viewLifecycleOwner) { onDeviceLoaded(it) }

        with(viewBinding) {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            actionButton.setOnClickListener { onSaveClicked(it) }
        }
    }

    private fun currentDeviceName(): String? = viewModel.device.value?.name

    private fun submitName() {
        showProgress(true, getString(R.string.progress_submit))
        // Read once here, so the analytics event reports the name that was sent even if the
        // selection changes while saving.
        val selectedName = adapter.selectedName()
        viewModel.saveName(selectedName).observe(viewLifecycleOwner) { result ->
            showProgress(false, getString(R.string.progress_submit))
            result
                .onSuccess {
                    // currentDeviceName is read from the loaded device and logged next to
                    // selectedName.
                    Analytics.logEvent(
                        "update_name", "device",
                        null, args.deviceUuid,
                        null, currentDeviceName(),
                        selectedName
                    )

                    findNavController().popBackStack()
                }
                .onFailure { showError(it.message) }
        }
    }

    private fun openDeviceType(view: View) {
        // Falls back to CANARY_AIO when no device is loaded or its type enum is null.
        val type = viewModel.device.value?.getDeviceTypeEnum() ?: DeviceType.Type.CANARY_AIO
        val action = DeviceNamingDirections.actionPlacement(type.id)
        findNavController().navigate(action)
    }

    private fun onDeviceLoaded(device: Device) = adapter.addName(device.name)

    private fun onSaveClicked(view: View) = submitName()

    private fun showError(message: String?) =
        DialogFactory.showHeaderOnlyDialog(requireContext(), message!!)

    override fun onNameSelected(name: String, position: Int) {
        // Example: with current name "Hall", picking "Hall" or clearing the custom field disables
        // saving, while typing "Hall 2" enables it.
        AppLog.logInfo(DeviceNamingFragment::class.java.simpleName, name)

        AppLog.logInfo(
            DeviceNamingFragment::class.java.simpleName,
            (name != viewModel.device.value?.name).toString()
        )
        // Saving is only possible for a non-empty name that differs from the current one
        viewBinding.actionButton.isEnabled =
            name.isNotEmpty() && name != viewModel.device.value?.name
        // A predefined choice removes focus from the custom name field, so the field does not keep
        // focus while its row is unchecked.
        if (adapter.getItemViewType(position) != DeviceNameAdapter.CUSTOM_NAME) {
            viewBinding.recyclerView.clearFocus()
        }
    }
}
