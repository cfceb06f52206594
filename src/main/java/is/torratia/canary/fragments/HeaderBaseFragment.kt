/*
 * Wraps a subclass's view binding in the shared header layout for setup fragments, pops the
 * navigation stack on back press, and adds form validation. addValidatedEditText registers
 * EditTextWithLabel fields and attaches a ValidationWatcher to each one. After any edit, the
 * watcher runs isValid across all registered fields and passes the result to onValidationChanged.
 * onStart enables the back callback and reports the screen to Analytics, and applyHeaderStyle
 * turns the secondary button into a small square help control. The registered fields are cleared
 * with the view, so each new view must register its fields again in setUpViews.
 */
package `is`.torratia.canary.fragments

import app.analytics.Analytics
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import `is`.torratia.canary.R
import `is`.torratia.canary.databinding.BaseHeaderFragmentBinding
import `is`.torratia.canary.fragments.setup.SetUpBaseFragment
import `is`.torratia.canary.ui.views.EditTextWithLabel
import app.dialogs.DisplayUtils
import app.validation.CanaryTextWatcher

abstract class HeaderBaseFragment<VB : ViewBinding> : SetUpBaseFragment() {

  private var baseBinding: BaseHeaderFragmentBinding? = null

  private var viewBinding: VB? = null

  private val binding get() = baseBinding as BaseHeaderFragmentBinding

  private val editTexts = mutableListOf<EditTextWithLabel>()

  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      remove()
      findNavController().popBackStack()
    }
  }

  /**
   * Both header buttons must sit in a RelativeLayout, or the cast throws. Assigning the params
   * back makes the new width take effect.
   */
  private fun setHeaderWidth(width: Int) {
    // header
    val headerButtonParams = binding.secondaryButton.layoutParams as RelativeLayout.LayoutParams
    headerButtonParams.run {
      this.width = width
      binding.secondaryButton.layoutParams = this
    }

    val headerTextParams = binding.primaryButton.layoutParams as RelativeLayout.LayoutParams
    headerTextParams.run {
      this.width = width
      binding.primaryButton.layoutParams = this
    }
  }

  /**
   * Mirrors setHeaderWidth for height, with the same RelativeLayout requirement.
   */
  private fun setHeaderHeight(height: Int) {
    // header
    val headerButtonParams = binding.secondaryButton.layoutParams as RelativeLayout.LayoutParams
    headerButtonParams.run {
      this.height = height
      binding.secondaryButton.layoutParams = this
    }

    val headerTextParams = binding.primaryButton.layoutParams as RelativeLayout.LayoutParams
    headerTextParams.run {
      this.height = height
      binding.primaryButton.layoutParams = this
    }
  }

  fun registerBackPressedCallback() {
    requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
  }

  fun getViewBinding() = viewBinding as VB

  fun setTitle(@StringRes title: Int) {
    binding.titleText.setText(title)
  }

  fun setTitleText(title: String) {
    binding.titleText.text = title
  }

  protected fun setActionListener(listener: View.OnClickListener) {
    binding.secondaryButton.setOnClickListener(listener)
  }

  protected fun setActionText(@StringRes title: Int) {
    binding.secondaryButton.visibility = View.VISIBLE
    binding.secondaryButton.setText(title)
  }

  /**
   * The same validation code goes to the field and to its watcher. Registering a field twice lists
   * it twice and attaches a second watcher, so onValidationChanged then fires twice per edit.
   */
  fun addValidatedEditText(editText: EditTextWithLabel, validation: Int) {
    editTexts.add(editText)
    editText.validation = validation
    editText.editText.addTextChangedListener(ValidationWatcher(validation, this))
  }

  protected abstract fun setUpViews()
  protected abstract val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB

  // The screen name is BaseFragment's getScreenName(), which subclasses override.

  // Re-checks all registered fields after every edit and reports the result.
  class ValidationWatcher<VB : ViewBinding>(
    inputType: Int,
    private val fragment: HeaderBaseFragment<VB>
  ) : CanaryTextWatcher(inputType) {

    /**
     * The parent watcher's handling runs first, before the form is re-checked.
     */
    override fun afterTextChanged(s: Editable) {
      super.afterTextChanged(s)

      val valid = fragment.isValid()
      fragment.onValidationChanged(valid)
    }
  }

  protected fun applyHeaderStyle() {
    setActionText(R.string.menu_help)
    binding.secondaryButton.setBackgroundResource(R.drawable.ic_recycler_options)
    // Width and height get the same value, so the button is square.
    setHeaderWidth(DisplayUtils.dpToPx(requireContext(), 25F))
    setHeaderHeight(DisplayUtils.dpToPx(requireContext(), 25F))
    binding.secondaryButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_90))
  }

  /**
   * all() is true on an empty list, so a fragment with no registered fields counts as valid.
   */
  override fun isValid() = editTexts.all { CanaryTextWatcher.validateLabel(it) }

  /**
   * Default does nothing; subclasses override it to react, for example by enabling a submit
   * control.
   */
  open fun onValidationChanged(isValid: Boolean) = Unit

  /** Clears the error state of every registered field. */
  fun clearValidationErrors() = editTexts.forEach { it.highlightLabel() }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflated unattached because its root is added to frameRoot below.
    viewBinding = bindingInflater.invoke(inflater, container, false)
    baseBinding = BaseHeaderFragmentBinding.inflate(inflater, container, false)

    baseBinding!!.frameRoot.addView(requireNotNull(viewBinding).root)

    return baseBinding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()

    viewBinding = null
    baseBinding = null
    // The fields were this view's; a new view registers its own.
    editTexts.clear()
  }

  override fun onDestroy() {
    backPressedCallback.remove()
    super.onDestroy()
  }

  override fun onStart() {
    super.onStart()
    backPressedCallback.isEnabled = true
    // This runs on every start, so returning to the screen from the background reports it again.
    Analytics.trackScreen(screenName)
  }

  override fun onStop() {
    backPressedCallback.isEnabled = false
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setUpViews()
  }

  /**
   * Left empty; subclasses set the header through setTitle and setActionText instead.
   */
  override fun setUpHeader() {

  }

}
