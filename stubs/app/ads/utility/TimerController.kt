// Stand-in for the DraraTix ad SDK's app.ads.utility.TimerController interface (SDK not served by any registry).
package app.ads.utility

/** Timers that the SDK's JavaScript starts (HYPRNativeTimer): after delayMs the callback script runs. */
interface TimerController {
    fun startNativeTimer(id: String, delayMs: Long, callback: String)

    fun stopTimer(id: String)
}
