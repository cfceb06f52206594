/*
 * Dismissible banner with a label and two icons: the text names a device and bolds a reconnect
 * phrase, and the layout handles all touches itself. dispatchTouchEvent never forwards events to
 * the children. An upward swipe hides the banner, and a tap inside a child calls that child's
 * performClick, which reaches onClick. onClick either hides the banner or asks the delegate to
 * act, and every dismissal or action path records setShown(context, false).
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
import app.databinding.ThreeIconBinding
import app.dialogs.LocationPromptPrefs
import `is`.torratia.canary.R

class DeviceOfflineLayout : ConstraintLayout,  View.OnClickListener, Animator.AnimatorListener {

    interface OfflineDelegate {
        fun onActionClicked()
    }

    lateinit var binding: ThreeIconBinding
    private var downY: Float = 0.0f
    private var upY:Float = 0.0f
    /**
     * Copy of the last ACTION_DOWN, used on ACTION_UP to require that a tap starts and ends inside
     * the same child.
     */
    private var downEvent: MotionEvent? = null
    /**
     * Measured in pixels on the y axis; it is negative because an upward swipe lowers y.
     */
    private val swipeThreshold = -100

    var delegate: OfflineDelegate? = null

    constructor(context: Context, attrs : AttributeSet) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ThreeIconBinding.inflate(inflater, this, true)
        binding.label.setOnClickListener(this)
        binding.leftIcon.setOnClickListener(this)
        binding.rightIcon.setOnClickListener(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val rect = Rect()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downEvent?.recycle()
                downEvent = MotionEvent.obtain(ev)
                downY = ev.y
            }

            MotionEvent.ACTION_UP -> {
                upY = ev.y
                // Example: down at y 300 and up at y 180 gives -120, which is below -100, so the
                // banner hides and the event is consumed.
                if ((upY - downY) < swipeThreshold) {
                    setVisibility(View.GONE)
                    downEvent = null
                    LocationPromptPrefs.setShown(context,false)
                    return true
                }

                // The label is tested first, then the right icon, then the left icon. The first
                // child whose hit rectangle holds both the down and up points gets the click. With
                // no stored down event, the point (0, 0) is tested instead.
                binding.label.getHitRect(rect)
                if (rect.contains(ev.x.toInt(), ev.y.toInt()) && rect.contains(downEvent?.x?.toInt() ?: 0, downEvent?.y?.toInt() ?: 0)) {
                    binding.label.performClick()
                    downEvent = null
                    return false
                }

                binding.rightIcon.getHitRect(rect)
                if (rect.contains(ev.x.toInt(), ev.y.toInt()) && rect.contains(downEvent?.x?.toInt() ?: 0, downEvent?.y?.toInt() ?: 0)) {
                    binding.rightIcon.performClick()
                    downEvent = null
                    return false
                }

                binding.leftIcon.getHitRect(rect)
                if (rect.contains(ev.x.toInt(), ev.y.toInt()) && rect.contains(downEvent?.x?.toInt() ?: 0, downEvent?.y?.toInt() ?: 0)) {
                    binding.leftIcon.performClick()
                    downEvent = null
                    return false
                }
            }

            else -> {
                // Move, cancel and other actions are swallowed, so children never see them.
                return true
            }
        }
        return true
    }

    override fun onClick(v: View?) {
        if (v == binding.leftIcon) {
            LocationPromptPrefs.setShown(context,false)
            setVisibility(View.GONE)
        }
        else if (v == binding.label || v == binding.rightIcon) {
            LocationPromptPrefs.setShown(context,false)
            delegate?.onActionClicked()
        }
    }

    fun setOfflineText(deviceName: String) {
        var name = deviceName
        // Names longer than 14 characters are cut to 14 plus three dots, so a 20-character name
        // becomes 17 characters.
        if (name.length > 14) {
            val first14 = deviceName.take(14)
            name = "$first14..."
        }
        val typeface  = Typeface.create(ResourcesCompat.getFont(context, R.font.offline_banner_bold), Typeface.NORMAL)
        val reconnect = context.getString(R.string.reconnect)
        val tryStuff = context.getString(R.string.device_offline_try, name, reconnect)
        val spannableString = SpannableString(tryStuff)
        // Only the first occurrence of the reconnect text in the formatted message gets the span.
        val start = tryStuff.indexOf(reconnect)
        // TypefaceSpan with a Typeface argument exists only from API 28, so older devices show the
        // text without the custom font.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannableString.setSpan(TypefaceSpan(typeface) , start,start + reconnect.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.label.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }
}
