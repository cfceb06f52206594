package navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the about-device screen (phoenix_library_nav_graph's start): the device's
 * UUID, under the "device_uuid" key that AboutDeviceFragment.newInstance also writes.
 */
data class AboutDeviceArgs(
  val deviceUuid: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("device_uuid", this.deviceUuid)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AboutDeviceArgs {
      bundle.setClassLoader(AboutDeviceArgs::class.java.classLoader)
      val deviceUuid = bundle.getString("device_uuid")
        ?: throw IllegalArgumentException("Required argument \"device_uuid\" is missing or null")
      return AboutDeviceArgs(deviceUuid)
    }
  }
}
