package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the device-naming screen: the device's UUID, under the "uuid" key that
 * AboutDeviceFragmentDirections.actionDeviceName writes.
 */
data class DeviceNamingFragmentArgs(
  val deviceUuid: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("uuid", this.deviceUuid)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DeviceNamingFragmentArgs {
      bundle.setClassLoader(DeviceNamingFragmentArgs::class.java.classLoader)
      val deviceUuid = bundle.getString("uuid")
        ?: throw IllegalArgumentException("Required argument \"uuid\" is missing or null")
      return DeviceNamingFragmentArgs(deviceUuid)
    }
  }
}
