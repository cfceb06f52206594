/*
 * Shows a banner offering to link a profile and lets the user either act on it or dismiss it for
 * good. A binding adapter stores the profile, tags it with a banner type, and sets visibility from
 * LocationPromptPrefs and the profile's fields. dispatchTouchEvent keeps every touch for itself.
 * On release it either dismisses the banner after an upward drag or calls performClick on the
 * child under the tap, and onClick acts from there. Each dismissal reads the banner type to turn
 * off the matching prompt flag.
 */
package `is`.torratia.canary.ui.views

import android.animation.Animator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import app.databinding.IconTextBinding2
import app.dialogs.LocationPromptPrefs
import `is`.torratia.canary.R

class LinkProfileLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    View.OnClickListener, Animator.AnimatorListener {

    private var binding: app.databinding.IconTextBinding2

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // All three children report clicks to onClick, which also receives the taps that
        // dispatchTouchEvent replays.
        binding = app.databinding.IconTextBinding2.inflate(inflater, this, true)

        binding.titleText.setOnClickListener(this)
        binding.leftIcon.setOnClickListener(this)
        binding.rightIcon.setOnClickListener(this)
    }

    interface Delegate {
        fun onLinkClicked(profile: LinkProfileData)
    }

    var delegate: Delegate? = null
    private var profile: LinkProfileData? = null
    var touchDownY = 0.0f
    var touchUpY = 0.0f
    /**
     * Y grows downward, so only an upward drag gives a negative difference below this limit.
     */
    private val dismissThreshold: Int = -100
    var downEvent: MotionEvent? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // The incoming event can be reused after dispatch, so a copy is kept for the tap
                // check on release, and any earlier copy is recycled first.
                downEvent?.recycle()
                downEvent = MotionEvent.obtain(ev)

                touchDownY = ev.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {

                return true
            }

            MotionEvent.ACTION_UP -> {
                // Example: a press at y=250 and a release at y=120 give -130, which is below -100,
                // so the banner hides. A release at y=200 gives -50 and falls through to the tap
                // checks.
                touchUpY = ev.y
                // Swiping up past the threshold dismisses the banner
                if (touchUpY - touchDownY < dismissThreshold) {
                    visibility = View.GONE

                    downEvent = null

                    // NONE or a null profile turns off no flag, so the banner is only hidden for
                    // now.
                    val linkType = profile?.bannerType
                    when (linkType) {
                        LinkType.LINK_PS -> {
                            LocationPromptPrefs.setShowLinkPsPrompt(context, false)
                        }

                        LinkType.LINK_PM -> {
                            LocationPromptPrefs.setShowLinkPmPrompt(context, false)
                        }

                        else -> {

                        }
                    }

                    return true
                }

                // Child hit rects use this layout's coordinates, the same space as ev.x and ev.y.
                // A tap counts only if press and release fall in the same child, and (0, 0) is
                // tested when no press was saved.
                val hitRect = Rect()

                binding.titleText.getHitRect(hitRect)

                if (hitRect.contains(ev.x.toInt(), ev.y.toInt()) && hitRect.contains(
                        downEvent?.x?.toInt() ?: 0,
                        downEvent?.y?.toInt() ?: 0
                    )
                ) {
                    binding.titleText.performClick()
                    downEvent = null
                    return false
                }

                binding.rightIcon.getHitRect(hitRect)

                if (hitRect.contains(ev.x.toInt(), ev.y.toInt()) && hitRect.contains(
                        downEvent?.x?.toInt() ?: 0,
                        downEvent?.y?.toInt() ?: 0
                    )
                ) {
                    binding.rightIcon.performClick()
                    downEvent = null
                    return false
                }

                binding.leftIcon.getHitRect(hitRect)

                if (hitRect.contains(ev.x.toInt(), ev.y.toInt()) && hitRect.contains(
                        downEvent?.x?.toInt() ?: 0,
                        downEvent?.y?.toInt() ?: 0
                    )
                ) {

                    binding.leftIcon.performClick()
                    downEvent = null
                    return false
                }
            }


        }
        // Other actions, and releases outside all three children, are consumed here as well.
        return true
    }

    override fun onClick(view: View?) {
        // The left icon acts as a close button and switches off the prompt for the current banner
        // type, just as a swipe does.
        if (view == binding.leftIcon) {
            val linkType = profile?.bannerType
            when (linkType) {
                LinkType.LINK_PS -> {
                    LocationPromptPrefs.setShowLinkPsPrompt(context, false)
                }

                LinkType.LINK_PM -> {
                    LocationPromptPrefs.setShowLinkPmPrompt(context, false)
                }

                else -> {

                }
            }

            visibility = View.GONE
        } else if (view == binding.titleText || view == binding.rightIcon) {
            // Nothing happens if the profile or the delegate is null, and the banner stays
            // visible.
            profile?.let { profile ->
                this.delegate?.onLinkClicked(profile)
            }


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

    enum class LinkType {
        LINK_PS,
        LINK_PM,
        NONE
    }

    companion object {
        /**
         * The banner shows only when the PM prompt is still enabled and the profile has a
         * serviceProfile and isLocationOwner set. The profile is stored either way. Its bannerType
         * is written so that a later dismissal knows which flag to clear.
         */
        @JvmStatic
        @BindingAdapter("setLinkPMProfile")
        fun setLinkPMProfile(layout: LinkProfileLayout, profile: LinkProfileData?) {
            layout.profile = profile
            if (LocationPromptPrefs.shouldShowLinkPmPrompt(layout.context) && profile != null && profile.serviceProfile != null && profile.isLocationOwner) {
                profile.bannerType = LinkType.LINK_PM
                layout.visibility = View.VISIBLE
                layout.binding.titleText.setText(R.string.link_profile_title)
                layout.binding.rightIcon.setImageResource(R.drawable.ic_linked_profile)
            } else {
                layout.visibility = View.GONE
            }
        }

        /**
         * The same rules apply to the PS prompt. If both adapters bind one layout, the later call
         * overwrites the stored profile, its bannerType and the visibility.
         */
        @JvmStatic
        @BindingAdapter("setLinkPSProfile")
        fun setLinkPSProfile(layout: LinkProfileLayout, profile: LinkProfileData?) {
            layout.profile = profile
            if (LocationPromptPrefs.shouldShowLinkPsPrompt(layout.context) && profile != null && profile.serviceProfile != null && profile.isLocationOwner) {
                profile.bannerType = LinkType.LINK_PS
                layout.visibility = View.VISIBLE

                layout.binding.titleText.setText(R.string.link_profile_title_ps)
                layout.binding.rightIcon.setImageResource(R.drawable.ic_linked_ps)

            } else {
                layout.visibility = View.GONE
            }
        }
    }
}
