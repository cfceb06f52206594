/*
 * Collects an email address and a password, each typed twice, and checks them. If they pass, it
 * shows a dialog with legal links and then moves on to the next screen with the credentials.
 * setUpViews wires the save button, the password text watcher, the Enter key on the confirmation
 * field and the two visibility toggles. A tap on save, or Enter once save is enabled, runs
 * validateAndSubmit, which stops at the first failed check and marks the fields involved. Only a
 * full pass builds the dialog held in alertDialog, whose accept button reads the current email and
 * password and navigates with them. Each password edit redraws a three-bar strength meter and
 * three rule checkboxes.
 */
package `is`.torratia.canary.fragments.setup.createaccount

import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.navigation.fragment.findNavController
import app.dialogs.OfferUtil.CANARY_PP
import app.dialogs.OfferUtil.CANARY_TOS
import app.dialogs.DialogFactory
import `is`.torratia.canary.R
import `is`.torratia.canary.databinding.ButtonPairBinding
import `is`.torratia.canary.databinding.FragmentCreateCurrentUserBinding
import `is`.torratia.canary.fragments.HeaderBaseFragment
import `is`.torratia.canary.util.AppUtils
import `is`.torratia.canary.util.ConnectivityUtil
import help.navigation.HelpFragmentDirections
import password.strength.PasswordStrength
import password.strength.PasswordStrength.BETTER
import password.strength.PasswordStrength.GOOD
import password.strength.PasswordStrength.NONE
import password.strength.PasswordStrength.STRONG
import password.strength.PasswordStrength.WEAK

class CreateAccountFragment : HeaderBaseFragment<FragmentCreateCurrentUserBinding>(), View.OnClickListener,
    TextWatcher, View.OnKeyListener {

    private val viewBinding get() = getViewBinding()

    /**
     * Set by showAlertDialog and read by the dialog's buttons; it is null before the first show
     * and after accepting.
     */
    private var alertDialog: androidx.appcompat.app.AlertDialog? = null

    /**
     * The checks run in a fixed order: email match, password match, then three ConnectivityUtil
     * checks. Only the first failing branch runs. Only the two mismatch cases open a dialog; the
     * later checks only mark fields.
     */
    private fun validateAndSubmit() {
        // Removes marks left by an earlier attempt, so only the fields of the current failure show
        // an error.
        clearValidationErrors()
        val emailAddress = viewBinding.emailAddress.inputText
        val emailConfirmation = viewBinding.confirmEmailAddress.inputText
        val password = viewBinding.passwordEt.inputText
        val passwordConfirmation = viewBinding.confirmPasswordEt.inputText
        if (!emailAddress.equals(
                emailConfirmation,
                true
            )
        ) {
            DialogFactory.showSimpleDialog(
                requireContext(), null, null,
                getString(R.string.invalid_email_title), getString(R.string.invalid_email_format),
                requireContext().getString(R.string.ok), null
            )
            viewBinding.emailAddress.showError()
            viewBinding.confirmEmailAddress.showError()
        } else if (password != passwordConfirmation) {
            DialogFactory.showSimpleDialog(
                requireContext(),
                null,
                null,
                getString(R.string.invalid_password_title),
                getString(R.string.invalid_password_message),
                requireContext().getString(R.string.ok),
                null
            )
            viewBinding.passwordEt.showError()
            viewBinding.confirmPasswordEt.showError()
        } else if (!ConnectivityUtil.isPasswordValid(activity, password)) {
            viewBinding.passwordEt.showError()
            viewBinding.confirmPasswordEt.showError()
        } else if (!ConnectivityUtil.isPasswordAllowed(activity, password)) {
            viewBinding.passwordEt.showError()
            viewBinding.confirmPasswordEt.showError()
        } else if (ConnectivityUtil.isPasswordSimilarToEmail(activity, emailAddress, password)) {
            /* Show error state of email and password fields */
            viewBinding.emailAddress.showError()
            viewBinding.confirmEmailAddress.showError()
            viewBinding.passwordEt.showError()
            viewBinding.confirmPasswordEt.showError()
        } else {
            // Reached only after all five checks pass.
            showAlertDialog()
        }
    }


    /**
     * Shows the password as plain text without suggestions, or masks it again
     */
    private fun onPasswordVisibilityChanged(typeface: Typeface?, button: CompoundButton, value: Boolean) {
        // value is the toggle's checked state; true shows the text and false masks it again. The
        // button argument is not used.
        if (value) {
            viewBinding.passwordEt.editText
                .inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            viewBinding.passwordEt.editText
                .inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // Changing inputType can also switch the font, so the typeface captured in setUpViews is
        // put back to keep both states looking the same.
        viewBinding.passwordEt.editText
            .typeface = typeface
        // Places the cursor after the last character, so typing continues at the end after the
        // switch.
        viewBinding.passwordEt.editText
            .setSelection(viewBinding.passwordEt.editText.text.length)
    }



  /**
   * Mirrors onPasswordVisibilityChanged for the confirmation field and is driven by enabledToggle,
   * so each field is toggled on its own.
   */
  private fun onConfirmPasswordVisibilityChanged(
        typeface: Typeface?,
        button: CompoundButton,
        value: Boolean
    ) {
        if (value) {
            viewBinding.confirmPasswordEt.editText
                .inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            viewBinding.confirmPasswordEt.editText
                .inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        viewBinding.confirmPasswordEt.editText
            .typeface = typeface
        viewBinding.confirmPasswordEt.editText
            .setSelection(viewBinding.confirmPasswordEt.editText.text.length)
    }

    /**
     * Registers all four fields with the base class's addValidatedEditText. The email pair passes
     * 1 and the password pair passes 0.
     */
    private fun configureInputFields() {
        addValidatedEditText(
            viewBinding.emailAddress,
            1
        )
        addValidatedEditText(
            viewBinding.confirmEmailAddress,
            1
        )
        addValidatedEditText(
            viewBinding.passwordEt,
            0
        )
        addValidatedEditText(
            viewBinding.confirmPasswordEt,
            0
        )
    }

    /**
     * Shows the alert dialog with the terms of service and privacy policy links
     */
    private fun showAlertDialog() {

        // Inflated without a parent; the unattached root becomes the dialog's content through
        // createWrappedDialog.
        val buttonPairBinding = ButtonPairBinding.inflate(LayoutInflater.from(context))

        // One listener serves both text links, and openLegalLink tells them apart by view id.
        val textListener = View.OnClickListener { view: View ->
            openLegalLink(view)
        }
        buttonPairBinding.mTextTwo.setOnClickListener(textListener)
        buttonPairBinding.mTextOne.setOnClickListener(textListener)
        // mButtonTwo accepts and proceeds. mButtonOne only dismisses, which leaves alertDialog
        // holding the closed dialog.
        buttonPairBinding.mButtonTwo.setOnClickListener { view: View -> navigateWithCredentials(view) }
        buttonPairBinding.mButtonOne.setOnClickListener { view: View -> dismissAlertDialog(view) }

        // Each successful submit builds a new dialog and overwrites any earlier reference.
        alertDialog =
            DialogFactory.createWrappedDialog(requireContext(), buttonPairBinding.root, true)
        alertDialog?.show()
    }

    private fun openLegalLink(view: View) {

        val titleId: Int
        val legalUrl: String

        // Maps the tapped view's id to a URL and a title. Any other id returns without navigating.
        when (view.id) {
            R.id.tv_terms_of_service -> {
                legalUrl = CANARY_TOS(requireContext())
                titleId = R.string.terms_of_service_label
            }
            R.id.tv_terms_of_privacyPolicy -> {
                legalUrl = CANARY_PP(requireContext())
                titleId = R.string.privacy_policy_label
            }
            else -> {
                return
            }
        }

        findNavController().navigate(
            HelpFragmentDirections.toWebViewAction(
                legalUrl,
                getString(titleId)
            )
        )
    }

    private fun navigateWithCredentials(view: View) {
        // Dismisses and clears the dialog before navigating, so no dialog stays open over the next
        // screen.
        alertDialog?.dismiss()
        alertDialog = null

        // Reads the field text at tap time, so edits made after validation would be passed on as
        // they are.
        val email = viewBinding.emailAddress.inputText
        val password = viewBinding.passwordEt.inputText

        val action = CreateAccountNavigation.toEditUserDetails(
            email,
            password
        )
        findNavController().navigate(action)
    }

    private fun dismissAlertDialog(view: View) {
        alertDialog?.dismiss()
    }

    override fun onValidationChanged(isValid: Boolean) {
        // The base class reports validity, and the save button's enabled state follows it. onKey
        // depends on this.
        viewBinding.saveButton.isEnabled = isValid
    }

    override fun setUpViews() {
        viewBinding.saveButton.setOnClickListener(this)
        // Only the first password field feeds afterTextChanged, so the meter reflects that field
        // alone.
        viewBinding.passwordEt.addTextWatcher(this)
        viewBinding.confirmPasswordEt.editText.setOnKeyListener(this)
        configureInputFields()
        // Captured once, before any toggle runs, so both toggles restore the fields' initial
        // typeface.
        val typeface = viewBinding.passwordEt.editText.typeface
        viewBinding.activeToggle.setOnCheckedChangeListener { button: CompoundButton, value: Boolean ->
            onPasswordVisibilityChanged(typeface, button, value)
        }
        viewBinding.enabledToggle.setOnCheckedChangeListener { button: CompoundButton, value: Boolean ->
            onConfirmPasswordVisibilityChanged(typeface, button, value)
        }
        setTitle(R.string.create_an_account)

        registerBackPressedCallback()
    }

    override fun onClick(view: View) {
        // Other views are ignored; the fragment is registered only on the save button.
        if (view.id == R.id.btn_save) {
            validateAndSubmit()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCreateCurrentUserBinding =
        FragmentCreateCurrentUserBinding::inflate


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * A null editable is treated as an empty string. Bars fill by level: WEAK gives one red bar,
     * BETTER two yellow, GOOD two green and STRONG three green, with the rest grey. NONE and WEAK
     * share the weak label, but NONE leaves all bars grey.
     */
    override fun afterTextChanged(editable: Editable?) {

        val password = editable?.toString() ?: ""
        when (PasswordStrength.evaluate(password)) {

            BETTER -> {
                viewBinding.includedLayout.strengthBar1.setColorFilter(Color.parseColor("#FFCE33"))
                viewBinding.includedLayout.strengthBar2.setColorFilter(Color.parseColor("#FFCE33"))
                viewBinding.includedLayout.strengthBar3.setColorFilter(Color.parseColor("#E0E0E0"))
                viewBinding.includedLayout.strengthLabel.setText(R.string.password_better)
            }
            GOOD -> {
                viewBinding.includedLayout.strengthBar1.setColorFilter(Color.parseColor("#48ae85"))
                viewBinding.includedLayout.strengthBar2.setColorFilter(Color.parseColor("#48ae85"))
                viewBinding.includedLayout.strengthBar3.setColorFilter(Color.parseColor("#E0E0E0"))
                viewBinding.includedLayout.strengthLabel.setText(R.string.password_good)
            }
            NONE -> {
                viewBinding.includedLayout.strengthBar1.setColorFilter(Color.parseColor("#E0E0E0"))
                viewBinding.includedLayout.strengthBar2.setColorFilter(Color.parseColor("#E0E0E0"))
                viewBinding.includedLayout.strengthBar3.setColorFilter(Color.parseColor("#E0E0E0"))
                viewBinding.includedLayout.strengthLabel.setText(R.string.password_weak)
            }
            STRONG -> {
                viewBinding.includedLayout.strengthBar1.setColorFilter(Color.parseColor("#48ae85"))
                viewBinding.includedLayout.strengthBar2.setColorFilter(Color.parseColor("#48ae85"))
                viewBinding.includedLayout.strengthBar3.setColorFilter(Color.parseColor("#48ae85"))
                viewBinding.includedLayout.strengthLabel.setText(R.string.password_strong)
            }
            WEAK -> {
                viewBinding.includedLayout.strengthBar1.setColorFilter(Color.parseColor("#ff533f"))
                viewBinding.includedLayout.strengthBar2.setColorFilter(Color.parseColor("#E0E0E0"))
                viewBinding.includedLayout.strengthBar3.setColorFilter(Color.parseColor("#E0E0E0"))
                viewBinding.includedLayout.strengthLabel.setText(R.string.password_weak)
            }
        }

        // The three checkboxes are set from separate rule checks, independent of the strength
        // level above.
        viewBinding.includedLayout.mixedCaseCheck
            .isChecked = PasswordStrength.hasMixedCase(password)
        viewBinding.includedLayout.minLengthCheck
            .isChecked = PasswordStrength.hasMinLength(password)
        viewBinding.includedLayout.digitOrSymbolCheck
            .isChecked = PasswordStrength.hasDigitOrSymbol(password)
    }

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Acts only on an Enter key-down while save is enabled. Skipping key-up avoids a second
        // submit from the same press.
        if (keyCode != KeyEvent.KEYCODE_ENTER || event == null || event.action != KeyEvent.ACTION_DOWN || !viewBinding.saveButton.isEnabled) return false
        // Goes through onClick, so Enter follows exactly the same validation path as a tap.
        viewBinding.saveButton.callOnClick()
        // Returning true consumes the key. The false returns above let other keys reach the field.
        return true
    }

    override fun getScreenName() = "create_account_initial"
}
