/*
 * Shows a bottom sheet for sounding a siren on the selected device or on every associated device
 * that has one, and reports the choice to a listener. onViewCreated scopes a DeviceDetailViewModel
 * to this dialog and feeds it the uuid stored by newInstance. It then observes the device and its
 * associated devices, and each update reruns updateMessage to adjust buttons and title. On a tap
 * the sheet dismisses first, then shows an offline dialog with a help link or logs the event and
 * calls the listener.
 */
package `is`.torratia.canary.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.api.models.Device
import app.api.models.DeviceType.Type as DeviceType
import app.cards.DeviceDetailViewModel
import app.databinding.ActionButtonsBinding
import app.dialogs.DialogFactory
import app.dialogs.SupportLauncher
import app.dialogs.ViewModelFactories
import com.google.android.material.bottomsheet.BottomSheetDialog
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.promonitoring.BottomModalBaseDialog

class SirenBottomDialog : BottomModalBaseDialog(), View.OnClickListener {

    /**
     * Must be assigned by the host before a trigger button is tapped, or onClick throws on the
     * uninitialized property.
     */
    lateinit var soundSirenListener: SoundSirenListener

    private lateinit var deviceViewModel: DeviceDetailViewModel
    private lateinit var binding: ActionButtonsBinding
    /**
     * Sent as an analytics field with each confirmed siren event, separate from the uuid argument;
     * defaults to empty.
     */
    @JvmField
    var deviceUuid = ""

    interface SoundSirenListener {
        fun onSirenTriggered(device: Device?)
    }

    private fun updateMessage() {
        // Missing data counts as no siren: a null device gives false and a null list gives 0.
        val selectedDeviceHasSiren = selectedDevice?.hasSiren() ?: false
        val numberOfDevicesWithSiren = deviceList?.count { it.hasSiren() } ?: 0

        // With three siren devices in the list the left button is shown; if the selected device
        // has a siren but the list counts none, no branch runs and the layout is unchanged.
        if (selectedDeviceHasSiren && numberOfDevicesWithSiren > 1) { //selected device has siren and there are other devices to trigger siren
            binding.leftButton.visibility = View.VISIBLE

        } else if (selectedDeviceHasSiren && numberOfDevicesWithSiren == 1) {
            // Exactly one siren device in the list: the right button is relabelled with the
            // single-siren text.
            binding.rightButton.setText(R.string.trigger_siren)

        } else if (!selectedDeviceHasSiren) {
            // Also taken while the device is still null; types outside the four listed leave the
            // title visible with its layout text.
            binding.titleText.visibility = View.VISIBLE
            when (selectedDevice?.getDeviceTypeEnum()) {
                DeviceType.CANARY_VIEW,
                DeviceType.JANE -> binding.titleText.setText(R.string.siren_support_view_flex)

                DeviceType.CANARY_FLEX,
                DeviceType.LAFAYETTE -> binding.titleText.setText(R.string.siren_support_lafayette)
                else -> {}
            }
        }
    }

    /**
     * Passed to the offline dialog as its help action, opening the connectivity URL string
     * resource.
     */
    private val clickListener = View.OnClickListener { view -> openConnectivityUrl(this, view) }

    private fun openConnectivityUrl(s: SirenBottomDialog, v: View) {
        val who = s.getString(R.string.connectivity_url)
        SupportLauncher.openUrl(s.context, who)
    }

    /**
     * These getters read the view model's current LiveData values, so they throw before
     * onViewCreated and return null until data loads.
     */
    private val selectedDevice: Device?
        get() = deviceViewModel.device.value

    private val deviceList: List<Device>?
        get() = deviceViewModel.associatedDevices.value


    override val trackingName: String?
        get() = ""

    override fun onClick(v: View?) {
        if (v === binding.actionButton) {
            dismiss()
        } else if (v === binding.leftButton) {
            dismiss()
            // Only an explicit false shows the offline dialog; with no device loaded the else
            // branch runs and passes null to the listener.
            if (selectedDevice?.online == false) {
                val view = getString(R.string.device_offline)
                val ipNotLinked = getString(R.string.device_offline_dsc)
                val tsHome = getString(R.string.get_help)
                val close = getString(R.string.okay)
                DialogFactory.showSimpleDialog(requireContext(), null, clickListener, view, ipNotLinked, close, tsHome)
            } else {
                Analytics.logEmergencyEvent("emergency_options", "siren_confirm_one", deviceUuid, selectedDevice?.uuid, selectedDevice?.locationCode, null)
                soundSirenListener.onSirenTriggered(selectedDevice)
            }
        } else if (v === binding.rightButton) {
            dismiss()
            // Any siren device that is offline blocks the all-devices trigger, e.g. three siren
            // devices with one offline; a null list counts as none offline.
            val hasOfflineDevices = deviceList?.filter { it.hasSiren() }?.any { !it.online } ?: false
            if (hasOfflineDevices) {
                val view = getString(R.string.device_offline)
                val ipNotLinked = getString(R.string.device_offline_dsc)
                val tsHome = getString(R.string.get_help)
                val close = getString(R.string.okay)
                DialogFactory.showSimpleDialog(requireContext(), null, clickListener, view, ipNotLinked, close, tsHome)
            } else {
                Analytics.logEmergencyEvent("emergency_options", "siren_confirm_all", deviceUuid, selectedDevice?.uuid, selectedDevice?.locationCode, null)
                // Passing null here, versus the selected device in the left-button path, is what
                // distinguishes the two choices for the listener.
                soundSirenListener.onSirenTriggered(null)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The background is cleared on show, once the sheet's design_bottom_sheet container can be
        // found.
        dialog.setOnShowListener { di -> applyTransparentBackground(di) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActionButtonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        deviceViewModel = ViewModelProvider(this, ViewModelFactories.createFactory(requireContext()))[DeviceDetailViewModel::class.java]
        // Missing arguments give null; a missing key gives an empty string.
        deviceViewModel.devicesUUID.value = arguments?.getString("uuid", "")

        binding.rightButton.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
        binding.leftButton.setOnClickListener(this)

        // Both observers rerun updateMessage because every branch depends on both the device and
        // the list.
        deviceViewModel.device.observe(viewLifecycleOwner) { updateMessage() }
        deviceViewModel.associatedDevices.observe(viewLifecycleOwner) { updateMessage() }

    }

    companion object {
        /**
         * The cast throws ClassCastException if the base class's dialog is not a
         * BottomSheetDialog.
         */
        private fun applyTransparentBackground(di: DialogInterface) {
            (di as BottomSheetDialog)
                .findViewById<View>(R.id.design_bottom_sheet)?.run {

                setBackgroundColor(Color.TRANSPARENT)
            }
        }

        /**
         * newInstance constructor for creating fragment with arguments
         *
         * @param deviceUUID The device uuid to get the fragment for.
         */
        fun newInstance(deviceUUID: String): SirenBottomDialog {
            val fragment = SirenBottomDialog()
            val args = Bundle()
            // This key must match the one read in onViewCreated.
            args.putString("uuid", deviceUUID)
            fragment.arguments = args
            return fragment
        }
    }
}
