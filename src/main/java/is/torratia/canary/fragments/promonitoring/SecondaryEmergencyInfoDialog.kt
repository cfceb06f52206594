/*
 * Shows information about secondary emergency contacts in a bottom sheet with a single button. The
 * setup screen opens it when its title is tapped. The sheet is forced fully open when shown, and a
 * click from the close_button view dismisses it.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zendesk.sdk.R
import app.databinding.SingleButtonBinding2

class SecondaryEmergencyInfoDialog : BottomModalBaseDialog(), View.OnClickListener {

    override fun onClick(view: View?) {
        when (view?.id) {
            // Only the view with the close_button id dismisses the sheet; other clicks are
            // ignored.
            `is`.torratia.canary.R.id.close_button -> this.dialog?.dismiss()
        }
    }

    companion object {

        fun newInstance(): SecondaryEmergencyInfoDialog {
            return SecondaryEmergencyInfoDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // open the sheet fully once it is shown
        dialog?.setOnShowListener { di ->
            val bottomSheet = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!
            // The bottom sheet is found by the design library's id, and its behavior is set to
            // expanded so the content is not shown at half height.
            BottomSheetBehavior.from(bottomSheet).state =
                    BottomSheetBehavior.STATE_EXPANDED
        }

        binding = SingleButtonBinding2.inflate(inflater, container, false)
        return binding.root
    }

    private lateinit var binding: SingleButtonBinding2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment handles this button's clicks through onClick.
        binding.button.setOnClickListener(this)
    }

    /**
     * Identifies this dialog to the tracking code in the base class.
     */
    override val trackingName: String get() {
        return "pm_secondary_contact_info"
    }
}
