package app.dialogs

object AdManager {

    private var pending: Boolean = false
    private var dismissed: Boolean = false

    fun setPending() {
        pending = true
    }

    fun setDismissed() {
        dismissed = true
    }

    /**
     * Both flags only turn on here until reset() (the dashboard's onStop) clears them; once
     * dismissed this stays false; tablets always get false.
     */
    fun getShouldShow(): Boolean {
        return pending && !dismissed && !DisplayUtils.isTablet()
    }

    /** Clears both flags, so a new pending interstitial may be shown. */
    fun reset() {
        pending = false
        dismissed = false
    }
}
