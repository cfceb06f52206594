/*
 * Draws a horizontal two-thumb slider over a numeric range and lets touch input move either thumb.
 * Both thumbs are stored as fractions from 0 to 1 in normalizedMinValue and normalizedMaxValue.
 * normalizedToPixel and pixelToNormalized convert those fractions to and from x positions.
 * normalizedToValue and valueToNormalized convert them to and from the typed range given at
 * construction, with NumberType choosing the boxed type returned. Touch handling picks a thumb on
 * ACTION_DOWN, moves it through the clamping setters on later events and reports the typed values
 * to the registered listener, while each setter invalidates the view so onDraw repaints the bar
 * segments and thumbs.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import java.math.BigDecimal;

import app.dialogs.DisplayUtils;

/**
 * T fixes the boxed type that the getters and listener return; it must be one of the seven classes
 * NumberType recognizes, or construction throws.
 */
public class RangeSeekBar<T extends Number> extends AppCompatImageView {

    static {
        Color.argb(0xFF, 0x33, 0xb5, 0xe5);
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb sizes come from the drawable's intrinsic pixel size; the half values centre the
     * drawable on a thumb position and set the touch radius used by isNear.
     */
    public final float thumbWidth;
    public final float thumbHalfWidth;
    public final float thumbHalfHeight;
    /**
     * Bar thickness is 3dp converted to pixels; it sets the bar's vertical extent and its inset
     * from the left and right edges.
     */
    public final float barHeight;
    /**
     * Half the thumb width, serving as the horizontal margin in the pixel mapping so a thumb at 0
     * or 1 stays inside the view, and as the corner radius of the rounded bar segments.
     */
    public final float barRadius;
    public final T absoluteMinValue, absoluteMaxValue;
    public final NumberType numberType;
    /**
     * Primitive copies of the range ends, so all mapping arithmetic runs in double.
     */
    public final double absoluteMinValuePrim, absoluteMaxValuePrim;
    public final int rangeColor;
    public final int minColor;
    public final int activeColor;
    public final int maxColor;
    public final Drawable thumb;
    public final boolean rounded;
    /**
     * Minimum gap kept between the thumbs, as a fraction of the range rather than in value units;
     * 0 lets the thumbs meet.
     */
    public double increment;
    // 255 means no active pointer yet
    public int activePointerId = 255;
    /**
     * Fractions of the range, where 0 is the absolute minimum and 1 the maximum; the setters keep
     * min no greater than max minus increment, inside 0 to 1.
     */
    public double normalizedMinValue = 0d;
    public double normalizedMaxValue = 1d;
    /**
     * Thumb being moved in the current gesture, or null when the gesture did not start on a thumb.
     */
    public Thumb pressedThumb = null;
    public boolean notifyWhileDragging = true;
    public OnRangeSeekBarChangeListener<T> listener;
    /**
     * Distance in pixels a pointer must travel before ACTION_MOVE starts a drag that is not
     * already running; filled in by init.
     */
    public int touchSlop;
    /**
     * X of the active pointer when the gesture or pointer change began; the touch-slop test
     * measures movement from here.
     */
    public float lastTouchX;
    public boolean dragging;

    /**
     * Loads the thumb from a drawable resource id. A colour argument of 0 selects a default opaque
     * red for the left segment, green for the active segment or blue for the right segment, so
     * fully transparent black cannot be passed. NumberType.fromNumber throws
     * IllegalArgumentException when the min value's class is unsupported.
     */
    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, T increment, Context context, int colorLeft, int color, int colorRight, int thumbResId)
            throws IllegalArgumentException {
        super(context);
        // initialize numeric values
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMaxValue = absoluteMaxValue;
        absoluteMinValuePrim = absoluteMinValue.doubleValue();
        absoluteMaxValuePrim = absoluteMaxValue.doubleValue();
        increment.doubleValue();
        // Must run after both primitive range fields are set, because calculateIncrement divides
        // by their difference.
        this.increment = calculateIncrement(increment);
        numberType = NumberType.fromNumber(absoluteMinValue);

        // Fixed to true here, so onDraw takes the three-segment rounded branch.
        rounded = true;
        rangeColor = 0;

        minColor = colorLeft == 0 ? Color.argb(0xff, 0xff, 0, 0) : colorLeft;
        activeColor = color == 0 ? Color.argb(0xff, 0, 0xff, 0) : color;
        maxColor = colorRight == 0 ? Color.argb(0xff, 0, 0, 0xff) : colorRight;

        // fetch thumb image and determine max width and height
        thumb = getResources().getDrawable(thumbResId);
        thumbWidth = thumb.getIntrinsicWidth();
        thumbHalfWidth = 0.5f * thumbWidth;
        thumbHalfHeight = 0.5f * thumb.getIntrinsicHeight();
        barHeight = DisplayUtils.dpToPx(getContext(), 3.0F);
        barRadius = thumbHalfWidth;

        setFocusable(true);
        setFocusableInTouchMode(true);
        // init reads the platform touch slop for this context.
        init();
    }

    /**
     * Same as the resource-id constructor but takes a ready drawable; the touch radius and pixel
     * mapping use the intrinsic size read here.
     */
    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, T increment, Context context, int colorLeft, int color, int colorRight, Drawable thumb)
            throws IllegalArgumentException {
        super(context);
        // initialize numeric values
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMaxValue = absoluteMaxValue;
        absoluteMinValuePrim = absoluteMinValue.doubleValue();
        absoluteMaxValuePrim = absoluteMaxValue.doubleValue();
        increment.doubleValue();
        this.increment = calculateIncrement(increment);
        numberType = NumberType.fromNumber(absoluteMinValue);

        rounded = true;
        rangeColor = 0;

        minColor = colorLeft == 0 ? Color.argb(0xff, 0xff, 0, 0) : colorLeft;
        activeColor = color == 0 ? Color.argb(0xff, 0, 0xff, 0) : color;
        maxColor = colorRight == 0 ? Color.argb(0xff, 0, 0, 0xff) : colorRight;

        // determine max width and height of the thumb image
        this.thumb = thumb;
        thumbWidth = thumb.getIntrinsicWidth();
        thumbHalfWidth = 0.5f * thumbWidth;
        thumbHalfHeight = 0.5f * thumb.getIntrinsicHeight();
        barHeight = DisplayUtils.dpToPx(getContext(), 3.0F);
        barRadius = thumbHalfWidth;

        setFocusable(true);
        setFocusableInTouchMode(true);
        init();
    }

    /**
     * Centres the drawable on screenCoord horizontally and on the view's vertical middle; save and
     * restore keep the translation from carrying over to the second thumb's draw.
     */
    private void drawThumb(float screenCoord, Canvas canvas) {
        canvas.save();
        canvas.translate(screenCoord - thumbHalfWidth, 0.5f * getHeight() - thumbHalfHeight);
        thumb.setBounds(0, 0, thumb.getIntrinsicWidth(), thumb.getIntrinsicHeight());
        thumb.draw(canvas);
        canvas.restore();
    }

    /**
     * Returns the thumb within thumbHalfWidth pixels of touchX, or null. When both qualify, a
     * touch right of the view's middle returns MIN and one left of it returns MAX. With thumbs
     * stacked near the right end, MAX is already near 1, so MIN is the thumb that can still move
     * left.
     */
    private Thumb pressedThumbAt(float touchX) {
        boolean pressedThumb = false;

        Thumb result = null;
        pressedThumb = isNear(touchX, normalizedMinValue);
        if (pressedThumb && isNear(touchX, normalizedMaxValue)) {
            result = (touchX / getWidth()) > .5f ? Thumb.MIN : Thumb.MAX;
        } else if (pressedThumb) {
            result = Thumb.MIN;
        } else if (isNear(touchX, normalizedMaxValue)) {
            result = Thumb.MAX;
        }

        return result;
    }

    /**
     * Hit test in pixels: a thumb drawn at x=120 with a half width of 16 accepts touches from 104
     * to 136.
     */
    private boolean isNear(float touchX, double thumbValue) {
        return Math.abs(touchX - normalizedToPixel(thumbValue)) <= thumbHalfWidth;
    }

    /**
     * Stops an enclosing scrolling parent from taking over the gesture once a thumb is grabbed;
     * the null check covers a detached view.
     */
    private void disallowParentIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private final void init() {
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Calculates and returns the increment based on the range
     * of the bar as well as the value passed in.
     */
    private double calculateIncrement(T increment) {
        // An increment wider than the whole range is treated as no minimum gap.
        if ((increment.doubleValue() > absoluteMaxValuePrim - absoluteMinValuePrim)) {
            return 0;
        }

        // Expresses the step as a fraction: a range of 0 to 200 with an increment of 10 gives
        // 0.05.
        return increment.doubleValue() / (absoluteMaxValuePrim - absoluteMinValuePrim);
    }

    /**
     * Converts a normalized value to a Number object in the value space between absolute minimum and maximum.
     */
    private T normalizedToValue(double normalized) {
        // For integer types the cast inside toNumber truncates toward zero: with a range of 0 to
        // 10, normalized 0.55 gives 5.5, returned as Integer 5 or Double 5.5.
        return (T) numberType.toNumber(absoluteMinValuePrim + normalized * (absoluteMaxValuePrim - absoluteMinValuePrim));
    }

    private float normalizedToPixel(double normalized) {
        // Maps 0 to 1 onto the span from barRadius to width minus barRadius: with width 300 and
        // barRadius 20, 0 lands at x=20, 1 at x=280 and 0.5 at x=150.
        return (float) (barRadius + normalized * (getWidth() - 2 * barRadius));
    }

    /**
     * Handles ACTION_POINTER_UP. If the lifted pointer was steering the thumb, control passes to
     * the other of the first two pointers, and lastTouchX is reset so later movement is measured
     * from that pointer.
     */
    private final void onPointerUp(MotionEvent ev) {
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastTouchX = ev.getX(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * Converts a pixel coordinate into a normalized value into the value space between absolute minimum and maximum.
     */
    private double pixelToNormalized(float screenCoord) {
        float width = getWidth();
        if (width <= 2 * barRadius) {
            // prevent division by zero, simply return 0.
            return 0d;
        }

        // Inverse of normalizedToPixel, clamped to the 0 to 1 range: with width 300 and barRadius
        // 20, x=150 gives 0.5, while x=5 and x=295 give 0 and 1.
        return Math.min(1d, Math.max(0d, (screenCoord - barRadius) / (width - 2 * barRadius)));
    }

    /**
     * Passes the active pointer's x through pixelToNormalized into the pressed thumb's setter,
     * which applies the increment gap; nothing moves when no thumb is pressed.
     */
    private final void moveThumb(MotionEvent ev) {
        final int pointerIndex = ev.findPointerIndex(activePointerId);
        final float x = ev.getX(pointerIndex);

        // Move the pressed thumb to the new x-position.
        if (Thumb.MIN.equals(pressedThumb)) {
            setNormalizedMinValue(pixelToNormalized(x));
        } else if (Thumb.MAX.equals(pressedThumb)) {
            setNormalizedMaxValue(pixelToNormalized(x));
        }

    }

    /**
     * Converts a value Number object in absolute value space into a normalized value between 0 and 1.
     */
    private double valueToNormalized(T value) {
        // Not clamped here, so values outside the absolute range give fractions outside 0 to 1,
        // which the setters then clamp; a zero-width range maps every value to 0.
        double res = (0 == absoluteMaxValuePrim - absoluteMinValuePrim ? 0d :
                (value.doubleValue() - absoluteMinValuePrim) / (absoluteMaxValuePrim - absoluteMinValuePrim));
        return res;
    }

    /**
     * @return The absolute maximum value of the range that has been set at construction time.
     */
    public T getAbsoluteMax() {
        return absoluteMaxValue;
    }

    /**
     * @return The absolute minimum value of the range that has been set at construction time.
     */
    public T getAbsoluteMin() {
        return absoluteMinValue;
    }

    /**
     * @return The currently selected max value.
     */
    public T getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    /**
     * @return The currently selected min value.
     */
    public T getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    public boolean isNotifyWhileDragging() {
        return notifyWhileDragging;
    }

    public void startDragging() {
        dragging = true;
    }

    public void stopDragging() {
        dragging = false;
    }

    /**
     * Repaints from the current fractions. In the rounded branch, the bar runs from barHeight/2 to
     * width minus barHeight/2 and is centred vertically at barHeight tall. It is split into a
     * minColor segment up to the min thumb, an activeColor segment between the thumbs and a
     * maxColor segment from the max thumb to the end. Thumbs are drawn last so they cover the
     * segment joints.
     */
    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        // draw seek bar background line
        if (!rounded) {
            final RectF rect = new RectF(0.5f * barHeight, 0.5f * (getHeight() - barHeight),
                    getWidth() - 0.5f * barHeight, 0.5f * (getHeight() + barHeight));
            paint.setColor(Color.GRAY);
            canvas.drawRect(rect, paint);

            rect.left = normalizedToPixel(normalizedMinValue);
            rect.right = normalizedToPixel(normalizedMaxValue);
            paint.setColor(rangeColor);
            canvas.drawRect(rect, paint);

        } else {
            final RectF leftBar = new RectF(0.5f * barHeight, 0.5f * (getHeight() - barHeight),
                    normalizedToPixel(normalizedMinValue), 0.5f * (getHeight() + barHeight));
            paint.setColor(minColor);
            canvas.drawRoundRect(leftBar, barRadius, barRadius, paint);
            // The full-width rect only supplies the vertical bounds; its left and right are then
            // replaced by the two thumb positions.
            final RectF rect = new RectF(0.5f * barHeight, 0.5f * (getHeight() - barHeight),
                    getWidth() - 0.5f * barHeight, 0.5f * (getHeight() + barHeight));
            rect.left = normalizedToPixel(normalizedMinValue);
            rect.right = normalizedToPixel(normalizedMaxValue);
            paint.setColor(activeColor);
            canvas.drawRoundRect(rect, barRadius, barRadius, paint);

            final RectF rightBar = new RectF(normalizedToPixel(normalizedMaxValue), 0.5f * (getHeight() - barHeight),
                    getWidth() - 0.5f * barHeight, 0.5f * (getHeight() + barHeight));
            paint.setColor(maxColor);
            canvas.drawRoundRect(rightBar, barRadius, barRadius, paint);

        }

        // draw minimum thumb
        drawThumb(normalizedToPixel(normalizedMinValue), canvas);

        // draw maximum thumb
        drawThumb(normalizedToPixel(normalizedMaxValue), canvas);

    }

    /**
     * Width takes the parent's size unless the spec is UNSPECIFIED, in which case it falls back to
     * 200 pixels. Height is the thumb's intrinsic height, reduced to the spec size when the parent
     * sets a limit, so the view is never taller than the thumb.
     */
    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 200;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        int height = thumb.getIntrinsicHeight();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Expects the Bundle built by onSaveInstanceState; the stored fractions are written directly,
     * without the setters' clamping or an invalidate.
     */
    @Override
    public void onRestoreInstanceState(Parcelable parcel) {
        final Bundle bundle = (Bundle) parcel;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalizedMinValue = bundle.getDouble("MIN");
        normalizedMaxValue = bundle.getDouble("MAX");
    }

    /**
     * Stores the superclass state under SUPER together with both thumb fractions, so thumb
     * positions survive re-creation while the typed values are rebuilt from them.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", normalizedMinValue);
        bundle.putDouble("MAX", normalizedMaxValue);
        return bundle;
    }

    /**
     * Returns false when disabled so touches pass through. Otherwise it consumes every event
     * except an ACTION_DOWN that misses both thumbs, which is handed to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled())
            return false;

        int pointerIndex;

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Remember where the motion event started
                activePointerId = ev.getPointerId(ev.getPointerCount() - 1);
                pointerIndex = ev.findPointerIndex(activePointerId);
                lastTouchX = ev.getX(pointerIndex);
                if ((pressedThumb = pressedThumbAt(lastTouchX)) == null) {
                    return super.onTouchEvent(ev);
                }

                // Touching a thumb starts a drag at once and snaps the thumb to the finger.
                setPressed(true);
                invalidate();
                startDragging();
                moveThumb(ev);
                disallowParentIntercept();
                break;

            // A newly placed finger takes over as the active pointer, and its x becomes the new
            // slop reference.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getPointerCount() - 1;
                lastTouchX = ev.getX(index);
                activePointerId = ev.getPointerId(index);
                invalidate();
                break;
            }

            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {

                    if (dragging) {
                        moveThumb(ev);
                    } else {
                        // Scroll to follow the motion event
                        pointerIndex = ev.findPointerIndex(activePointerId);
                        final float x = ev.getX(pointerIndex);

                        // The drag begins only after the pointer has moved more than touchSlop
                        // pixels from lastTouchX, so small jitter leaves the thumb in place.
                        if (Math.abs(x - lastTouchX) > touchSlop) {
                            // Moved too far to the left or right
                            setPressed(true);
                            invalidate();
                            startDragging();
                            moveThumb(ev);
                            disallowParentIntercept();
                        }
                    }
                    // With notifyWhileDragging on, every move over a pressed thumb reports the
                    // typed values, including moves still inside the slop.
                    if (notifyWhileDragging && listener != null) {
                        listener.onValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Final position update for a drag: the thumb follows the lifting pointer's last
                // x.
                if (dragging) {
                    moveThumb(ev);
                    stopDragging();
                    setPressed(false);
                } else {
                    // Touch up when we never crossed the touch slop threshold should
                    // be interpreted as a tap-seek to that location.
                    startDragging();
                    moveThumb(ev);
                    stopDragging();
                }
                // Clearing pressedThumb ends the gesture. The listener then receives the final
                // values on every lift, whether or not notifyWhileDragging is set.
                pressedThumb = null;
                invalidate();
                if (listener != null) {
                    listener.onValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                invalidate();
                break;
            // Cancel leaves the thumbs where the last move put them and resets only the drag and
            // pressed state.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    stopDragging();
                    setPressed(false);
                }
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Raises value to at least normalizedMinValue plus increment, then clamps it into 0 to 1.
     * Example: with min 0.30 and increment 0.05, a value of 0.20 becomes 0.35 and a value of 1.4
     * becomes 1.
     */
    public void setNormalizedMaxValue(double value) {
        // Ensure maxValue is between 0 and 1. Ensure maxValue is no less than minValue + increment.
        normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(value, normalizedMinValue + increment)));
        invalidate();
    }

    /**
     * Sets normalized min value to value so that 0 <= value <= 1. The View will get invalidated when calling this
     * method.
     */
    public void setNormalizedMinValue(double value) {
        // Ensure minValue is between 0 and 1. Ensure minValue is no greater than maxValue - increment.
        normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(value, normalizedMaxValue - increment)));
        // Mirrors the max setter: with max 0.60 and increment 0.05, a requested 0.70 becomes 0.55
        // and a negative request becomes 0; invalidate then schedules onDraw with the new
        // fraction.
        invalidate();
    }

    /**
     * Should the widget notify the listener callback while the user is still dragging a thumb? Default is true.
     */
    public void setNotifyWhileDragging(boolean flag) {
        notifyWhileDragging = flag;
    }

    /**
     * Registers given listener callback to notify about changed selected values.
     */
    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Sets the currently selected maximum value. The View will get invalidated when calling this method. value The
     * new selected maximum value
     */
    public void setSelectedMaxValue(T value) {
        // A zero-width range has no usable fraction, so the max thumb is parked at the right end,
        // just as the min setter parks its thumb at 0.
        if (0 == (absoluteMaxValuePrim - absoluteMinValuePrim)) {
            setNormalizedMaxValue(1d);
        } else {
            // Example: with a range of 0 to 200, a value of 150 gives 0.75 before the setter
            // clamps it.
            setNormalizedMaxValue(valueToNormalized(value));
        }
    }

    /**
     * Sets the currently selected minimum value. The View will get invalidated when calling this method. value The
     * new selected minimum value
     */
    public void setSelectedMinValue(T value) {
        if (0 == (absoluteMaxValuePrim - absoluteMinValuePrim)) {
            setNormalizedMinValue(0d);
        } else {
            setNormalizedMinValue(valueToNormalized(value));
        }
    }

    /**
     * Thumb constants (min and max).
     */
    public static enum Thumb {
        MIN, MAX
    }

    /**
     * Utility enumeration used to convert between Numbers and doubles.
     */
    public static enum NumberType {
        LONG, DOUBLE, INTEGER, FLOAT, SHORT, BYTE, BIG_DECIMAL;

        /**
         * Checks go by exact boxed class; any other Number subclass, such as AtomicInteger, throws
         * IllegalArgumentException.
         */
        public static <E extends Number> NumberType fromNumber(E value) throws IllegalArgumentException {
            if (value instanceof Long) {
                return LONG;
            }
            if (value instanceof Double) {
                return DOUBLE;
            }
            if (value instanceof Integer) {
                return INTEGER;
            }
            if (value instanceof Float) {
                return FLOAT;
            }
            if (value instanceof Short) {
                return SHORT;
            }
            if (value instanceof Byte) {
                return BYTE;
            }
            if (value instanceof BigDecimal) {
                return BIG_DECIMAL;
            }

            throw new IllegalArgumentException("Number class '" + value.getClass().getName() + "' is not supported");
        }

        /**
         * Narrowing casts truncate toward zero and are not range-checked, so out-of-range doubles
         * saturate or wrap under Java's conversion rules; BIG_DECIMAL keeps the exact binary value
         * of the double.
         */
        public Number toNumber(double value) {
            switch (this) {
                case LONG:
                    return (long) value;
                case DOUBLE:
                    return value;
                case INTEGER:
                    return (int) value;
                case FLOAT:
                    return (float) value;
                case SHORT:
                    return (short) value;
                case BYTE:
                    return (byte) value;
                case BIG_DECIMAL:
                    return new BigDecimal(value);
            }
            // Every constant returns inside the switch; this throw only gives the method the
            // ending the compiler requires after a switch.
            throw new InstantiationError("can't convert " + this + " to a Number object");
        }
    }

    /**
     * Receives the bar itself and the typed min and max on every lift and, when enabled, on each
     * move of a pressed thumb.
     */
    public static interface OnRangeSeekBarChangeListener<T> {
        public void onValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }
}
