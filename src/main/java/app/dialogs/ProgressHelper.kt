package app.dialogs

import android.app.Activity
import android.graphics.Point
import android.view.View
import animation.WidthAnimation

object ProgressHelper {
    fun animateProgressBar(page: Int, pageCount: Int, progressBarContainer: View, progressBarFill: View) {
        // Divides before multiplying: a 1000 px container, pageCount = 3, page = 2 gives
        // 333 * 2 = 666. A pageCount of 0 throws ArithmeticException.
        val width = (progressBarContainer.width / pageCount) * page
        // No animation starts when the fill already has the target width.
        if (width != progressBarFill.width) {
            val widthAnim = WidthAnimation(progressBarFill, width)
            widthAnim.duration = 500
            progressBarFill.startAnimation(widthAnim)
        }
    }

    fun animateProgressBarToScreenFraction(step: Int, activity: Activity, mProgressBar: View) {
        // Without a display, nothing animates.
        val defaultDisplay = activity.windowManager.defaultDisplay ?: return
        val point = Point()
        defaultDisplay.getSize(point)
        // Each step is a quarter of the screen width: 1080 px with step = 3 gives 270 * 3 = 810.
        val width = (point.x / 4) * step
        if (width != mProgressBar.width) {
            val widthAnim = WidthAnimation(mProgressBar, width)
            widthAnim.duration = 500
            mProgressBar.startAnimation(widthAnim)
        }
    }
}
