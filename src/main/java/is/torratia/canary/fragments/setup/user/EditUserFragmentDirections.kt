/*
 * Builds the NavDirections that the user screen navigates with: a country-picker action that
 * carries a code, a plain action to the next step, and two help actions taken from
 * HelpFragmentDirections.
 */
package `is`.torratia.canary.fragments.setup.user

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import help.navigation.HelpFragmentDirections
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.get_help.GetHelpFragment

/**
 * Never instantiated; every action comes from the companion object Actions.
 */
class EditUserFragmentDirections private constructor() {
  data class ActionCountryCodeSelectFragment(val code: String) :
          NavDirections {
      override fun getActionId(): Int = R.id.action_countryCodeSelect_fragment

      /**
       * The picker receives the code under the argument key code.
       */
      override fun getArguments(): Bundle = Bundle().apply {
              putString("code", this@ActionCountryCodeSelectFragment.code)
          }

  }

  companion object Actions {

    fun actionToGetHelp(type: GetHelpFragment.GetHelpType): NavDirections =
            HelpFragmentDirections.toGetHelpAction(type)

    fun actionToWebView(url: String, title: String): NavDirections =
            HelpFragmentDirections.toWebViewAction(url, title)

    fun actionToNext(): NavDirections = ActionOnlyNavDirections(R.id.action_to_next)

    fun actionToCountrySelect(code: String): NavDirections = ActionCountryCodeSelectFragment(code)
  }
}
