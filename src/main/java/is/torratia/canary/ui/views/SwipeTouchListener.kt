package `is`.torratia.canary.ui.views

import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Swipe-to-reveal rows of a RecyclerView (the pause schedules). Dragging a row to the left slides
 * its foreground view over and uncovers its background menu; past half the menu's width the row
 * stays open. A tap on a menu item of the open row reports that item's id and the row; a tap on a
 * row elsewhere closes an open row, or else reports the row's click. One row is open at a time.
 */
class SwipeTouchListener(activity: Activity, private val recyclerView: RecyclerView) : RecyclerView.OnItemTouchListener {

    interface SwipeListener {
        fun onSwipe(menuId: Int, position: Int)
    }

    interface ClickListener {
        fun onItemClick(position: Int)
    }

    private val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop
    private var menuIds = IntArray(0)
    private var foregroundId = 0
    private var backgroundId = 0
    private var swipeListener: SwipeListener? = null
    private var clickListener: ClickListener? = null

    private var downX = 0f
    private var downY = 0f
    private var touchedRow: View? = null
    private var openRow: View? = null
    private var swiping = false

    /** The ids of the menu items in each row's background, in any order. */
    fun setMenuItems(vararg ids: Int): SwipeTouchListener {
        menuIds = ids
        return this
    }

    /** The row's sliding view, its menu behind it, and who hears taps on the menu. */
    fun setSwipeIds(foregroundId: Int, backgroundId: Int, listener: SwipeListener): SwipeTouchListener {
        this.foregroundId = foregroundId
        this.backgroundId = backgroundId
        this.swipeListener = listener
        return this
    }

    fun setClickListener(listener: ClickListener) {
        clickListener = listener
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                swiping = false
                touchedRow = rv.findChildViewUnder(e.x, e.y)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                if (!swiping && touchedRow != null && abs(dx) > touchSlop && abs(dx) > abs(e.y - downY)) {
                    swiping = true
                    rv.parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (abs(e.x - downX) <= touchSlop && abs(e.y - downY) <= touchSlop) onTap(rv, e)
            }
        }
        return swiping
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        val row = touchedRow ?: return
        val foreground = row.findViewById<View>(foregroundId) ?: return
        val menuWidth = (row.findViewById<View>(backgroundId)?.width ?: 0).toFloat()
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val start = if (row === openRow) -menuWidth else 0f
                foreground.translationX = (start + e.x - downX).coerceIn(-menuWidth, 0f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                swiping = false
                if (menuWidth > 0 && foreground.translationX < -menuWidth / 2) {
                    if (openRow !== row) openRow?.let { close(it) }
                    foreground.translationX = -menuWidth
                    openRow = row
                } else {
                    close(row)
                }
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

    private fun onTap(rv: RecyclerView, e: MotionEvent) {
        val row = touchedRow
        val open = openRow
        if (open != null) {
            close(open)
            if (row === open) {
                val position = rv.getChildAdapterPosition(row)
                val menuId = menuIds.firstOrNull { id -> row.findViewById<View>(id)?.let { hit(row, it, e) } == true }
                if (menuId != null && position != RecyclerView.NO_POSITION) swipeListener?.onSwipe(menuId, position)
            }
            return
        }
        if (row == null) return
        val position = rv.getChildAdapterPosition(row)
        if (position != RecyclerView.NO_POSITION) clickListener?.onItemClick(position)
    }

    /** Whether the touch (in the list's coordinates) falls on the view inside the row. */
    private fun hit(row: View, view: View, e: MotionEvent): Boolean {
        val bounds = Rect()
        view.getDrawingRect(bounds)
        (row as? ViewGroup)?.offsetDescendantRectToMyCoords(view, bounds)
        return bounds.contains((e.x - row.left).toInt(), (e.y - row.top).toInt())
    }

    private fun close(row: View) {
        row.findViewById<View>(foregroundId)?.translationX = 0f
        if (openRow === row) openRow = null
    }
}
