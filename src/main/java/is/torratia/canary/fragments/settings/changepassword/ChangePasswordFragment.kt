/*
 * A password-change screen with two text fields, a show/hide toggle, a three-icon strength meter
 * and a submit action that is enabled only while the fields validate. onCreateView inflates the
 * binding, and onViewCreated then wires the click listeners, the validated labels and the text
 * watcher. Validation results come back through onValidationChanged, which gates the button.
 * Submitting checks the text, shows progress and observes the view model's LiveData. Success
 * navigates back and failure shows a dialog. Every callback dereferences binding, so it must run
 * after onCreateView.
 */
package `is`.torratia.canary.fragments.settings.changepassword

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.databinding.EditLabelBinding2
import app.dialogs.DialogFactory
import app.dialogs.LocationPromptPrefs
import dagger.hilt.android.AndroidEntryPoint
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.util.AppUtils
import org.json.JSONException
import password.strength.PasswordStrength
import retrofit.RetrofitError

/**
 * Hilt supplies the view model's dependencies. The fragment acts as its own click listener, as the
 * validation listener for both fields and as the text watcher on emailField.
 */
@AndroidEntryPoint
class ChangePasswordFragment : Hilt_ChangePasswordFragment(),
    View.OnClickListener, StackFragment.ValidationListener, TextWatcher {

    /**
     * viewModels() scopes this to the fragment, so it survives view recreation such as rotation.
     */
    val viewModel: ChangePasswordViewModel by viewModels()

    /**
     * This is assigned in onCreateView. Touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: EditLabelBinding2

    override fun getScreenName(): String ="change_password";

    private fun submitPasswordChange() {
        hideKeyboard()

        // The stored user email and the emailField text go through the app's password rule. If the
        // check fails, the method returns before any progress is shown or any request is sent.
        if (!AppUtils.isPasswordValid(
                LocationPromptPrefs.getUserEmail(),
                binding!!.emailField.inputText,
                context
            )
        ) return

        // Progress is shown here and is cleared first thing in the observer, on both the success
        // path and the failure path.
        showProgress(true, getString(R.string.waiting))

        // passwordField text goes in as olderPassword and emailField text as newPassword.
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed.
        viewModel.changePassword(
            binding!!.passwordField.inputText,
            binding!!.emailField.inputText
        ).observe(viewLifecycleOwner, Observer { result ->
            showProgress(false, null)
                if (result.isSuccess){
                    // Success closes the screen through the back dispatcher. If the activity is
                    // null, the screen simply stays.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }

                result.exceptionOrNull()?.let { e ->
                    try {
                        // The server's message is pulled out of the Retrofit error. If that
                        // parsing throws JSONException, the catch shows the exception's own text
                        // instead.
                        DialogFactory.showHeaderOnlyDialog(
                            requireActivity(),
                            AppUtils.getErrorMessageFromRetrofitError(
                                e as RetrofitError
                            )
                        )
                    } catch (je: JSONException) {
                        // fall back to the error's own message
                        DialogFactory.showHeaderOnlyDialog(
                            requireActivity(),
                            e.localizedMessage ?: e.toString()
                        )
                    }

                }


        })
    }


    /**
     * Views are matched by id, so the id decides which action a click triggers.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.header_spinner -> submitPasswordChange()
            R.id.fingerprint_layout -> {
                // Setting inputType can reset the EditText typeface, so it is captured before the
                // change and reapplied afterwards.
                val typeface: Typeface =
                    binding!!.passwordField.editText.typeface
                // The toggle flips first, so isChecked below already holds the new state.
                binding!!.toggle.toggle()
                // plain text while checked, masked otherwise
                if (binding!!.toggle.isChecked) {
                    binding!!.passwordField.editText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    binding!!.emailField.editText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    binding!!.passwordField.editText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    binding!!.emailField.editText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                binding!!.passwordField.editText.typeface = typeface
                binding!!.emailField.editText.typeface = typeface
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = EditLabelBinding2.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // The host header is reset on every resume, because another screen in the stack may have
        // changed it.
        host!!.setHeaderTitle(R.string.change_password_header)
        host!!.setHeaderActionEnabled(false)
        host!!.setHeaderActionType(0)

        // Button enablement is recomputed from the current field states, since they may have
        // changed while the fragment was paused.
        onValidationChanged(areAllValid())
    }

    override fun initViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.button.setOnClickListener(this)
        binding!!.container.setOnClickListener(this)
        // Both fields report through this fragment's onValidationChanged.
        addValidatedLabel(binding!!.passwordField, 2, this)
        addValidatedLabel(binding!!.emailField, 2, this)
        // Only emailField drives the strength meter below.
        binding!!.emailField.addTextWatcher(this)

    }
    /**
     * Each edit re-evaluates the whole text, repaints three icons and a label, and updates three
     * criteria toggles.
     */
    override fun afterTextChanged(editable: Editable?) {
        val mRed = Color.parseColor("#ff533f")
        val mGray = Color.parseColor("#E0E0E0")
        val mYellow = Color.parseColor("#FFCE33")
        val mGreen = Color.parseColor("#48ae85")


        val password = editable?.toString() ?: ""
        val strength: PasswordStrength = PasswordStrength.evaluate(password!!)

        // The number of lit icons grows with strength. For example, BETTER lights two icons in
        // yellow and leaves the third gray, while STRONG lights all three in green.
        when (strength) {
            PasswordStrength.NONE -> {
                binding!!.includedToolbar.iconOne.setColorFilter(mGray)
                binding!!.includedToolbar.iconTwo.setColorFilter(mGray)
                binding!!.includedToolbar.iconThree.setColorFilter(mGray)
                binding!!.includedToolbar.label.setText(R.string.password_weak)
            }
            PasswordStrength.WEAK -> {
                binding!!.includedToolbar.iconOne.setColorFilter(mRed)
                binding!!.includedToolbar.iconTwo.setColorFilter(mGray)
                binding!!.includedToolbar.iconThree.setColorFilter(mGray)
                binding!!.includedToolbar.label.setText(R.string.password_weak)
            }
            PasswordStrength.BETTER -> {
                binding!!.includedToolbar.iconOne.setColorFilter(mYellow)
                binding!!.includedToolbar.iconTwo.setColorFilter(mYellow)
                binding!!.includedToolbar.iconThree.setColorFilter(mGray)
                binding!!.includedToolbar.label.setText(R.string.password_fair)
            }
            PasswordStrength.GOOD -> {
                binding!!.includedToolbar.iconOne.setColorFilter(mGreen)
                binding!!.includedToolbar.iconTwo.setColorFilter(mGreen)
                binding!!.includedToolbar.iconThree.setColorFilter(mGray)
                binding!!.includedToolbar.label.setText(R.string.password_good)
            }
            PasswordStrength.STRONG -> {
                binding!!.includedToolbar.iconOne.setColorFilter(mGreen)
                binding!!.includedToolbar.iconTwo.setColorFilter(mGreen)
                binding!!.includedToolbar.iconThree.setColorFilter(mGreen)
                binding!!.includedToolbar.label.setText(R.string.password_strong)
            }
        }

        // These criteria toggles are set independently of the strength level, so each one reflects
        // only its own check.
        binding!!.includedToolbar.toggleOne.setChecked(PasswordStrength.hasMixedCase(password!!))
        binding!!.includedToolbar.toggleTwo.setChecked(PasswordStrength.hasMinLength(password))
        binding!!.includedToolbar.toggleThree.setChecked(PasswordStrength.hasDigitOrSymbol(password))

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * The submit button is enabled exactly when the validator reports every field valid.
     */
    override fun onValidationChanged(validationState: Boolean) {
        binding!!.button.isEnabled = validationState
    }
}
