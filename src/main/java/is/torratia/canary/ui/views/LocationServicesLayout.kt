/*
 * Shows a location-permission banner whose message highlights an inserted action phrase in a
 * semibold font. dispatchTouchEvent keeps every event for itself. It treats an upward drag of more
 * than 100 pixels as a dismissal and otherwise replays a tap on the image or the text through
 * performClick to onClick. Dismissing by swipe or by the image turns off the location prompt in
 * LocationPromptPrefs, while tapping the text asks the delegate for permission.
 */
package `is`.torratia.canary.ui.views

import android.animation.Animator
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.databinding.ImageTextBinding4
import app.dialogs.LocationPromptPrefs
import `is`.torratia.canary.R

// Banner asking the user to grant location permission; it can be dismissed by swiping up
class LocationServicesLayout(context: Context, set: AttributeSet?) : ConstraintLayout(context, set), View.OnClickListener, Animator.AnimatorListener  {

    interface Delegate {
        fun requestPermission()
    }

    var delegate: Delegate? = null

    private var binding: app.databinding.ImageTextBinding4

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ImageTextBinding4.inflateAttached(inflater, this, true)

        binding.imageView.setOnClickListener(this)
        binding.textView.setOnClickListener(this)

        // The update_now string is formatted into the message and then located with indexOf, so
        // the span covers exactly that phrase.
        val font = ResourcesCompat.getFont(context, R.font.poppins_semibold)

        val typeface = Typeface.create(font, Typeface.NORMAL)


        val grantPermission = context.getString(R.string.update_now)

        val message = context.getString(R.string.location_prompt_always_location, grantPermission)

        val spannable = SpannableString(message)


        val start = message.indexOf(grantPermission, 0, false)

        // The TypefaceSpan constructor that takes a Typeface needs API 28, so on older versions
        // the message is shown with no font change.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannable.setSpan(
                TypefaceSpan(typeface),
                start,
                start + grantPermission.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.textView.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    private var touchDownY = 0.0f
    private var touchUpY = 0.0f
    private val dismissThreshold: Int = -100
    private var downEvent: MotionEvent? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // A copy of the press is kept because the incoming event can be reused after
                // dispatch, and the previous copy is recycled first.
                downEvent?.recycle()
                downEvent = MotionEvent.obtain(ev)
                touchDownY = ev.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                return true
            }

            MotionEvent.ACTION_UP -> {
                // Example: a press at y=300 and a release at y=150 give -150, which is below -100,
                // so the banner hides and the prompt is turned off for good.
                touchUpY = ev.y
                // Swiping up past the threshold dismisses the banner
                if (touchUpY - touchDownY < dismissThreshold) {
                    visibility = View.GONE

                    downEvent = null

                    LocationPromptPrefs.setShowLocationPrompt(context, false)

                    return true
                }

                // Hit rects are in this layout's coordinates, the same as ev. Press and release
                // must both lie in one child, and (0, 0) is tested when no press was saved.
                val hitRect = Rect()

                binding.imageView.getHitRect(hitRect)

                if (hitRect.contains(ev.x.toInt(), ev.y.toInt()) && hitRect.contains(
                        downEvent?.x?.toInt() ?: 0,
                        downEvent?.y?.toInt() ?: 0
                    )
                ) {
                    binding.imageView.performClick()
                    downEvent = null
                    return false
                }

                binding.textView.getHitRect(hitRect)

                if (hitRect.contains(ev.x.toInt(), ev.y.toInt()) && hitRect.contains(
                        downEvent?.x?.toInt() ?: 0,
                        downEvent?.y?.toInt() ?: 0
                    )
                ) {
                    binding.textView.performClick()
                    downEvent = null
                    return false
                }

            }
        }
        return true

    }

    override fun onClick(view: View?) {
        // The image acts as a close button with the same lasting effect as a swipe. The text only
        // calls the delegate and leaves the banner shown.
        if (view == binding.imageView) {
            LocationPromptPrefs.setShowLocationPrompt(context, false)
            visibility = View.GONE
        } else if (view == binding.textView) {
            delegate?.requestPermission()
        }
    }

    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {

    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
