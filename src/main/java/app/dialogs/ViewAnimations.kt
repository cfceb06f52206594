/*
 * Runs short show, hide and emphasis animations on one view. Fades and scales use the view's own
 * ViewPropertyAnimator: every such helper first cancels what runs there and then clears or
 * replaces its listener, since that animator keeps a listener across later animations. The delay
 * and listener variants all call one full implementation, passing a zero delay and no listener.
 * Height, shake and colour changes use separate animators that are not kept. The delayed show,
 * hide and cross-fade steps are posted to the view's queue, so later calls here don't cancel them.
 */
package app.dialogs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator

/**
 * The small view animations the screens share: fades, overshoot/anticipate scales, expand and
 * collapse, a vertical shake and a background colour change. Durations and delays are in ms.
 */
object ViewAnimations {

    /**
     * A single-method interface, so both Kotlin and Java lambdas can be passed as the completion
     * callback.
     */
    fun interface AnimationCompleteListener {
        fun onComplete()
    }

    @JvmStatic
    fun fadeTo(view: View, from: Float, to: Float, duration: Long) {
        // Cancel comes before the alpha and visibility lines because a cancelled fadeOut still
        // gets its end callback and sets GONE, which the VISIBLE below then overrides.
        view.animate().cancel()
        view.alpha = from
        view.visibility = View.VISIBLE
        // setListener(null) drops a listener left by fadeOut or a scale helper, which would
        // otherwise run again when this fade ends.
        view.animate().alpha(to).setDuration(duration).setStartDelay(0).setListener(null).start()
    }

    @JvmStatic
    fun fadeIn(view: View, duration: Long) = fadeInWithDelay(view, duration, 0)

    @JvmStatic
    fun fadeInWithDelay(view: View, duration: Long, delay: Long) {
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).setStartDelay(delay).setListener(null).start()
    }

    /** Fades to transparent, then hides the view (GONE). */
    @JvmStatic
    fun fadeOut(view: View, duration: Long) {
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(duration).setStartDelay(0)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The listener clears itself so the GONE step can't fire at the end of a later
                    // animation on this view.
                    view.animate().setListener(null)
                    view.visibility = View.GONE
                }
            }).start()
    }

    /** Fades in, stays for [visibleFor] ms, then fades out again. */
    @JvmStatic
    fun crossFade(view: View, duration: Long, visibleFor: Long) {
        fadeIn(view, duration)
        // The fade-out is posted for after the fade-in plus the visible time: duration 300 and
        // visibleFor 2000 start it at 2300 ms, and the view is GONE at about 2600 ms.
        view.postDelayed({ fadeOut(view, duration) }, duration + visibleFor)
    }

    @JvmStatic
    fun showDelayed(view: View, delay: Long) {
        view.postDelayed({ view.visibility = View.VISIBLE }, delay)
    }

    @JvmStatic
    fun hideDelayed(view: View, delay: Long) {
        view.postDelayed({ view.visibility = View.GONE }, delay)
    }

    @JvmStatic
    fun overshootIn(view: View, duration: Long, fromScale: Float) =
        overshootInWithListener(view, duration, fromScale, 0, null)

    @JvmStatic
    fun overshootInWithDelay(view: View, duration: Long, fromScale: Float, delay: Long) =
        overshootInWithListener(view, duration, fromScale, delay, null)

    /** Scales the view up from [fromScale] to full size with an overshoot. */
    @JvmStatic
    fun overshootInWithListener(view: View, duration: Long, fromScale: Float, delay: Long,
                                listener: AnimationCompleteListener?) {
        view.animate().cancel()
        view.scaleX = fromScale
        view.scaleY = fromScale
        view.visibility = View.VISIBLE
        // OvershootInterpolator carries the scale past 1 before settling, so fromScale 0.5 grows
        // slightly above full size and then comes back.
        view.animate().scaleX(1f).scaleY(1f).setDuration(duration).setStartDelay(delay)
            .setInterpolator(OvershootInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.animate().setListener(null)
                    listener?.onComplete()
                }
            }).start()
    }

    @JvmStatic
    fun anticipateOut(view: View, duration: Long, toScale: Float) =
        anticipateOutWithListener(view, duration, toScale, 0, null)

    @JvmStatic
    fun anticipateOutWithDelay(view: View, duration: Long, toScale: Float, delay: Long) =
        anticipateOutWithListener(view, duration, toScale, delay, null)

    /** Scales the view to [toScale] with an anticipation, then hides it (INVISIBLE). */
    @JvmStatic
    fun anticipateOutWithListener(view: View, duration: Long, toScale: Float, delay: Long,
                                  listener: AnimationCompleteListener?) {
        view.animate().cancel()
        view.animate().scaleX(toScale).scaleY(toScale).setDuration(duration).setStartDelay(delay)
            .setInterpolator(AnticipateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.animate().setListener(null)
                    // INVISIBLE keeps the view's space in the layout. Scale is reset to 1 so the
                    // view reappears at full size when other code later makes it visible.
                    view.visibility = View.INVISIBLE
                    view.scaleX = 1f
                    view.scaleY = 1f
                    listener?.onComplete()
                }
            }).start()
    }

    /** Shows the view and fades it in. */
    @JvmStatic
    fun animateIn(view: View, context: Context?, duration: Long) = fadeIn(view, duration)

    /** Fades the view out and removes it from the layout. */
    @JvmStatic
    fun animateOut(view: View, context: Context?, duration: Long) = fadeOut(view, duration)

    /** Grows the view's height from 0 to its measured height. */
    @JvmStatic
    fun expand(view: View, context: Context?, duration: Long) {
        // The parent's width is passed as EXACTLY so text wraps as it will when laid out; while
        // the parent has no width yet, the width is left unconstrained.
        val parentWidth = (view.parent as? View)?.width ?: 0
        view.measure(
            if (parentWidth > 0) View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
            else View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val target = view.measuredHeight
        // Height is set to 0 before VISIBLE so the view doesn't appear at full height before the
        // animation starts.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        ValueAnimator.ofInt(0, target).apply {
            this.duration = duration
            addUpdateListener {
                view.layoutParams.height = it.animatedValue as Int
                view.requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // WRAP_CONTENT at the end, instead of the measured pixel height, lets the view
                    // resize when its content changes later.
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    view.requestLayout()
                }
            })
        }.start()
    }

    /** Shrinks the view's height to 0, then hides it (GONE). */
    @JvmStatic
    fun collapse(view: View, context: Context?, duration: Long) {
        val initial = view.measuredHeight
        ValueAnimator.ofInt(initial, 0).apply {
            this.duration = duration
            addUpdateListener {
                view.layoutParams.height = it.animatedValue as Int
                view.requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                    // Height goes back to WRAP_CONTENT after hiding, so a later expand or plain
                    // show isn't stuck at 0.
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            })
        }.start()
    }

    /** Moves the view up and down by [amount] px and back; repeats forever when [repeat]. */
    @JvmStatic
    fun shakeVertical(view: View, repeat: Boolean, amount: Float, shortDuration: Long) {
        // The keyframes share shortDuration: amount 10 and 400 ms give four 100 ms legs, down 10
        // px, back, up 10 px, back.
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, amount, 0f, -amount, 0f).apply {
            duration = shortDuration
            if (repeat) repeatCount = ValueAnimator.INFINITE
        }.start()
    }

    @JvmStatic
    fun animateBackgroundColor(view: View, fromColor: Int, toColor: Int, duration: Long) {
        // ofArgb blends each colour channel separately; ofInt on the packed values would pass
        // through unrelated colours.
        ValueAnimator.ofArgb(fromColor, toColor).apply {
            this.duration = duration
            addUpdateListener { view.setBackgroundColor(it.animatedValue as Int) }
        }.start()
    }
}
