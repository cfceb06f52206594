/*
 * Makes smooth scrolling in a linear RecyclerView centre the target item instead of just bringing
 * it into view.
 */
package `is`.torratia.canary.ui.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class ScrollLayoutManager(context: Context): LinearLayoutManager(context) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller: RecyclerView.SmoothScroller =
            PositionSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    class PositionSmoothScroller(context: Context) :
        LinearSmoothScroller(context) {
        // Scrolls so that the center of the target view lines up with the center of the list
        override fun calculateDtToFit(
            viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int,
            snapPreference: Int
        ): Int {
            // The result is the box centre minus the view centre, and snapPreference is ignored.
            // With a box of 0..1000 and the view at 1200..1400, dt is 500 - 1300 = -800, which
            // moves the view's centre to 500.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }
    }

}
