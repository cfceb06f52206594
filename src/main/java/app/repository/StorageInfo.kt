/*
 * Reads both values from LocationPromptPrefs with the held Context: availableSpace returns
 * getLastInterstitialTime and isLowStorage returns isShown.
 */
package app.repository

import android.content.Context
import app.dialogs.LocationPromptPrefs
import javax.inject.Inject

class StorageInfo @Inject
constructor(@JvmField val context: Context) {

    // No backing field, so each read queries LocationPromptPrefs again.
    val availableSpace: Long
        get() = LocationPromptPrefs.getLastInterstitialTime(context)

    fun isLowStorage(): Boolean {
        return LocationPromptPrefs.isShown(context)
    }
}
