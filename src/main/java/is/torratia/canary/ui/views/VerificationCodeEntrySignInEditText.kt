/*
 * Draws a row of underlined cells over a plain EditText, with one typed character centred above
 * each line. The constructors that take attributes run initAttributes, which scales the sizes by
 * screen density and takes the cell count from the android maxLength attribute. It also blocks the
 * selection action mode and wraps clicks so the cursor jumps to the end. onDraw recomputes the
 * cell width from the current width on every pass and asks updateLinePaint for each underline's
 * stroke.
 */
package `is`.torratia.canary.ui.views

import android.annotation.TargetApi
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import `is`.torratia.canary.R

class VerificationCodeEntrySignInEditText : EditText {

    companion object {
        private val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"
        fun namespace(): String {
            return ANDROID_NAMESPACE
        }
    }

    /**
     * Only creates the line paint and skips initAttributes, so sizes stay in raw pixels, cellCount
     * stays 6, and neither the click wrapper nor the no-op action mode is installed.
     */
    constructor(context: Context) : super(context) {
        linePaint = Paint(paint)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributes(context, attrs)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    private var clickListener: OnClickListener? = null
    /**
     * Copied from the text paint so underlines share its settings, then restyled for each cell by
     * updateLinePaint.
     */
    private lateinit var linePaint: Paint
    private var cellWidth: Float = 0.toFloat()

    private var cellGap = 24.0f
    private var cellCount = 6.0f
    private var textBottomPadding = 8.0f
    private var maxLength = 6
    private var cellStrokeWidth = 1.0f
    private var selectedStrokeWidth = 2.0f

    internal var mStates = arrayOf(
            intArrayOf(android.R.attr.state_selected), // selected
            intArrayOf(android.R.attr.state_focused), // focused
            intArrayOf(-android.R.attr.state_focused) // unfocused
    )
    internal var mColors = intArrayOf(Color.WHITE, Color.WHITE, Color.WHITE)
    internal var mColorStates = ColorStateList(mStates, mColors)

    private fun colorForStates(vararg states: Int): Int {
        return mColorStates.getColorForState(states, Color.GRAY)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet) {
        val density = context.resources.displayMetrics.density
        // These are multiplied in place, so this must run once per instance; with density 2 the
        // defaults of 1 and 2 become 2 and 4 pixels.
        cellStrokeWidth *= density
        selectedStrokeWidth *= density

        linePaint = Paint(paint)
        linePaint.setStrokeWidth(cellStrokeWidth)
        paint.color = Color.WHITE

        if (!isInEditMode) {
            // Color Selector
            val colorSelected: TypedValue = TypedValue()
            mColors[0] = ContextCompat.getColor(context, R.color.lightgray)
            mColors[1] = ContextCompat.getColor(context, R.color.lightgray)
            mColors[2] = ContextCompat.getColor(context, R.color.lightgray)
        }
        // Removes the background drawable, so only the drawn underlines mark the cells.
        setBackgroundResource(0)

        cellGap = 24 * density
        textBottomPadding = 8 * density

        // Falls back to 6 when the attribute is absent; characters beyond this count are never
        // drawn.
        maxLength = attrs.getAttributeIntValue(namespace(), "maxLength", 6)
        cellCount = maxLength.toFloat()
        // Calls super because this class's override throws.
        super.setCustomSelectionActionModeCallback(NoOpActionModeCallback())

        // Every click moves the cursor after the last character before forwarding to the listener
        // stored by setOnClickListener.
        super.setOnClickListener { view ->
            setSelection(text.length)
            clickListener?.onClick(view)
        }
    }

    /**
     * Every branch sets the same lightgray colour, so only the stroke width actually depends on
     * focus.
     */
    private fun updateLinePaint(isLastCell: Boolean) {
        if (isFocused) {
            linePaint.setStrokeWidth(selectedStrokeWidth)

            // selector
            linePaint.color = ContextCompat.getColor(context, R.color.lightgray)

            // selector last cell
            if (isLastCell) {
                linePaint.color = ContextCompat.getColor(context, R.color.lightgray)
            }
        } else {
            linePaint.setStrokeWidth(cellStrokeWidth)
            linePaint.color = ContextCompat.getColor(context, R.color.lightgray)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val availableWidth = width - paddingRight - paddingLeft
        // With 600 px available, six cells and a 48 px gap, each cell is (600 - 48*5) / 6 = 60 px;
        // with a negative gap it is 600 / 11, about 54.5 px, and each gap is as wide as a cell.
        cellWidth = when {
            cellGap < 0 -> availableWidth / (cellCount * 2 - 1)
            else -> (availableWidth - cellGap * (cellCount - 1)) / cellCount
        }

        var startXPosition = paddingLeft
        val bottom = height - paddingBottom

        val text = text
        val textLength = text.length
        val textWidths = FloatArray(textLength)

        paint.getTextWidths(getText(), 0, textLength, textWidths)

        for (i in 0 until cellCount.toInt()) {
            // The cell at index textLength is the next one to be filled.
            updateLinePaint(i == textLength)

            canvas.drawLine(
                    startXPosition.toFloat(),
                    bottom.toFloat(),
                    startXPosition.toFloat() + cellWidth,
                    bottom.toFloat(),
                    linePaint)

            // Empty cells get only their underline; a glyph is centred using its measured width
            // and drawn textBottomPadding above the line.
            if (text.length > i) {
                canvas.drawText(text,
                        i,
                        i + 1,
                        startXPosition + cellWidth / 2 - textWidths[i] / 2,
                        bottom - textBottomPadding, paint)
            }

            // The position is an Int, so each step truncates: 60 + 48 advances by exactly 108, but
            // two 54.5 px widths advance by only 109.
            if (cellGap < 0) {
                startXPosition += (cellWidth * 2).toInt()
            } else {
                startXPosition += (cellWidth + cellGap).toInt()
            }
        }
    }

    /**
     * Always throws, so callers cannot replace the no-op callback.
     */
    override fun setCustomSelectionActionModeCallback(actionModeCallback: ActionMode.Callback) {
        throw RuntimeException("setCustomSelectionActionModeCallback() not supported.")
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    /**
     * Returning false from onCreateActionMode makes the framework abort the action mode, so the
     * selection menu never appears.
     */
    class NoOpActionModeCallback : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
        }
    }
}
