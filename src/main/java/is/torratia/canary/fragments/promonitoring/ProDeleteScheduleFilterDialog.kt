/*
 * A bottom-sheet dialog asks the user to confirm a schedule delete with two buttons. The primary
 * button dismisses the sheet and then runs the stored ActionCallback, while the secondary button
 * only dismisses it. The callback is set through setOnConfirmListener before showing, and with
 * none set, confirming just closes the sheet.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import `is`.torratia.canary.R
import app.databinding.TwoButtonBinding
import callbacks.ActionCallback

/**
 * Asks the user to confirm deleting a pause schedule.
 */
class ProDeleteScheduleFilterDialog : BottomModalBaseDialog(), View.OnClickListener {

    private lateinit var binding: TwoButtonBinding
    var listener: ActionCallback? = null

    override val trackingName: String = ""

    private fun makeBottomSheetTransparent(di: DialogInterface) {
        // The cast needs the base class to build a BottomSheetDialog; the sheet's container is
        // found by id and made transparent, and a missing container is skipped.
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(
            com.zendesk.sdk.R.id.design_bottom_sheet
        )

        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(
                Color.TRANSPARENT
            )
        }
    }

    fun setOnConfirmListener(listener: ActionCallback) {
        this.listener = listener
    }

    companion object Factory {

        fun newInstance(): ProDeleteScheduleFilterDialog {
            return ProDeleteScheduleFilterDialog()
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.primaryButton -> {
                // Dismissed before the callback runs, so the sheet is already closing while the
                // deletion proceeds.
                dialog?.dismiss()
                listener?.onAction()
            }
            binding.secondaryButton -> {
                dialog?.dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Done on show, when the dialog's layout is in place.
        dialog.setOnShowListener {
            makeBottomSheetTransparent(it)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TwoButtonBinding.inflateView(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both buttons route to onClick, which tells them apart by the binding's views.
        binding.primaryButton.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)
    }
}
