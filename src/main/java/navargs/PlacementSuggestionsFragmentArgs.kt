/*
 * Moves the device-type id into and out of a Bundle under the "deviceType" key, and rejects a
 * bundle that lacks the key.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the placement-tips sheet: a DeviceType.Type id, under the "deviceType"
 * key that DeviceNamingDirections.actionPlacement writes.
 */
data class PlacementSuggestionsFragmentArgs(
  val deviceType: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("deviceType", this.deviceType)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PlacementSuggestionsFragmentArgs {
      bundle.setClassLoader(PlacementSuggestionsFragmentArgs::class.java.classLoader)
      // getInt returns 0 for an absent key, so the key's presence is checked first; otherwise a
      // missing argument would pass silently as type id 0.
      if (!bundle.containsKey("deviceType")) {
        throw IllegalArgumentException("Required argument \"deviceType\" is missing and does not have an android:defaultValue")
      }
      return PlacementSuggestionsFragmentArgs(bundle.getInt("deviceType"))
    }
  }
}
