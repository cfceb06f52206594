/*
 * Builds the navigation action to the device-name screen, carrying the device uuid in a Bundle
 * under the key "uuid".
 */
package `is`.torratia.canary.fragments.settings.aboutdevice

import android.os.Bundle
import androidx.navigation.NavDirections
import `is`.torratia.canary.R

class AboutDeviceFragmentDirections private constructor() {
    data class ActionDeviceName(val uuid: String) : NavDirections {
        /**
         * Links to the action_deviceName destination in the navigation graph.
         */
        override fun getActionId(): Int = R.id.action_deviceName

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("uuid", uuid)
                return result
            }
    }

    companion object {
        fun actionDeviceName(uuid: String): NavDirections = ActionDeviceName(uuid)
    }
}
