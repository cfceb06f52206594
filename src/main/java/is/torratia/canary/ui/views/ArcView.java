/*
 * Draws a rounded quarter-circle stroke used as a loading spinner, and fades it in or out while it
 * rotates. The talk-button steps map onto the animations: startLoading runs fadeInSpin,
 * startTalking runs fadeOutSpin, and reset stops everything at zero alpha. View animations only
 * change how the view is drawn, so each fade that should end hidden also sets the view's own alpha
 * to 0 in its end listener. fadeOutSpin then reads that alpha to skip a second fade.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import is.torratia.canary.R;

import app.dialogs.DisplayUtils;

public class ArcView extends View {

    /**
     * Paint for the arc, 4 dp wide with round caps; onSizeChanged reads its stroke width to inset
     * the bounds.
     */
    public Paint paint;
    /**
     * Set in onSizeChanged, so it is null until the view has been given a size.
     */
    public RectF arcBounds;

    public ArcView(Context context) {
        super(context);

        initPaint();
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 4));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.loading_spinner_colour));
    }

    /**
     * A helper method that spins the loading icon as it changes to a 0 alpha.
     */
    public void fadeOutSpin() {

        // The arc is already hidden, for example after reset or an earlier fade-out, so there is
        // nothing to fade.
        if (getAlpha() == 0) {
            return;
        }

        // Passing false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet set = new AnimationSet(false);

        // Set the spin
        RotateAnimation spin = (RotateAnimation) AnimationUtils.loadAnimation(getContext(),
                R.anim.clockwise_rotate);
        // Overrides whatever duration the rotation resource declares, so the spin and the fade
        // both last 500 ms.
        spin.setDuration(500);

        // Set the alpha
        AlphaAnimation alpha = new AlphaAnimation(getAlpha(), 0f);
        alpha.setDuration(500);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Without this the view would go back to its previous alpha once the animation
                // stops, because an AlphaAnimation never changes the view's alpha property.
                clearAnimation();
                setAlpha(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });

        set.addAnimation(spin);
        set.addAnimation(alpha);

        startAnimation(set);
    }

    /**
     * A helper method that spins the loading icon as it changes to a 1 alpha.
     */
    public void fadeInSpin() {

        // Stops a fade-out or spin that is still running, so the new set starts from a clean
        // state.
        clearAnimation();
        setVisibility(View.VISIBLE);
        // The AlphaAnimation scales the view's own alpha, so this must be 1 for the fade to reach
        // full opacity; after fadeOutSpin or reset it is 0.
        setAlpha(1);

        AnimationSet set = new AnimationSet(false);

        // Set the spin
        RotateAnimation spin = (RotateAnimation) AnimationUtils.loadAnimation(getContext(),
                R.anim.counter_clockwise_rotate);
        // The spin runs three times as long as the 500 ms fade, so the arc keeps turning after it
        // is fully shown.
        spin.setDuration(1500);

        // Set the alpha
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(500);

        set.addAnimation(spin);
        set.addAnimation(alpha);

        startAnimation(set);
    }

    /** The talk button was pressed: the arc spins in while the speaking lock is requested. */
    public void startLoading() {
        fadeInSpin();
    }

    /** The lock was granted: the arc spins out as the button turns to its talking colour. */
    public void startTalking() {
        fadeOutSpin();
    }

    /** The talk button was released: the arc is hidden at once. */
    public void reset() {
        // Drops any running spin or fade before hiding, so no animation keeps drawing the arc.
        clearAnimation();
        setAlpha(0);
    }

    public void fadeOut() {

        // Fades from the current alpha, so at an alpha of 0 there is nothing to show; the end
        // listener does the same as the one in fadeOutSpin.
        AlphaAnimation alpha = new AlphaAnimation(getAlpha(), 0);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation)
            {
                clearAnimation();
                setAlpha(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });

        startAnimation(alpha);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Android measures angles clockwise from three o'clock, so a start of 270 with a sweep of
        // 90 draws the arc from twelve to three o'clock.
        canvas.drawArc(arcBounds, 270, 90, false, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Each side is inset by the full stroke width, which is more than the half width the
        // stroke reaches outside the path, so the round caps are not clipped. For a 48 px view
        // with an 8 px stroke, the arc spans 8..40.
        arcBounds = new RectF(0, 0, w, h);
        arcBounds.inset(paint.getStrokeWidth(), paint.getStrokeWidth());
    }
}
