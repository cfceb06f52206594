package countryselect

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Argument of the sign-up country list: the code of the country chosen so far ("code", as
 * EditUserFragmentDirections puts it); an empty value checks no row.
 */
data class CountryCodeSelectFragmentArgs(
  val countryCodeValue: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CountryCodeSelectFragmentArgs {
      bundle.classLoader = CountryCodeSelectFragmentArgs::class.java.classLoader
      return CountryCodeSelectFragmentArgs(bundle.getString("code") ?: "")
    }
  }
}
