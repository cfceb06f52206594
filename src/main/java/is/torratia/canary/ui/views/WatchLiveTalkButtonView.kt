/*
 * Drives a press-and-hold talk button for a device. A press passes a series of gates, then
 * requests the speaking lock through the listener's sendCommand and starts a scale-up and loading
 * animation; a release sends a release request and resets the visuals. The lock's real state
 * arrives later in onStatusBroadcast, which shows the talking state only when this user holds the
 * lock and the finger is still down. Otherwise it shows the other speaker, and it restores the
 * idle look once the lock is freed. touchAction links the two paths, and with device, subscription
 * or listener unset the gates pass and listener calls are skipped.
 */
package `is`.torratia.canary.ui.views

import app.analytics.Analytics
import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.billing.Subscription2
import services.database.AvatarDao
import services.database.CustomerDatabaseService
import app.databinding.PulseArcBinding
import `is`.torratia.canary.R
import app.api.models.Device
import protocol.CommandMessage
import protocol.CommandType
import protocol.LockRequest
import protocol.MessageChannel
import protocol.StatusBroadcast
import api.model.UserSession
import app.dialogs.ClickGuard
import app.dialogs.LocationBitmapStore
import app.dialogs.ViewAnimations

class WatchLiveTalkButtonView : FrameLayout {
    /**
     * Inflated without attaching, then added as the only child in the constructor.
     */
    private val binding: PulseArcBinding = PulseArcBinding.inflate(LayoutInflater.from(context), this, false)

    @SuppressLint("ClickableViewAccessibility")
    private fun initTouchListener() {
        binding.iconContainer.setOnTouchListener(OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {

                    // Recorded before the gates, so even a rejected press counts as down for
                    // onStatusBroadcast until the next up or cancel.
                    touchAction = event.action

                    // Elvis binds tighter than ==, so this reads (enabled ?: true) == false: a
                    // missing subscription passes, and a missing device is checked under an empty
                    // id.
                    if (subscription?.isTwoWayTalkEnabled(device?.uuid ?: "") ?: true == false) {
                        talkButtonListener?.onSubscriptionBlocked()
                        return@OnTouchListener true
                    }

                    // Comparing with false lets a null device through this check and the next.
                    if (device?.online == false) {
                        talkButtonListener?.onDeviceOffline()
                        return@OnTouchListener true
                    }

                    if (device?.watchLive == false) {
                        talkButtonListener?.onWatchLiveUnavailable()
                        return@OnTouchListener true
                    }

                    if (ClickGuard.isBlocked()) {
                        return@OnTouchListener true
                    }

                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        talkButtonListener?.onRecordAudioPermissionDenied()
                        // Returning false leaves the press unconsumed, so the rest of this gesture
                        // is not delivered here; after the earlier rejections, which return true,
                        // the later up still runs the release branch.
                        return@OnTouchListener false
                    }

                    Analytics.logEvent("watch_live_2", "talk_loading", null, device?.uuid, device?.locationCode, null)

                    val vibe = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibe.vibrate(50)

                    val lock = LockRequest.newBuilder().setAction(LockRequest.LockAction.ACQUIRE)
                    val command = CommandMessage.newBuilder()
                            .setType(CommandType.SPEAKING_LOCK_REQUEST)
                            .setSpeakingLockRequest(lock)
                            .build()

                    // This is only a request; the talking visuals wait for onStatusBroadcast to
                    // report the lock.
                    talkButtonListener?.sendCommand(command, MessageChannel.CMD)

                    // Button scale animation up to indicate lock press.
                    val pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 2f)
                    val pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 2f)
                    // Scales the circle from 1 to 2 over 500 ms, overshooting before it settles;
                    // the release branch scales it back from 2 to 1.
                    val scaleUpAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.circleView, pvhX, pvhY)
                    scaleUpAnimator.duration = 500
                    scaleUpAnimator.interpolator = OvershootInterpolator()

                    val animatorSet3 = AnimatorSet()
                    animatorSet3.play(scaleUpAnimator)
                    animatorSet3.start()

                    binding.arcView.startLoading()
                    binding.titleText.alpha = 0f
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                    // Release the lock and tear down the lock animation.
                    touchAction = event.action

                    // Only a real lift triggers performClick; a cancel skips it.
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.performClick()
                    }

                    // Sent on every up or cancel, without checking whether an acquire was sent or
                    // granted.
                    val lock = LockRequest.newBuilder()
                            .setAction(LockRequest.LockAction.RELEASE)
                    val command = CommandMessage.newBuilder()
                            .setType(CommandType.SPEAKING_LOCK_REQUEST)
                            .setSpeakingLockRequest(lock)
                            .build()

                    talkButtonListener?.sendCommand(command, MessageChannel.CMD)

                    // Button scale animation down to indicate release.
                    val pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 2f, 1f)
                    val pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 2f, 1f)
                    val scaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.circleView, pvhX, pvhY)
                    scaleDownAnimator.duration = 500

                    val animatorSet4 = AnimatorSet()
                    animatorSet4.play(scaleDownAnimator)
                    animatorSet4.start()

                    binding.arcView.reset()
                    binding.titleText.alpha = 1f
                    binding.iconContainer.isEnabled = true
                    binding.pulsator.clearAnimation()
                    binding.pulsator.visibility = GONE
                    binding.pulsator.stop()
                    binding.iconContainer.alpha = 1.0f

                    // INVISIBLE keeps the container's space, whereas the unlocked broadcast uses
                    // GONE.
                    binding.pulseContainer.visibility = INVISIBLE
                    // onTalkEnded also fires when an unlocked broadcast arrives, so a listener may
                    // receive it twice for one press.
                    talkButtonListener?.onTalkEnded()
                    true
                }
                else -> {
                    false
                }
            }
        })
    }

    fun onStatusBroadcast(statusBroadcast: StatusBroadcast) {
        if (statusBroadcast.isSpeakingLocked()) {
            val userUUID = statusBroadcast.getSpeakerId()
            // touchAction still at ACTION_DOWN means the finger is held; if this user's lock
            // arrives after the finger has lifted, the else branch runs with this user's own id.
            if (UserSession.getUser().userId == userUUID && touchAction == MotionEvent.ACTION_DOWN) {
                Analytics.logEvent("watch_live_2", "talk_begin", null, device?.uuid, device?.locationCode, null)

                // If we initiated the lock.
                val fromColor = ContextCompat.getColor(context, R.color.emerald)
                val toColor = ContextCompat.getColor(context, R.color.colorPrimary)
                // Shifts the circle from emerald to the primary colour over 1000 ms.
                ViewAnimations.animateBackgroundColor(binding.circleView, fromColor, toColor, 1000)

                binding.arcView.startTalking()
                val vibe = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibe.vibrate(50)
                ViewAnimations.fadeIn(binding.pulsator, 100)
                binding.pulsator.start()
            } else {
                val customer = CustomerDatabaseService.loadCustomer(context, userUUID)

                // A speaker with a stored customer record gets initials and an avatar over the
                // button; otherwise the button and label are only dimmed to half opacity. Either
                // way the button stays disabled until an unlocked broadcast re-enables it.
                if (customer != null) {

                    val profileImage = AvatarDao.queryByCustomerId(context, userUUID)

                    binding.overlay.title.text = customer.initials

                    binding.pulseContainer.visibility = VISIBLE
                    LocationBitmapStore.displayImage(binding.overlay.avatar, profileImage?.url)
                    binding.overlay.avatar.visibility = VISIBLE

                    binding.iconContainer.isEnabled = false
                    binding.titleText.alpha = 0f
                } else {
                    binding.iconContainer.isEnabled = false
                    binding.iconContainer.alpha = 0.5f
                    binding.titleText.alpha = 0.5f
                }
            }
        } else {
            binding.pulseContainer.visibility = GONE
            binding.iconContainer.isEnabled = true
            binding.iconContainer.alpha = 1.0f
            binding.titleText.alpha = 1f
            talkButtonListener?.onTalkEnded()

            val fromColor = ContextCompat.getColor(context, R.color.colorAccent)
            // Starts from the circle's current fill, so the change back to the accent colour
            // begins from whatever colour talking left.
            val toColor = binding.circleView.fillColor
            ViewAnimations.animateBackgroundColor(binding.circleView, toColor, fromColor, 1000)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
        initTouchListener()
    }

    fun setTalkLabelVisibility(visibility: Int) {
        binding.titleText.visibility = visibility
    }

    private var subscription: Subscription2? = null

    private var device: Device? = null

    private var talkButtonListener: TalkButtonListener? = null

    /**
     * Starts at ACTION_UP so that a broadcast arriving before any touch is never treated as this
     * user's press.
     */
    private var touchAction: Int = MotionEvent.ACTION_UP

    fun setSubscription(subscription: Subscription2) {
        this.subscription = subscription
    }

    interface TalkButtonListener {
        fun sendCommand(message: CommandMessage, messageChannel: MessageChannel)
        fun onDeviceOffline()
        fun onRecordAudioPermissionDenied()
        fun onTalkEnded()
        fun onSubscriptionBlocked()
        fun onWatchLiveUnavailable()
    }

    fun setDevice(device: Device?) {
        this.device = device
    }

    fun setTalkButtonListener(listener: TalkButtonListener) {
        this.talkButtonListener = listener
    }
}
