/*
 * Wraps a subclass's view binding inside a shared header layout with a title and a secondary
 * action button, shown as a bottom sheet. onCreateView inflates the subclass binding through
 * bindingInflater, inflates the header, and nests the former inside frameRoot. onViewCreated then
 * calls setUpViews, so subclasses configure views there, once both bindings exist. A back press
 * pops the navigation stack, but only after registerBackPressedCallback has been called; the
 * callback stays enabled from onStart to onStop and is removed in onDestroy.
 */
package `is`.torratia.canary.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import `is`.torratia.canary.databinding.BaseHeaderFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class HeaderBaseDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

  private var baseBinding: BaseHeaderFragmentBinding? = null
  private var viewBinding: VB? = null

  /**
   * The callback removes itself before popping, so it handles at most one back press per
   * registration.
   */
  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      remove()
      findNavController().popBackStack()
    }
  }

  /**
   * Valid only between onCreateView and onDestroyView; outside that window the field is null and
   * the cast throws.
   */
  private val binding get() = baseBinding as BaseHeaderFragmentBinding

  /**
   * It is registered without a lifecycle owner, so it stays with the dispatcher until removed here
   * or in onDestroy.
   */
  fun registerBackPressedCallback() {
    requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
  }

  protected fun getViewBinding() = viewBinding as VB

  protected fun setTitle(@StringRes title: Int) {
    binding.titleText.setText(title)
  }

  protected fun setTitleText(title: String) {
    binding.titleText.text = title
  }

  protected fun setActionListener(listener: View.OnClickListener) {
    binding.secondaryButton.setOnClickListener(listener)
  }

  /**
   * The action button becomes visible only once a text is set.
   */
  protected fun setActionText(@StringRes title: Int) {
    binding.secondaryButton.visibility = View.VISIBLE
    binding.secondaryButton.setText(title)
  }

  abstract fun setUpViews(): Unit
  abstract val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // It is inflated unattached because its root is added to frameRoot below; attaching it to the
    // container as well would give it two parents.
    viewBinding = bindingInflater.invoke(inflater, container, false)

    baseBinding = BaseHeaderFragmentBinding.inflate(inflater, container, false)

    baseBinding!!.frameRoot.addView(requireNotNull(viewBinding).root)

    return baseBinding!!.root
  }

  /**
   * Both bindings are dropped so the fragment, which can outlive its view, holds no destroyed
   * views.
   */
  override fun onDestroyView() {
    super.onDestroyView()

    viewBinding = null
    baseBinding = null
  }

  override fun onDestroy() {
    backPressedCallback.remove()
    super.onDestroy()
  }

  override fun onStart() {
    super.onStart()
    backPressedCallback.isEnabled = true
  }

  override fun onStop() {
    backPressedCallback.isEnabled = false
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setUpViews()
  }

}
