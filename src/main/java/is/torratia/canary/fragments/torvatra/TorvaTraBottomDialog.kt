/*
 * Shows a bottom sheet with one button per emergency service and one that opens emergency contact
 * settings for a location. The location id goes from newInstance through fragment arguments into
 * the ViewModel in onViewCreated, whose LiveData yields the fire, EMS and police contacts used by
 * the click handler. Every click except the settings one dismisses the sheet and sends an
 * Analytics event tagged with source.
 */
package `is`.torratia.canary.fragments.torvatra

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.analytics.Analytics
import app.databinding.TorvaTraBinding
import app.dialogs.DialogFactory
import app.emergencycontact.EmergencyContact
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.safedk.android.utils.Logger
import com.zendesk.sdk.R
import dagger.hilt.android.AndroidEntryPoint
import `is`.torratia.canary.ui.SettingsFragmentStackActivity

@AndroidEntryPoint
class TorvaTraBottomDialog : Hilt_TorvaTraBottomDialog(), View.OnClickListener {

    private lateinit var binding: TorvaTraBinding

    /**
     * Plain field set by the caller after construction; unlike the location id it is not saved in
     * arguments, so after the fragment is recreated it is null and the Analytics events carry
     * null.
     */
    @JvmField
    var source: String? = null

    private val viewModel: TorvaTraViewModel by viewModels()

    override val trackingName: String? = ""


    private fun setupBottomSheet(di: DialogInterface) {
        val d = di as BottomSheetDialog
        val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
        // Clearing the container's background leaves only the inflated layout's own background
        // visible; if the sheet view is not found, nothing changes.
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Reads the current value only, so it is null until emergencyContacts has emitted a list for
     * the set locationId.
     */
    fun getEmergencyContacts(): List<EmergencyContact>? = viewModel.emergencyContacts.value

    override fun onClick(v: View?) {
        // Matches the clicked view by equality against the binding's buttons; any other view falls
        // through and nothing happens.
        when (v) {
            binding.closeButton -> {
                // Close
                dismiss()

                Analytics.trackEvent("emergency_options", "call_cancel", source)
            }
            binding.noButton -> {
                // Fire call
                dismiss()

                // This is null until contacts have loaded, or when no fire contact has a phone
                // number. The call dialog then opens the dialer empty.
                val number = viewModel.fireContact.value?.phoneNumber
                DialogFactory.showEmergencyCallDialog(requireContext(), EmergencyContact.ContactType.fire, number, null)

                Analytics.trackEvent("emergency_options", "call_fire", source)
            }
            binding.laterButton -> {
                // EMS call
                dismiss()

                val number = viewModel.emsContact.value?.phoneNumber
                DialogFactory.showEmergencyCallDialog(requireContext(), EmergencyContact.ContactType.ems, number, null)

                Analytics.trackEvent("emergency_options", "call_ems", source)
            }
            binding.snoozeButton -> {
                // Police call
                dismiss()

                val number = viewModel.policeContact.value?.phoneNumber
                DialogFactory.showEmergencyCallDialog(requireContext(), EmergencyContact.ContactType.police, number, null)

                Analytics.trackEvent("emergency_options", "call_police", source)
            }
            // Unlike the other buttons this one neither dismisses the sheet nor sends an Analytics
            // event, so the sheet stays open beneath the settings activity.
            binding.yesButton -> {
                // Emergency contact settings
                val intent = Intent(activity, SettingsFragmentStackActivity::class.java).apply {
                    action = "location_emergency_contact"
                    putExtra("extra_locationId", viewModel.locationId.value)
                }
                startActivityFromFragment(this, intent)

                // Must come right after startActivity so the animation applies to that launch.
                activity?.overridePendingTransition(R.anim.no_motion, R.anim.slide_out_up)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container is only looked up once the dialog is shown, when its view hierarchy
        // exists.
        dialog.setOnShowListener { setupBottomSheet(it) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TorvaTraBinding.inflateAttached(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.trackEvent("emergency_options", "call_press", source)

        binding.viewModel = viewModel

        // Null when the fragment has no arguments; a Bundle without the key yields 0, not null.
        val locationId = arguments?.getInt("locationId")
        // Setting the id triggers the ViewModel's switchMap chains that load the place and its
        // contacts.
        viewModel.locationId.value = locationId

        with(binding) {
            noButton.setOnClickListener(this@TorvaTraBottomDialog)
            laterButton.setOnClickListener(this@TorvaTraBottomDialog)
            snoozeButton.setOnClickListener(this@TorvaTraBottomDialog)
            yesButton.setOnClickListener(this@TorvaTraBottomDialog)
            closeButton.setOnClickListener(this@TorvaTraBottomDialog)
        }
    }

    companion object {
        /**
         * Keeping the id in arguments lets it survive fragment recreation, where onViewCreated
         * reads it back.
         */
        fun newInstance(locationId: Int): TorvaTraBottomDialog {
            return TorvaTraBottomDialog().apply {
                arguments = Bundle().apply {
                    putInt("locationId", locationId)
                }
            }
        }

        // Logs the call, then starts the activity unless the intent is null
        @JvmStatic
        fun startActivityFromFragment(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
