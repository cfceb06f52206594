package `is`.torratia.canary.fragments.setup.user

import androidx.viewbinding.ViewBinding
import `is`.torratia.canary.ui.views.EditTextWithLabel

/**
 * A header screen of edit fields (the sign-up details): its fields are validated as they change
 * (HeaderBaseFragment calls onValidationChanged) and read as plain text.
 */
abstract class EditFieldsBindingFragment<VB : ViewBinding> : Hilt_EditUserFragment<VB>() {

    protected val binding: VB get() = getViewBinding()

    /** Registers the field for validation of this input type (0: not empty). */
    fun EditTextWithLabel.validateEditTextInputWith(inputType: Int) = addValidatedEditText(this, inputType)

    val EditTextWithLabel.text: String get() = inputText

    /** The progress dialog with the message while loading. */
    fun setLoading(loading: Boolean, message: String?) = showLoading(loading, message)
}
