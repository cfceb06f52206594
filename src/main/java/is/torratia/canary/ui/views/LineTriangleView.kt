/*
 * Draws a horizontal line along the top edge and, near the right edge, a downward-pointing
 * triangle whose base sits on that line, with colours chosen by the current day or night UI mode.
 */
package `is`.torratia.canary.ui.views

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.dialogs.DisplayUtils
import `is`.torratia.canary.R

class LineTriangleView: View {

    val strokePaint: Paint = Paint()
    val fillPaint: Paint = Paint()

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        with(canvas) {
            val top = 0f
            val bottom = height.toFloat()
            val w = width.toFloat()

            // Only UI_MODE_NIGHT_NO counts as day; a night or undefined mode makes the outline
            // transparent, so only the fill shows.
            val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            strokePaint.color = if (nightMode == Configuration.UI_MODE_NIGHT_NO) {
                // day theme
                Color.BLACK
            } else {
                Color.TRANSPARENT
            }
            strokePaint.style = Paint.Style.STROKE

            //top line
            drawLine(0f, top, w, top, strokePaint)

            // leftOffset sets the triangle's base width and rightOffset its gap from the right
            // edge; the apex sits centred under the base.
            val leftOffset = DisplayUtils.dpToPx(context, 18f)
            val rightOffset = DisplayUtils.dpToPx(context, 24f)

            if (nightMode == Configuration.UI_MODE_NIGHT_NO) {
                fillPaint.color = Color.WHITE
            } else {
                fillPaint.color = ContextCompat.getColor(context, R.color.night_fill)
            }

            fillPaint.style = Paint.Style.FILL_AND_STROKE

            // Example: w = 400 with offsets of 36 and 48 px gives a base from 316 to 352 on the
            // top line and the apex at x 334 on the bottom edge.
            val triangle = Path().apply {

                moveTo(w - (leftOffset + rightOffset), top)
                lineTo(w - rightOffset, top)
                lineTo(w - (rightOffset + leftOffset * 0.5f), bottom)
                close()
            }

            drawPath(triangle, fillPaint)

            // Only the two slanted sides are outlined; the top line covers the base.
            drawLine(w - (leftOffset + rightOffset), top, w - (rightOffset + leftOffset * 0.5f), bottom, strokePaint)

            drawLine(w - (rightOffset + leftOffset * 0.5f), bottom, w - rightOffset, top, strokePaint)


        }
    }
}
