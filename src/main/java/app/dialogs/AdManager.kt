package app.dialogs

import `is`.torratia.canary.util.AppUtils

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
     * Both flags only ever turn on here, so once dismissed this stays false; tablets always get
     * false.
     */
    fun getShouldShow(): Boolean {
        return pending && !dismissed && !AppUtils.isTablet()
    }

}
