package app.locale

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * "locale" is required and non-null in every form. A missing key and a null value both throw
 * IllegalArgumentException, with different messages.
 */
data class LocaleSelectFragmentArgs(
  val locale: String
) : NavArgs {
  /**
   * The key "locale" must match what fromBundle and fromSavedStateHandle read back.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("locale", this.locale)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("locale", this.locale)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LocaleSelectFragmentArgs {
      // Set before reading so the bundle unparcels its values with this app's class loader.
      bundle.classLoader = LocaleSelectFragmentArgs::class.java.classLoader
      val __locale : String?
      if (bundle.containsKey("locale")) {
        __locale = bundle.getString("locale")
        if (__locale == null) {
          throw IllegalArgumentException("Argument \"locale\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"locale\" is missing and does not have an android:defaultValue")
      }
      return LocaleSelectFragmentArgs(__locale)
    }

    /**
     * @param savedStateHandle The saved state handle with the navigation arguments. All of the navigation arguments need
     *            to be provided in the saved state handle.
     * @return A new instance of LocaleSelectFragmentArgs created from the saved state handle.
     * @throws IllegalArgumentException if a non-null argument is missing or if a null value is passed for a non-nullable
     *             argument.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LocaleSelectFragmentArgs {
      val __locale : String?
      if (savedStateHandle.contains("locale")) {
        __locale = savedStateHandle["locale"]
        if (__locale == null) {
          throw IllegalArgumentException("Argument \"locale\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"locale\" is missing and does not have an android:defaultValue")
      }
      return LocaleSelectFragmentArgs(__locale)
    }
  }
}
