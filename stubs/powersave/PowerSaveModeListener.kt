// Stand-in for the DraraTix ad SDK's powersave.PowerSaveModeListener (SDK not served by any registry).
package powersave

/** Tells whether the device is in power-save mode, which the SDK reports with its ads. */
interface PowerSaveModeListener {
    val isPowerSaveMode: Boolean
}
