/*
 * Builds the forgot-password screen on the Hilt base: setUpViews sets the header texts, registers
 * the email field and prefills it from the arguments. The header action calls requestReset only
 * when isValid passes. requestReset shows the spinner and sends the field's text through
 * CustomerApi.createCustomerSimple. On success it shows a dialog and pops back; on failure it
 * shows the server's error and stays.
 */
package `is`.torratia.canary.fragments.login.forgotpassword

import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import app.api.CustomerApi
import app.databinding.SingleFieldBinding
import app.dialogs.DialogFactory
import `is`.torratia.canary.R
import `is`.torratia.canary.util.AppUtils
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * Forgot password, from the sign-in screen: the email (prefilled from sign-in) and the header's
 * reset action, enabled while the email is valid. The server mails a reset link; the screen then
 * goes back to sign-in.
 */
class ForgotPasswordFragment : Hilt_ForgotPasswordFragment<SingleFieldBinding>() {

    /**
     * Parent and attach flags are ignored; the view is inflated detached.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SingleFieldBinding =
        { inflater, _, _ -> SingleFieldBinding.inflateView(inflater) }

    override fun getScreenName() = "forgot_password"

    override fun setUpViews() {
        setTitle(R.string.forgot_password)
        setActionText(R.string.reset_password)
        setActionListener { if (isValid()) requestReset() }
        val field = getViewBinding().fieldView
        addValidatedEditText(field, InputType.TYPE_CLASS_TEXT)
        // With no arguments or no email the field starts empty.
        field.setText(arguments?.getString(KEY_EMAIL) ?: "")
        registerBackPressedCallback()
    }

    private fun requestReset() {
        hideKeyboard()
        showLoading(true, null)
        CustomerApi.createCustomerSimple(getViewBinding().fieldView.inputText, object : Callback<Void> {
            override fun success(v: Void?, response: Response?) {
                // The spinner is hidden before the context check, so it goes away even if the
                // fragment was detached by the time the reply arrives; a null context then skips
                // the dialog and the pop.
                showLoading(false, null)
                val context = context ?: return
                DialogFactory.showHeaderOnlyDialog(context, getString(R.string.reset_password_sent))
                parentFragmentManager.popBackStack()
            }

            override fun failure(error: RetrofitError) {
                showLoading(false, null)
                val context = context ?: return
                DialogFactory.showHeaderOnlyDialog(context, AppUtils.getErrorMessageFromRetrofit(error))
            }
        })
    }

    companion object {
        private const val KEY_EMAIL = "emailText"

        /** The screen with the email field prefilled. */
        @JvmStatic
        fun newInstance(email: String?) = ForgotPasswordFragment().apply {
            arguments = android.os.Bundle().apply { putString(KEY_EMAIL, email) }
        }
    }
}
