/*
 * Builds the navigation actions the splash screen can take. Two are bare action IDs, while the
 * help and web page targets are delegated to HelpFragmentDirections, which packs the given
 * arguments.
 */
package `is`.torratia.canary.fragments.login.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import help.navigation.HelpFragmentDirections
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.get_help.GetHelpFragment.GetHelpType

/**
 * Holds only static factories, and the private constructor keeps it from being instantiated.
 */
class SplashScreenDirections private constructor() {
    companion object {
        fun toLoginAction(): NavDirections = ActionOnlyNavDirections(R.id.to_login)

        fun toGetHelp(type: GetHelpType): NavDirections = HelpFragmentDirections.toGetHelpAction(type)

        fun toSetupAction(): NavDirections = ActionOnlyNavDirections(R.id.toSetup)

        fun toWebPage(url: String, title: String): NavDirections = HelpFragmentDirections.toWebViewAction(url, title)
    }
}
