/*
 * Supplies the navigation directions used by the create-account screens. The private constructor
 * means callers use only the companion factories. toEditUserDetails wraps the email and password
 * in EditUserDetailsAction, which packs them into a Bundle for its fixed action id.
 */
package `is`.torratia.canary.fragments.setup.createaccount

import android.os.Bundle
import androidx.navigation.NavDirections
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.get_help.GetHelpFragment
import help.navigation.HelpFragmentDirections

class CreateAccountNavigation private constructor() {

    companion object {

        fun toHelp(type: GetHelpFragment.GetHelpType): NavDirections = HelpFragmentDirections.toGetHelpAction(type)

        fun toWebView(url: String, title: String): NavDirections = HelpFragmentDirections.toWebViewAction(url, title)

        fun toEditUserDetails(emailAddress: String, password: String): NavDirections = EditUserDetailsAction(emailAddress, password)
    }

    /**
     * Being a data class, two actions are equal when both email and password match.
     */
    data class EditUserDetailsAction(val emailAddress: String, val password: String) : NavDirections {

        override fun getArguments(): Bundle {
            // A new Bundle is built on each call, with the values under the "email_address" and
            // "password" keys.
            return Bundle().apply {
                putString("email_address", emailAddress)
                putString("password", password)
            }
        }

        override fun getActionId(): Int {
            return R.id.to_edit_user_details_action
        }
    }
}
