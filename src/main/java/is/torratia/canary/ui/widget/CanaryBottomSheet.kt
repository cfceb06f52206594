/*
 * Bottom sheet that shows a single-choice option list with a title, a subtitle and three buttons.
 * Callers set the public fields after construction and before the sheet is shown, because they are
 * read only in onViewCreated and onStart. The OptionsAdapter reports taps through onValue, which
 * keeps selectedIndex current. The primary button then passes that index to the listener's
 * onPageChanged, the secondary button calls onDone, and the image button only closes the sheet.
 */
package `is`.torratia.canary.ui.widget

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.OptionsAdapter
import app.analytics.Analytics
import app.databinding.ButtonRowBinding5
import app.dialogs.DisplayUtils
import app.model.device.StandardOption
import callbacks.RefreshCallbacks
import callbacks.OptionCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendesk.sdk.R

class CanaryBottomSheet : BottomSheetDialogFragment(), View.OnClickListener, OptionCallback {
  private lateinit var binding: ButtonRowBinding5
  /**
   * Receives onPageChanged with the chosen index from the primary button and onDone from the
   * secondary button; when null, those buttons only close the sheet.
   */
  var listener: RefreshCallbacks? = null
  /**
   * Serves as the initial selection handed to the adapter and is then overwritten by onValue on
   * each tap, so the primary button reports the last tapped row.
   */
  var selectedIndex: Int = 0
  /**
   * This and the text and header fields below are copied into the views once, in onViewCreated, so
   * changing them later does not update a visible sheet.
   */
  var options: List<StandardOption> = emptyList()
  var buttonText: String? = null
  var messageText: String? = null
  var showHeader: Boolean = false
  /**
   * A null or empty value skips screen tracking in onStart.
   */
  var trackingScreen: String? = null

  override fun onValue(index: Int) {
    selectedIndex = index
  }

  override fun onClick(view: View?) {
    when (view) {
      binding.primaryButton -> {
        // The dialog is dismissed before the listener is called, so listener code runs after the
        // close has been requested.
        dialog?.dismiss()
        listener?.onPageChanged(selectedIndex)
      }
      binding.imageButton -> dialog?.dismiss()
      binding.secondaryButton -> {
        dialog?.dismiss()
        listener?.onDone()
      }
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      // Clear the sheet container's background so the layout's own background shows
      setOnShowListener { dialog ->
        val view = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        view?.setBackgroundColor(Color.TRANSPARENT)
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = ButtonRowBinding5.inflate(inflater, container, false)
    return binding.root
  }

  override fun onStart() {
    super.onStart()
    val screen = trackingScreen
    // TextUtils.isEmpty treats null and "" alike, so either skips tracking; this runs on each
    // start, not just the first.
    if (!TextUtils.isEmpty(screen)) {
      Analytics.trackScreen(screen)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.primaryButton.setOnClickListener(this)
    binding.secondaryButton.setOnClickListener(this)
    binding.imageButton.setOnClickListener(this)

    with(binding.list) {
      setAdapter(OptionsAdapter(this@CanaryBottomSheet))
      val manager = LinearLayoutManager(requireContext())
      setLayoutManager(manager)

      val divider = DividerItemDecoration(requireContext(), manager.orientation).apply {
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.list_item_divider)!!
        // The divider is inset 20dp on both the left and right, and not at all vertically.
        val margin = DisplayUtils.dpToPx(requireContext(), 20f)
        setDrawable(InsetDrawable(drawable, margin, 0, margin, 0))
      }
      addItemDecoration(divider)

      // The safe cast means a list adapter of any other type gets no options or selection, with no
      // error.
      with(adapter as? OptionsAdapter) {
        this?.setOptions(options)
        this?.setSelectedIndex(selectedIndex)
        this?.notifyDataSetChanged()
      }
    }

    with(binding) {
      // The header flag and both texts go to the binding's setters, and buttonText is the value
      // passed to setTitle.
      setSelected(showHeader)
      setTitle(buttonText)
      setSubtitle(messageText)
    }
  }

  companion object {
    fun newInstance(): CanaryBottomSheet {
      return CanaryBottomSheet()
    }
  }
}
