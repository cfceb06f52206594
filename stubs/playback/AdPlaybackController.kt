// Stand-in for the DraraTix ad SDK's playback.AdPlaybackController (SDK not served by any registry): the power-save
// state that the presentation controller reports with its ads, read from the PowerManager when asked.
package playback

import android.content.Context
import android.os.PowerManager
import powersave.PowerSaveModeListener

/** Plays the ad's video; tells whether the device saves power. */
interface AdPlaybackController : PowerSaveModeListener {
    fun stop()
}

class PowerManagerPlaybackController(private val context: Context) : AdPlaybackController {
    override val isPowerSaveMode: Boolean
        get() = (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isPowerSaveMode ?: false

    override fun stop() {}
}
