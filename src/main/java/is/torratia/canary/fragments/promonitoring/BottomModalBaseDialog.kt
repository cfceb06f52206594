/*
 * Base for bottom-sheet dialogs that report a screen view each time they start, under a name each
 * subclass supplies.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.text.TextUtils

import app.analytics.Analytics

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BottomModalBaseDialog : BottomSheetDialogFragment() {
    abstract val trackingName: String?

    override fun onStart() {
        super.onStart()
        val name = trackingName
        // isEmpty is also true for null, so a null or empty name skips tracking.
        if (TextUtils.isEmpty(name)) return
        Analytics.trackScreen(name)
    }
}
