/*
 * Builds the navigation actions that lead out of the help screen. The companion factories return
 * NavDirections, where the action ID picks the navigation route and the Bundle carries the
 * arguments. The concrete data classes are private, so callers only see NavDirections.
 */
package help.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.get_help.GetHelpFragment
import java.io.Serializable

class HelpFragmentDirections private constructor() {
  companion object {
    fun toGetHelpAction(type: GetHelpFragment.GetHelpType): NavDirections =
        GetHelpAction(type)

    fun toWebViewAction(url: String, title: String): NavDirections = WebViewAction(url,
        title)
  }

  private data class GetHelpAction(
    val type: GetHelpFragment.GetHelpType
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_get_help

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The argument type is checked at runtime, and Parcelable is tried first. An enum is
      // Serializable, so it takes the second branch. Any other type throws when the arguments are
      // built.
      if (Parcelable::class.java.isAssignableFrom(GetHelpFragment.GetHelpType::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(GetHelpFragment.GetHelpType::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      } else {
        throw UnsupportedOperationException(GetHelpFragment.GetHelpType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      return result
    }
  }

  private data class WebViewAction(
    val url: String,
    val title: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_web_view

    override fun getArguments(): Bundle {
      val result = Bundle()
      // These keys must match the argument names the destination reads.
      result.putString("url", this.url)
      result.putString("title", this.title)
      return result
    }
  }
}
