/*
 * Builds the navigation action to the placement screen, carrying the device type id as its only
 * argument.
 */
package `is`.torratia.canary.fragments.settings.devicename

import android.os.Bundle
import androidx.navigation.NavDirections
import `is`.torratia.canary.R

class DeviceNamingDirections private constructor() {
    data class ActionPlacement(val deviceType: Int) : NavDirections {
        override fun getActionId(): Int = R.id.action_placement

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The destination reads the value under the key "deviceType", so both sides must
                // use the same key.
                result.putInt("deviceType", this.deviceType)
                return result
            }
    }

    companion object {
        fun actionPlacement(deviceType: Int): NavDirections {
            return ActionPlacement(deviceType)
        }
    }
}
