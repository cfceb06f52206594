package interstitials

import android.content.Context

/** How many times each CMS page's interstitial has been shown; prepare starts a page's count at 0. */
object InterstitialCounter {
    private const val PREFS = "interstitial_counter"

    fun prepare(context: Context, page: String) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (!prefs.contains(page)) prefs.edit().putInt(page, 0).apply()
    }
}
