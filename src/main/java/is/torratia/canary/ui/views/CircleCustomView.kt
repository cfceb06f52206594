/*
 * Checkable circle or pie-slice view: XML attributes set the radius, colours and arc angles,
 * onMeasure derives the radius and the arc rectangle, and onDraw fills that arc with fillColor.
 * Checking swaps fillColor between two fixed colours through the overridden setBackgroundColor and
 * adds state_checked to the drawable state. Only the XML-inflation constructor exists, and
 * readAttributes runs before the paints are built, which is why strokePaint can take strokeColor
 * when it is created.
 */
package `is`.torratia.canary.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import `is`.torratia.canary.R

class CircleCustomView : View, Checkable {

    private var radius: Int = 0
    /**
     * Readable from outside but changed only inside the class, through readAttributes and
     * setBackgroundColor.
     */
    var fillColor: Int = 0
        private set
    private var strokeColor: Int = 0
    private var startAngle: Int = 0
    private var sweepAngle: Int = 0

    private var checked = false
    private val checkedStateSet = intArrayOf(android.R.attr.state_checked)
    private val checkedColor: Int = Color.rgb(74, 175, 134)
    private val uncheckedColor: Int = Color.rgb(182, 182, 182)

    private val fillPaint: Paint
    private val strokePaint: Paint

    private val arcBounds: RectF

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.style = Paint.Style.FILL

        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = 0f
        strokePaint.color = strokeColor

        arcBounds = RectF()
    }

    private fun measureHeight(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        var measureResult: Int
        when (specMode) {
            MeasureSpec.EXACTLY -> measureResult = specSize
            // AT_MOST asks for the diameter, 2 * radius, and ignores the offered size.
            MeasureSpec.AT_MOST -> measureResult = radius * 2
            MeasureSpec.UNSPECIFIED -> measureResult = 0
            else -> measureResult = 0
        }
        return measureResult
    }

    private fun measureWidth(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        var measureResult: Int
        when (specMode) {
            MeasureSpec.EXACTLY -> measureResult = specSize
            // Unlike the height, AT_MOST width takes the whole offered size.
            MeasureSpec.AT_MOST -> measureResult = specSize
            MeasureSpec.UNSPECIFIED -> measureResult = 0
            else -> measureResult = 0
        }
        return measureResult
    }

    fun readAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.circleview)
        // Read by name from R.styleable.circleview, which CircleView shares. A radius of 0 means it
        // is taken from the measured size. A sweep of 360 draws a full disc.
        radius = a.getInteger(R.styleable.circleview_radius, 0)
        fillColor = a.getColor(R.styleable.circleview_filled_color, 0xFFFFFF)
        strokeColor = a.getColor(R.styleable.circleview_stroke_color, -0x1)
        startAngle = a.getInteger(R.styleable.circleview_start_angle, 0)
        sweepAngle = a.getInteger(R.styleable.circleview_sweep_angle, 360)
        a.recycle()
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so state_checked can be merged without growing the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            View.mergeDrawableStates(drawableState, checkedStateSet)
        }
        return drawableState
    }

    override fun onDraw(canvas: Canvas) {
        // Shifts the arc one pixel right and down, so with bounds 0..78 in an 80-pixel box the
        // disc covers 1..79.
        canvas.translate(1f, 1f)

        fillPaint.color = fillColor
        canvas.drawArc(arcBounds, startAngle.toFloat(), sweepAngle.toFloat(), true, fillPaint)
    }

    /**
     * The radius is derived only while it is 0; once set, it is kept across later passes. Example:
     * EXACTLY 100 wide and EXACTLY 80 high gives radius 50, then height/2 = 40 is smaller, so
     * radius becomes 40 and arcBounds spans 0..78 on both axes.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val validMeasuredWidth = measureWidth(widthMeasureSpec)

        if (radius == 0) {
            radius = validMeasuredWidth / 2
            val validMeasuredHeight = measureHeight(heightMeasureSpec) / 2
            if (validMeasuredHeight < radius) radius = validMeasuredHeight
        }

        val width = 2 * radius - 2
        val height = 2 * radius - 2

        arcBounds.left = 0f
        arcBounds.top = 0f
        arcBounds.right = width.toFloat()
        arcBounds.bottom = height.toFloat()

        setMeasuredDimension(validMeasuredWidth, measureHeight(heightMeasureSpec))
    }

    /**
     * Overridden so it changes the arc's fill colour and redraws; the View's own background is
     * left alone.
     */
    override fun setBackgroundColor(color: Int) {
        fillColor = color
        invalidate()
    }

    /**
     * Picks the colour from the new value, then stores that value as the checked flag.
     */
    override fun setChecked(checked: Boolean) {
        if (checked) {
            setBackgroundColor(checkedColor)
        } else {
            setBackgroundColor(uncheckedColor)
        }
        this@CircleCustomView.checked = checked
    }

    // Only refreshes the colour for the current state; does not flip it
    override fun toggle() {
        if (checked) {
            setBackgroundColor(checkedColor)
        } else {
            setBackgroundColor(uncheckedColor)
        }
    }
}
