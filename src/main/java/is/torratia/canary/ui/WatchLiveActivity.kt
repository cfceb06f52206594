/*
 * Shows live video for one device of a location and lets the user swipe a ViewPager across the
 * location's other active devices. When the pager settles on a new page, the activity rebinds that
 * device and restarts a GStreamer-backed player on the TextureView surface. The lifecycle drives
 * the screen. onCreate resolves the device and location from the intent and builds the pager, view
 * models and ad banner; onStart loads the device list; onResume starts playback, schedules the
 * viewing-limit event and observes alarm status; onPause and onStop release the player. Event-bus
 * handlers react to stream failures, server closes, talk broadcasts, offline packets and limit
 * events, mostly by restarting playback or showing dialogs. Alarm status from ProSetupViewModel
 * switches the alert buttons and can start the siren helper, while chained click listeners lead
 * the user through the escalate, dismiss and pause dialogs.
 */
package `is`.torratia.canary.ui

import api.model.UserSession

import app.adapters.VideoPagerAdapter

import app.analytics.Analytics as AnalyticsApi

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Display
import android.view.DisplayCutout
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import app.api.SubscriptionApi

import app.billing.Subscription2

import bus.Subscribe

import callbacks.DeviceCallbacks

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkUtils

import dagger.hilt.android.AndroidEntryPoint

import services.database.CustomerDatabaseService
import services.database.DeviceDatabase
import services.database.LocationDao
import services.database.SubscriptionDatabaseService

import app.databinding.LiveStreamBinding

import events.LimitReachedEvent
import events.NotificationEvent
import events.RefreshEvent

import app.dialogs.DateUtils as DateHelper
import app.dialogs.DialogFactory
import app.dialogs.DisplayUtils
import app.dialogs.EventBus as EventDispatcher
import helpers.NoticeHandler
import app.dialogs.OfferUtil
import app.dialogs.PermissionHelper
import app.dialogs.SpanUtils
import app.dialogs.SupportLauncher
import app.dialogs.TemperatureHelper
import app.dialogs.ViewAnimations
import app.dialogs.ViewModelFactories

import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.VideoPlaybackFragment
import `is`.torratia.canary.fragments.torvatra.TorvaTraBottomDialog
import `is`.torratia.canary.fragments.promonitoring.HelpAddressProMonitoringFragment
import `is`.torratia.canary.fragments.promonitoring.MuteDuration
import `is`.torratia.canary.fragments.upsell.UpsellVariant
import `is`.torratia.canary.services.watchlive.GstreamerPlayer
import `is`.torratia.canary.ui.views.WatchLiveTalkButtonView
import `is`.torratia.canary.ui.views.ZoomTextureView
import `is`.torratia.canary.util.AppUtils
import `is`.torratia.canary.util.SirenTimer
import `is`.torratia.canary.util.Timeouts
import `is`.torratia.canary.util.ZoomHelper

import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import app.api.model.LocationModel

import app.api.models.Device

import models.AlarmEvent

import org.freedesktop.gstreamer.GStreamer

import app.model.Reading

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

import protocol.CommandMessage
import protocol.CommandType
import protocol.MessageChannel

import viewmodels.ProSetupViewModel
import app.cards.ReadingViewModel

import watchlive.LiveFailureEvent
import app.watchlive.PacketHeader
import watchlive.RestartStreamEvent
import watchlive.ServerCloseEvent
import watchlive.VideoShownEvent

/**
 * The activity implements the texture, gesture, pager, click, device and talk-button listener
 * interfaces itself, so setupTalkText and onCreate can pass `this` wherever a listener is needed.
 */
@AndroidEntryPoint
class WatchLiveActivity : Hilt_WatchLiveActivity(), TextureView.SurfaceTextureListener,
    ZoomTextureView.ZoomGestureListener, ViewPager.OnPageChangeListener, View.OnClickListener,
    ZoomTextureView.TextureViewCallbacks, DeviceCallbacks, WatchLiveTalkButtonView.TalkButtonListener {
    /**
     * Built in onCreate while devices is still empty; loadDeviceList later hands it the real list
     * through setEvents.
     */
    var pagerAdapter: VideoPagerAdapter? = null
    /**
     * True while the pager is dragging or settling. It is updated at the end of
     * onPageScrollStateChanged, so inside that method it still holds the previous state.
     */
    private var isPageScrolling = false
    /**
     * The device whose stream is shown; only bindDevice assigns it.
     */
    var device: Device? = null
    var locationInfo: LocationModel? = null
    /**
     * Assigned through applySubscription, which also shows or hides the ad banner to match.
     */
    var subscription: Subscription2? = null
    private var zoomHelper: ZoomHelper? = null
    /**
     * Null whenever nothing is playing: stopPlayback releases and clears it, and startPlayback
     * always builds a fresh player.
     */
    private var player: GstreamerPlayer? = null
    private lateinit var binding: LiveStreamBinding
    /**
     * Captured once on the first layout on API 28 and above, otherwise null; it feeds the header
     * padding and the watermark offset.
     */
    private var displayCutout: DisplayCutout? = null
    /**
     * Countdown passed to ZoomHelper. applyStatus resets it to the default and then subtracts the
     * alarm's secondsSinceResolved, so a default of 60 with 15 elapsed gives 45.
     */
    var defaultMode: Int = Timeouts.Timeout.DEFAULT.value()
    private var deviceViewModel: ReadingViewModel? = null
    /**
     * Created in onCreate. onDeviceAction asks the view model to fill it, and observeLiveData
     * forwards each reading to the pager adapter.
     */
    private var liveDeviceData: MutableLiveData<Reading>? = null
    /**
     * Comes from the "device_uuid" intent extra, is matched case-insensitively against device
     * uuids, and is replaced when a swipe settles on another page.
     */
    private var deviceUuid: String? = null

    /**
     * Latest alarm event delivered to observeStatus; its id is needed before observeProMonitoring
     * or observeSnooze will query anything.
     */
    private var deviceStatus: AlarmEvent? = null
    /**
     * Index in devices of the page whose stream is playing. It lags viewPager.currentItem during a
     * swipe, and the pager callbacks rely on that difference.
     */
    private var selectedIndex: Int = 0
    private var adView: MaxAdView? = null
    /**
     * This and the following listeners are assigned in initClickListeners during onCreate. Some
     * refer to others, such as noDismissEvent passing yesDismissEvent; that works because they are
     * read only on a click, after all of them exist.
     */
    private lateinit var yesEscalateEvent: View.OnClickListener
    private lateinit var noDismissEvent: View.OnClickListener
    private lateinit var okHelpIsOnTheWay: View.OnClickListener
    private lateinit var yesDismissEvent: View.OnClickListener
    private lateinit var madeMistakeEscalateEvent: View.OnClickListener
    private lateinit var pauseEvent: View.OnClickListener
    private lateinit var pauseDoneEvent: View.OnClickListener
    private lateinit var noThanksPauseEvent: View.OnClickListener
    private lateinit var pauseUntilThirtyListener: View.OnClickListener
    private lateinit var pauseUntilHourListener: View.OnClickListener
    private lateinit var pauseUntilThreeHoursListener: View.OnClickListener

    private lateinit var proMonitoringViewModel: ProSetupViewModel
    /**
     * Empty until loadDeviceList fills it from DeviceDatabase in onStart.
     */
    internal var devices: List<Device> = ArrayList()
    /**
     * Set by the pause dialog's duration options and read by pauseDoneEvent; it stays one hour if
     * the user picks nothing.
     */
    private var pauseDuration: MuteDuration = MuteDuration.ONE_HOUR

    /**
     * A null device counts as blocked with no side effects. A device other than the selected one
     * (different uuid) returns false untouched, so the checks below run only for the device being
     * watched. They test offline, then private location, then live view off; the first hit stops
     * playback, shows its message on the current page and returns true.
     */
    private fun isPlaybackBlocked(device: Device?): Boolean {
        if (device == null) {
            return true
        }

        if (device.uuid.equals(deviceUuid, ignoreCase = true)) {
            val fragment = adapterFragment()
            if (!device.online) {
                stopPlayback()
                fragment?.showMessage(R.string.device_offline)
                return true
            }

            if (locationInfo?.isPrivate == true) {
                stopPlayback()
                fragment?.showMessage(R.string.location_private)
                return true
            }

            if (!device.watchLive) {
                stopPlayback()
                fragment?.showMessage(R.string.live_view_off)
                return true
            }

            // Not blocked: the current page is put into its loading state before the player
            // starts.
            fragment?.showLoading(true)
            return false
        }
        return false
    }

    /**
     * Runs only when an alarm id is known, and uses location id 0 if the location was not found.
     * The fetched value itself is ignored; any emission just triggers a fresh observeStatus.
     */
    private fun observeProMonitoring() {
        val alarmId = deviceStatus?.id
        if (alarmId != null) {
            proMonitoringViewModel.fetchStatus(locationInfo?.id ?: 0, alarmId).observe(this) {
                observeStatus()
            }
        }
    }

    /**
     * Escalation path. Only a successful schedule result shows the help-on-the-way dialog and
     * refreshes status; a failure does nothing.
     */
    private fun observeSnooze() {
        val alarmId = deviceStatus?.id
        if (alarmId != null) {
            proMonitoringViewModel.fetchSchedule(locationInfo?.id ?: 0, alarmId).observe(this) { it2 ->
                if (it2.isSuccess) {
                    showOkHelpDialog()
                    observeStatus()
                }
            }
        }
    }

    /**
     * Each call observes a newly fetched LiveData. The alert layout appears only when the alarm
     * awaits a response, is not yet escalated, and belongs to the device on screen.
     */
    private fun observeStatus() {
        proMonitoringViewModel.fetchDeviceInfo(locationInfo?.id ?: 0).observe(this) {
            deviceStatus = it
            if (it?.isAwaitingResponse() == true && it.escalated.not() && it.deviceUuid == deviceUuid) {
                updateButtons(true)
            } else {
                updateButtons(false)
            }
            applyStatus(it)
        }
    }

    /**
     * For example, if needsEscalation is true and 20 seconds have passed since it resolved, the
     * siren helper starts with the default minus 20.
     */
    private fun applyStatus(it: AlarmEvent?) {
        defaultMode = Timeouts.Timeout.DEFAULT.value()
        if (it?.needsEscalation() == true) {
            defaultMode -= it.secondsSinceResolved()
            startZoomHelper(defaultMode)
        }
    }

    /**
     * Called from every onStart, so the list and selection are rebuilt each time the screen
     * returns. The selected device is the one matching deviceUuid, or the first device if that
     * uuid is no longer active; in that case deviceUuid is moved to the first device's uuid.
     */
    private fun loadDeviceList() {
        selectedIndex = 0
        devices = DeviceDatabase.getActiveDevicesForLocation(locationInfo?.id ?: 0)
        applySubscription(SubscriptionDatabaseService.getOrCreateSubscription(locationInfo?.id ?: 0))
        subscription?.let {
            binding.watchLiveButton.setSubscription(it)
        }

        // Finish before the pager or devices.first() is touched, because first() throws on an
        // empty list.
        if (devices.isEmpty()) {
            finish()
            return
        }

        if (deviceUuid != null) {
            val selectedDevice = devices.firstOrNull { it.uuid.equals(deviceUuid, ignoreCase = true) } ?: devices.first()
            deviceUuid = selectedDevice.uuid
            bindDevice(selectedDevice)
            selectedIndex = devices.indexOf(selectedDevice)
        } else {
            bindDevice(devices.first())
            selectedIndex = 0
        }

        // The adapter needs the list before the pager can be moved to selectedIndex.
        pagerAdapter?.setEvents(devices)
        binding.viewPager.currentItem = selectedIndex

        binding.headerText.text = devices[selectedIndex].name
        // With a single device there is no other page to swipe to, so the overlay frame is hidden.
        if (devices.size == 1) {
            binding.overlayFrame.visibility = View.GONE
        }

        // Content stays hidden until onVideoShown fades it in.
        binding.contentLayout.visibility = View.INVISIBLE

        // Checked against the device just bound; an empty uuid is passed when none is bound.
        // updateButtons can later override this visibility.
        val isTwoWayTalkEnabled = subscription?.isAppEmergencyCallsEnabled(device?.uuid ?: "") == true
        if (isTwoWayTalkEnabled) {
            binding.bottomLayout.visibility = View.VISIBLE
        } else {
            binding.bottomLayout.visibility = View.GONE
        }
    }

    /**
     * The clickable span starts at description.length, so it covers only the text that
     * buildLinkText placed after the description. The method also registers this activity as
     * listener for the texture view, gestures, talk button and the three clickable frames.
     */
    private fun setupTalkText() {
        val description = getString(R.string.watch_live_talk_description)
        val clickableHint = getString(R.string.watch_live_talk_link)
        val spannable = SpanUtils.buildLinkText(
            this,
            description,
            clickableHint,
            R.font.watch_live_font_regular,
            R.font.watch_live_font_bold,
            15f,
            15f
        )
        val span = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // Opens the modal upsell screen for the current device's location and uuid; the
                // extras are null when no device is bound.
                val intent = Intent(this@WatchLiveActivity, SettingsFragmentStackActivity::class.java)
                intent.action = "ps_upsell"
                intent.putExtra("ps_upsell_type", UpsellVariant.Normal)
                intent.putExtra("extra_locationId", device?.locationCode)
                intent.putExtra("extra_deviceUUID", device?.uuid)
                intent.putExtra("modal", true)

                startActivity(intent)
                overridePendingTransition(R.anim.modal_slide_up, R.anim.screen_stay)
            }

            // Keeps the link colour but drops the default underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        }

        spannable.setSpan(span, description.length, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.hintText.movementMethod = LinkMovementMethod.getInstance()
        // Without a transparent highlight, tapping the link would flash a selection background.
        binding.hintText.highlightColor = Color.TRANSPARENT

        binding.hintText.text = spannable

        binding.videoView.surfaceTextureListener = this
        binding.videoView.setZoomTextureGestures(this)
        binding.videoView.setTextureViewCallbacks(this)
        binding.watchLiveButton.setTalkButtonListener(this)

        binding.closeIcon.setOnClickListener(this)
        binding.loadingFrame.setOnClickListener(this)
        binding.previewFrame.setOnClickListener(this)
    }

    /**
     * The detector's result is the touch listener's return value, so events it does not consume
     * still reach the pager.
     */
    private fun forwardTouch(gestureDetector: GestureDetector, view: View?, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Only a success that carries a config shows anything. The resume time is lowercased with
     * Locale.ROOT, so a display string of "3:00 PM" becomes "3:00 pm" before it is put into the
     * resume message.
     */
    private fun snoozeMonitoring(selection: MuteDuration) {
        proMonitoringViewModel.loadUserSelection(selection, locationInfo?.id ?: 0).observe(this) {
            if (it.isSuccess) {
                val config = it.getOrNull()
                if (config != null) {
                    observeStatus()
                    val newTimeString = DateHelper.utcDateToDisplayString(config.snoozedUntil)
                    val lowercaseTimeString = newTimeString.lowercase(Locale.ROOT)
                    val resumeTimeString = getString(R.string.watch_live_resume_time)
                    val orderedTimeString = String.format(resumeTimeString, lowercaseTimeString)
                    // The when has no else branch, so as an expression it compiles only while
                    // these three constants are all of MuteDuration's values.
                    val heading = when (selection) {
                        MuteDuration.THIRTY_MINUTES -> {
                            val headingString = getString(R.string.watch_live_paused_for)
                            String.format(headingString, getString(R.string.watch_live_thirty_minutes))
                        }
                        MuteDuration.ONE_HOUR -> {
                            val headingString = getString(R.string.watch_live_paused_for)
                            String.format(headingString, getString(R.string.watch_live_one_hour))
                        }
                        MuteDuration.THREE_HOURS -> {
                            val headingString = getString(R.string.watch_live_paused_for)
                            String.format(headingString, getString(R.string.watch_live_three_hours))
                        }
                    }

                    DialogFactory.showTitledDialog(this, null, heading, orderedTimeString, null, 0)
                    observeProMonitoring()
                }
            }
        }
    }

    /**
     * With an alert (true), the bottom bar and preview show, the close icon hides and the status
     * reads alert. Otherwise the bottom bar and the close icon both follow the emergency-button
     * setting, the preview hides and the status reads live.
     */
    private fun updateButtons(it: Boolean) {
        binding.bottomLayout.visibility = if (it || AppUtils.isEmergencyButtonEnabled(baseContext)) View.VISIBLE else View.GONE
        binding.previewFrame.visibility = if (it) View.VISIBLE else View.GONE
        binding.closeIcon.visibility = if (it || AppUtils.isEmergencyButtonEnabled(baseContext).not()) View.GONE else View.VISIBLE
        binding.statusText.text = if (it) getString(R.string.watch_live_status_alert) else getString(R.string.watch_live_status_live)
    }

    /**
     * Without a device the video size falls back to 16 by 9, but the layout ratio falls back to
     * "1:1" whenever no ratio text exists. requestLayout makes the new ratio take effect.
     */
    private fun bindDevice(device: Device?) {
        this.device = device
        binding.videoView.videoWidth = device?.aspectWidth ?: 16
        binding.videoView.videoHeight = device?.aspectHeight ?: 9
        (binding.videoView.layoutParams as ConstraintLayout.LayoutParams).also {
            it.dimensionRatio = if (device != null && device.aspectRatioText != null) device.aspectRatioText else "1:1"
        }
        binding.videoView.requestLayout()
    }

    /**
     * Dialog flow: the escalate dialog's yes goes to observeSnooze and its no opens the dismiss
     * options. Those options confirm the dismissal, escalate after a mistake, or open the pause
     * dialog, whose duration choices set pauseDuration and whose done button calls
     * snoozeMonitoring.
     */
    private fun initClickListeners() {
        yesEscalateEvent = View.OnClickListener {
            observeSnooze()
        }

        noDismissEvent = View.OnClickListener {
            DialogFactory.showOptionsDialog(
                this, yesDismissEvent, madeMistakeEscalateEvent, pauseEvent, null,
                getString(R.string.watch_live_dismiss_title), getString(R.string.watch_live_dismiss_heading), getString(R.string.watch_live_dismiss_yes),
                getString(R.string.watch_live_pause_option), getString(R.string.watch_live_mistake)
            )
        }

        okHelpIsOnTheWay = View.OnClickListener {

        }

        yesDismissEvent = View.OnClickListener {
            observeProMonitoring()
        }

        madeMistakeEscalateEvent = View.OnClickListener {
            // Unlike observeSnooze, this sends alarm id 0 when no status is known instead of
            // skipping the request.
            proMonitoringViewModel.fetchSchedule(locationInfo?.id ?: 0, deviceStatus?.id ?: 0).observe(this) {
                if (it.isSuccess) {
                    observeStatus()
                    val dialog = HelpAddressProMonitoringFragment.newInstance(locationInfo?.id ?: 0)
                    dialog.show(supportFragmentManager, dialog.tag)
                }
            }
        }

        pauseEvent = View.OnClickListener {
            DialogFactory.showPauseDialog(
                this, pauseUntilThirtyListener, pauseUntilHourListener,
                pauseUntilThreeHoursListener, pauseDoneEvent, noThanksPauseEvent
            )
        }

        pauseDoneEvent = View.OnClickListener {
            snoozeMonitoring(pauseDuration)
        }

        noThanksPauseEvent = View.OnClickListener {

        }

        pauseUntilThirtyListener = View.OnClickListener {
            pauseDuration = MuteDuration.THIRTY_MINUTES
        }

        pauseUntilHourListener = View.OnClickListener {
            pauseDuration = MuteDuration.ONE_HOUR
        }

        pauseUntilThreeHoursListener = View.OnClickListener {
            pauseDuration = MuteDuration.THREE_HOURS
        }
    }

    private fun applySubscription(subscription: Subscription2?) {
        this.subscription = subscription
        updateAdVisibility(subscription)
    }

    /**
     * Both matrices are reset to identity, each as its own copy so the view never holds one shared
     * instance. Portrait allows no vertical panning and keeps zoom within bounds; landscape does
     * the reverse.
     */
    private fun applyOrientation(newConfig: Configuration) {

        val videoViewMatrix = Matrix()
        binding.videoView.clearAnimation()

        // The watermark goes back to 30dp from the top; updateWatermarkPosition computes its real
        // offset later.
        binding.backgroundImage.y = DisplayUtils.dpToPx(this, 30.0f).toFloat()
        binding.videoView.setOriginalMatrix(Matrix(videoViewMatrix))
        binding.videoView.setMatrix(Matrix(videoViewMatrix))

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.videoView.setAllowVerticalPaning(false)
            binding.videoView.setAllZoomWithBounds(true)
        } else {
            binding.videoView.setAllowVerticalPaning(true)
            binding.videoView.setAllZoomWithBounds(false)
        }
    }

    /**
     * A two-way talk profile hides the banner; anything else, including a null subscription, loads
     * a new ad and shows it.
     */
    private fun updateAdVisibility(sub: Subscription2?) {
        // Ads are only touched once AppLovin is initialized
        if (!AppLovinSdk.getInstance(baseContext).isInitialized) return

        if (sub?.hasTwoWayTalkProfile() == true) {
            adView?.visibility = View.GONE
        } else {
            adView?.loadAd()
            adView?.visibility = View.VISIBLE
        }
    }

    private fun showOkHelpDialog() {
        // locationInfo!! throws if the location lookup in onCreate returned null.
        DialogFactory.showLocationDialog(this, okHelpIsOnTheWay, null, getString(R.string.ok), "", locationInfo!!)
    }

    /**
     * Only the footer layout is affected.
     */
    private fun setLayerVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE

        binding.footerLayout.visibility = visibility
    }

    /**
     * Does nothing while the siren timer is running. Otherwise it replaces zoomHelper and shows
     * it, but only for an online device whose stored settings have the siren on.
     */
    private fun startZoomHelper(mode: Int) {
        if (SirenTimer.getInstance().isRunning) return

        val deviceSettings = device?.let { DeviceDatabase.getDeviceSettings(it.deviceId) }
        if (device?.online == true && deviceSettings?.siren == true) {
            zoomHelper = ZoomHelper(this, binding.headerLayout, device?.locationCode ?: 0, mode)
            setLayerVisible(true)
            zoomHelper?.show()
        }
    }

    /**
     * The old player is always released first, so repeated calls never leave two players running.
     * When the device is blocked, restartStream(null) refreshes the header and watermark instead
     * of starting a stream.
     */
    private fun startPlayback() {
        if (device == null) return

        stopPlayback()

        if (isPlaybackBlocked(device)) {
            restartStream(null)
            binding.watchLiveButton.visibility = View.VISIBLE
            return
        }

        player = GstreamerPlayer(this@WatchLiveActivity)

        // The surface may not exist yet; onSurfaceTextureAvailable attaches it to the player once
        // it does.
        val st = binding.videoView.surfaceTexture
        if (st != null) {
            val surface = Surface(st)
            player?.setSurface(surface)
        }

        player?.playDevice(device)
        binding.watchLiveButton.visibility = View.VISIBLE

        binding.watchLiveButton.setDevice(device)
        // An identity matrix clears any zoom left from the previous stream.
        binding.videoView.setMatrix(Matrix())
    }

    /**
     * The fragment is looked up before the release. With no player, only the loading state is set,
     * so the calls from onPause, onStop and onDestroy just repeat that step.
     */
    private fun stopPlayback() {
        val fragment = adapterFragment()
        player?.release()

        player = null
        fragment?.showLoading(true)
    }

    /**
     * Uses the pager's current item, which can differ from selectedIndex in the middle of a swipe.
     */
    private fun adapterFragment(): VideoPlaybackFragment? {
        return pagerAdapter?.getFragment(binding.viewPager.currentItem)
    }

    private fun observeLiveData() {
        // The !! relies on onCreate assigning liveDeviceData before this observer is added.
        liveDeviceData!!.observe(this) { reading ->
            pagerAdapter?.putStatus(reading)
        }
    }

    /**
     * On fade-in the header is made visible before the animation starts. On fade-out it is marked
     * invisible right after loading the animation.
     */
    private fun animateFade(visible: Boolean) {
        val animation: Animation
        if (visible) {
            binding.headerText.visibility = View.VISIBLE
            animation = AnimationUtils.loadAnimation(this, R.anim.watchlive_fade_in)
        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.watchlive_fade_out)
            binding.headerText.visibility = View.INVISIBLE
        }
        binding.headerText.startAnimation(animation)
    }

    /**
     * Marking talk as initiated here is what later allows onTalkStatus to start talking when the
     * broadcast names this user.
     */
    override fun sendCommand(commandMessage: CommandMessage, cmd: MessageChannel) {
        player?.sendMessage(commandMessage.getPayload(), cmd)
        if (commandMessage.isInitialized) {
            player?.setTalkInitiated(true)
        }
    }

    @Subscribe
    fun onVideoShown(event: VideoShownEvent?) {
        // The check avoids restarting the fade when content is already showing.
        if (binding.contentLayout.visibility != View.VISIBLE) {
            ViewAnimations.fadeTo(binding.contentLayout, 0.0f, 1.0f, 200L)
        }
    }

    /**
     * Portrait places the watermark just above the vertically centred video. For example, a root
     * 1080 wide and 2000 high with a 16:9 video gives 1080*9/16 = 607 by integer division; at
     * scale 1.0 the offset is 2000/2 - 607/2 = 696.5, which becomes 696 plus 30dp. Landscape uses
     * offset 0.
     */
    fun updateWatermarkPosition() {
        val orientation = DisplayUtils.getOrientationType(this)
        var topOffset = 0f

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            val vSize = binding.videoView.videoHeight
            val hSize = binding.videoView.videoWidth
            val heightDimens = (binding.root.width * vSize) / hSize
            val heightCalculation = heightDimens * binding.videoView.getCurrentScale()
            topOffset = binding.root.height / 2 - heightCalculation / 2

            val cutout = displayCutout
            if (cutout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The watermark is never placed higher than the display cutout's safe inset.
                topOffset = Math.max(cutout.safeInsetTop.toFloat(), topOffset)
            }
        }

        binding.backgroundImage.y = topOffset.toInt().toFloat() + DisplayUtils.dpToPx(this, 30.0f)

        // The watermark fades back in only while playing in portrait, undoing the fade-out in
        // onZoomStarted.
        if (player?.isPlaying == true && DisplayUtils.getOrientationType(this) == Configuration.ORIENTATION_PORTRAIT) {
            ViewAnimations.fadeTo(binding.backgroundImage, binding.backgroundImage.alpha, 1.0f, 200L)
        }
    }

    /**
     * The first option asks for the microphone again; the answer returns through
     * onRequestPermissionsResult with RECORD_AUDIO_REQUEST_CODE.
     */
    override fun onRecordAudioPermissionDenied() {
        DialogFactory.showOptionsDialog(
            this,
            View.OnClickListener {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf("android.permission.RECORD_AUDIO"),
                    RECORD_AUDIO_REQUEST_CODE
                )
            },
            null,
            title = getString(R.string.watch_live_pause_title),
            footer = getString(R.string.watch_live_dismiss_footer),
            option1 = getString(R.string.background_location_allow),
            option2 = getString(R.string.background_location_later)
        )
    }

    /**
     * Only STATUS_BROADCAST is handled. Talk starts only when the broadcast names this user and
     * this client initiated talk through sendCommand. Any other talker ends our own talk and
     * gets a name label.
     */
    @Subscribe
    fun onTalkStatus(commandMessage: CommandMessage) {
        when (commandMessage.getMessageType()) {
            CommandType.STATUS_BROADCAST -> {
                val statusBroadcast = commandMessage.getStatusBroadcast()
                val button = binding.watchLiveButton
                button.onStatusBroadcast(statusBroadcast)

                if (statusBroadcast.isSpeakingLocked()) {
                    val userId = statusBroadcast.getSpeakerId()
                    // Talk starts only when both checks pass; a broadcast naming this user without
                    // a prior sendCommand falls through to the busy path.
                    if (UserSession.getUser().userId == userId && player?.isTalkInitiated() == true) {
                        player?.startTalk()
                        AnalyticsApi.trackEvent("watch_live_2", "talk_begin", null, device!!.uuid, device!!.locationCode, null)
                        return
                    }

                    onTalkEnded()

                    val customer = CustomerDatabaseService.getCustomerById(userId)
                    if (customer != null) {
                        binding.extraText.text = getString(R.string.watch_live_talking, customer.firstName)
                    } else {
                        binding.extraText.setText(R.string.watch_live_talk_busy)
                    }

                    // Places the label centred over the talk button with its bottom 23dp above the
                    // button's top. For example, a button at screen x 400 and 200 wide with a 300
                    // wide label gives x = 400 + 100 - 150 = 350.
                    binding.extraText.measure(0, 0)

                    binding.extraText.x =
                        (AppUtils.getScreenX(binding.watchLiveButton) + binding.watchLiveButton.width / 2).toFloat() - binding.extraText.width / 2

                    binding.extraText.y =
                        (AppUtils.getScreenY(binding.watchLiveButton) - binding.extraText.height).toFloat() - DisplayUtils.dpToPx(this, 23.0f)

                    ViewAnimations.fadeTo(binding.extraText, 0.0f, 1.0f, 500L)
                } else {
                    // The speaking lock was released, so our talk ends and the speaker label fades
                    // away.
                    onTalkEnded()
                    ViewAnimations.fadeTo(binding.extraText, binding.extraText.alpha, 0.0f, 500L)
                }
            }

            else -> return
        }
    }

    @Subscribe
    fun onDeviceOffline(onOffline: PacketHeader) {
        // The packet label is compared with uuids case-sensitively, unlike the ignore-case
        // matching elsewhere. The enabled flag becomes the device's online state, and
        // isPlaybackBlocked then reacts only if that device is the one on screen.
        val device = this.devices.find { onOffline.label == it.uuid }
        device?.let {
            it.online = onOffline.enabled
        }
        isPlaybackBlocked(device)
    }

    @Subscribe
    fun onSubscriptionEnded(event: RefreshEvent?) {
        showVideoLimitDialog()
    }

    /**
     * In portrait, zooming fades the watermark out; updateWatermarkPosition can fade it back in.
     */
    override fun onZoomStarted() {
        val watermark = binding.backgroundImage
        if (DisplayUtils.getOrientationType(this) == Configuration.ORIENTATION_PORTRAIT) {
            ViewAnimations.fadeTo(watermark, watermark.alpha, 0.0f, 200L)
        }

        AnalyticsApi.trackEvent("live", "zoom", null, deviceUuid, locationInfo?.id ?: 0, null)
    }

    @Subscribe
    fun restartStream(reset: RestartStreamEvent?) {
        if (binding.headerLayout.visibility != View.VISIBLE) {
            zoomHelper?.animateIn(200, 1500)
        }
        pagerAdapter?.getFragment(binding.viewPager.currentItem)?.showError(false)
        updateWatermarkPosition()
    }

    @Subscribe
    fun onNoticeReceived(notification: NotificationEvent?) {
        NoticeHandler.handle(this, notification)
    }

    /**
     * The first option opens the connectivity help page; the other just closes the dialog.
     */
    override fun onDeviceOffline() {
        DialogFactory.showOptionsDialog(
            this,
            View.OnClickListener { openConnectivityHelp() },
            null,
            title = getString(R.string.device_offline),
            footer = getString(R.string.watch_live_help_footer),
            option1 = getString(R.string.watch_live_pause_yes),
            option2 = getString(R.string.ok)
        )
    }

    @Subscribe
    fun onServerClose(event: ServerCloseEvent?) {

        binding.contentLayout.visibility = View.GONE

        if (player?.isPlaying == true) {
            AnalyticsApi.trackEvent("watch_live_2", "server_close", "video_loaded", device?.uuid, device?.locationCode, null)
        } else {
            AnalyticsApi.trackEvent("watch_live_2", "server_close", "no_video_loaded", device?.uuid, device?.locationCode, null)
        }

        if (player?.hasNotStarted() == true) {
            // device!! throws here if no device is bound, while the log calls just above use safe
            // calls.
            AnalyticsApi.trackEvent("watch_live_2", "live_failure", null, device!!.uuid, device?.locationCode, null)
        }

        startPlayback()
    }

    @Subscribe
    fun onLiveFailure(event: LiveFailureEvent?) {
        binding.contentLayout.visibility = View.GONE
        AnalyticsApi.trackEvent("watch_live_2", "live_failure", null, device?.uuid, device?.locationCode, null)
        player?.cancel()
        startPlayback()
    }

    /**
     * Only landscape toggles the overlays. The controls are faded out only if fully opaque, so a
     * partly faded sidebar is left to its own animation.
     */
    override fun onSingleTap(event: MotionEvent) {
        if (DisplayUtils.getOrientationType(this) == Configuration.ORIENTATION_LANDSCAPE) {
            if (binding.extraLayout.visibility == View.VISIBLE) {
                ViewAnimations.fadeOut(binding.extraLayout, 500L)
                ViewAnimations.fadeOut(binding.headerLayout, 500L)
                if (binding.controlsLayout.alpha == 1.0f) {
                    ViewAnimations.fadeOut(binding.controlsLayout, 500L)
                }
            } else {
                ViewAnimations.fadeIn(binding.extraLayout, 500L)
                ViewAnimations.fadeIn(binding.headerLayout, 500L)
            }
        }
    }

    /**
     * Nothing is loaded unless both the view model and the LiveData exist; the reading arrives
     * later through observeLiveData.
     */
    override fun onDeviceAction(device: Device, entityType: Int) {
        liveDeviceData?.let { mediaData ->
            deviceViewModel?.let { model ->
                model.loadReading(device.resourceUri, entityType, mediaData)
            }
        }
    }

    /**
     * Acts only if this client initiated talk. The flag is cleared first, and the log tells a real
     * talk (audio flowing) from a cancelled attempt before the player ends talking.
     */
    override fun onTalkEnded() {
        if (player?.isTalkInitiated() == true) {
            player?.setTalkInitiated(false)
            if (player?.isTalking() == true) {
                AnalyticsApi.trackEvent("watch_live_2", "talk_end", null, device!!.uuid, device!!.locationCode, null)
            } else {
                AnalyticsApi.trackEvent("watch_live_2", "talk_cancelled", null, device!!.uuid, device!!.locationCode, null)
            }

            player?.endTalking()
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // With no player yet the new surface is dropped; startPlayback attaches the view's texture
        // itself.
        player?.setSurface(Surface(surface))
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    /**
     * Returning true tells the TextureView to release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    override fun onDoubleTap(event: MotionEvent) {
    }

    /**
     * Keeps the video content moving with the swipe. For example, on a 1080 px wide screen an
     * offset of 300 moves content to -300 when dragging toward the next page. When position is the
     * previous page, the content sits at 1080 - 300 = 780, sliding right as the offset shrinks.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (this.selectedIndex == position) {
            binding.contentLayout.x = -positionOffsetPixels.toFloat()
        } else {
            val display: Display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            val width = size.x

            binding.contentLayout.x = (width - positionOffsetPixels).toFloat()
        }
    }

    override fun onPageSelected(position: Int) {

    }

    /**
     * When the pager comes to rest on a page other than selectedIndex, zoom is reset, content is
     * hidden, and that device is bound, played and has its status observed.
     */
    override fun onPageScrollStateChanged(state: Int) {
        val streamToLoad = binding.viewPager.currentItem
        if (state == ViewPager.SCROLL_STATE_IDLE && this.selectedIndex != streamToLoad) {
            binding.videoView.resetZoom()
            binding.contentLayout.visibility = View.INVISIBLE

            binding.videoView.invalidate()
            binding.contentLayout.invalidate()

            this.selectedIndex = streamToLoad
            binding.contentLayout.x = 0f

            val selectedDevice = this.devices[selectedIndex]
            deviceUuid = selectedDevice.uuid
            bindDevice(selectedDevice)
            binding.headerText.text = device!!.name

            startPlayback()
            observeStatus()
            AnalyticsApi.trackEvent("live", "page_change", null, deviceUuid, locationInfo?.id ?: 0, null)
        }

        // The header fades in whenever the pager is idle. It fades out only on a second non-idle
        // state in a row, such as dragging then settling, because isPageScrolling still holds the
        // earlier state here.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            animateFade(true)
        } else if (isPageScrolling && this.devices.size > 1) {
            animateFade(false)
        }

        isPageScrolling = state != ViewPager.SCROLL_STATE_IDLE
    }

    fun isScrolling(): Boolean = isPageScrolling

    /**
     * Cross-fades the controls and places them centred on the talk button with their bottom edge
     * on the button's top.
     */
    fun animateSideBar() {
        ViewAnimations.crossFade(binding.controlsLayout, 500L, 5000L)
        binding.controlsLayout.y = (AppUtils.getScreenY(binding.watchLiveButton) - binding.controlsLayout.height).toFloat()
        binding.controlsLayout.x =
            (AppUtils.getScreenX(binding.watchLiveButton) + (binding.watchLiveButton.width / 2) - (binding.controlsLayout.width / 2)).toFloat()
    }

    fun onPermissionResult(hasPermission: Boolean) {
    }

    override fun onScaleChanged(scale: Float) {
    }

    override fun getAnalyticsName(): String {
        return "watch_live"
    }

    fun shouldTrackScreen(): Boolean {
        return true
    }

    /**
     * Either exception from the pager's own touch handling is dropped, so that touch is simply
     * lost instead of crashing the screen.
     */
    override fun onPagerTouch(event: MotionEvent) {
        try {
            binding.viewPager.onTouchEvent(event)
        } catch (e: IllegalStateException) {
        } catch (e: IllegalArgumentException) { }
    }

    override fun onDeviceSelected(reading: Reading) {
    }

    @Subscribe
    fun onLimitReached(event: LimitReachedEvent?) {
        AnalyticsApi.trackEvent("live", "limit", null, deviceUuid, locationInfo?.id ?: 0, null)
        stopPlayback()

        DialogFactory.showOptionsDialog(
            this,
            View.OnClickListener { addMembership() },
            View.OnClickListener { continueMembership() },
            title = getString(R.string.watch_live_limit_title),
            footer = getString(R.string.watch_live_escalate_footer),
            option1 = getString(R.string.watch_live_escalate_yes),
            option2 = getString(R.string.watch_live_option_no)
        )
    }

    private fun showVideoLimitDialog() {
        if (locationInfo?.isPrivate == true) {
            DialogFactory.showOptionsDialog(
                this,
                View.OnClickListener { finish() },
                null,
                title = getString(R.string.watch_live_pause_done),
                footer = null,
                option1 = getString(R.string.home_health_continue),
                option2 = null
            )
        }
    }

    private fun openConnectivityHelp() {
        val url = getString(R.string.watch_live_help_url)
        SupportLauncher.openUrl(this, url)
    }

    /**
     * subscription!! throws if no subscription was loaded. Without a membership and during an
     * active promo, the offer URL is opened; otherwise the membership URL is. The result returns
     * with REQUEST_MODIFY_SUBSCRIPTION.
     */
    private fun addMembership() {
        val title = getString(R.string.watch_live_talk_link)
        val subscription = subscription!!
        val hasMembership = subscription.hasMembership()
        val link = if (hasMembership.not() && DateHelper.isPromoActive(Date())) {
            OfferUtil.buildOfferUrl(locationInfo, this, device?.deviceId ?: 0, "saveforty")
        } else {
            OfferUtil.buildMembershipUrl(locationInfo, this, device?.deviceId ?: 0)
        }
        startActivityForResult(WebActivity.createIntent(this, link, title, true), REQUEST_MODIFY_SUBSCRIPTION)
        AnalyticsApi.trackEvent("live", "add_membership", null, deviceUuid, locationInfo?.id ?: 0, null)
    }

    /** Talking needs a membership with two-way talk: the membership page opens. */
    override fun onSubscriptionBlocked() {
        addMembership()
    }

    /**
     * Restarts the stream and schedules the next limit check.
     */
    private fun continueMembership() {
        ViewAnimations.fadeOut(binding.contentLayout, 200L)
        startPlayback()

        AnalyticsApi.trackEvent(
            "live",
            "limit_continue",
            null, deviceUuid, locationInfo?.id ?: 0, null
        )
        scheduleLimitCheck()
    }

    /**
     * Schedules a limit event to display the limit reached dialog
     */
    private fun scheduleLimitCheck() {
        // Cancelling first leaves at most one pending limit event, and onUserInteraction calls
        // this on every touch, so the limit fires 30 minutes after the latest touch. With a
        // membership nothing is scheduled.
        EventDispatcher.cancel(LimitReachedEvent::class.java)
        if (subscription != null && subscription!!.hasMembership().not()) {
            EventDispatcher.postDelayed(LimitReachedEvent(), TimeUnit.MINUTES.toMillis(LIMIT_MINUTES))
        }
    }

    /**
     * Only confirmed single taps, those not part of a double tap, reach onSingleTap.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onSingleTap(e)
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LiveStreamBinding.inflateLayout(layoutInflater)
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The listener removes itself, so this runs once after the first layout, when root
            // window insets can be read for the cutout padding.
            binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    binding.root.removeOnLayoutChangeListener(this)

                    binding.videoView.setMaxZoom()

                    val windowInsets = binding.extraLayout.rootWindowInsets
                    displayCutout = windowInsets.displayCutout
                    displayCutout?.let {
                        binding.extraLayout.setPadding(binding.extraLayout.paddingLeft, it.safeInsetTop, binding.extraLayout.paddingRight, binding.extraLayout.paddingBottom)
                        binding.extraLayout.requestLayout()
                    }
                }
            })
        }

        // Without a stored device for this uuid, the screen closes before any view model or player
        // is built.
        this.deviceUuid = intent.getStringExtra("device_uuid")

        val device = DeviceDatabase.getDeviceByUuid(baseContext, this.deviceUuid)
        if (device == null) {
            finish()
            return
        }

        locationInfo = LocationDao.findByIdWithContext(baseContext, device.locationCode)

        liveDeviceData = MutableLiveData()

        locationInfo?.let {
            TemperatureHelper.setLastLocationId(it.id)
        }

        val entryId = intent.getStringExtra("entryId")

        // For a missing entryId, Kotlin's hashCode on null returns 0, so notification 0 is
        // cancelled.
        val manager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
        manager?.cancel(entryId.hashCode())

        setupTalkText()

        // Set the touch listener of the viewpager
        val listener = GestureListener()
        val gestureDetector = GestureDetector(this, listener)

        binding.viewPager.setOnTouchListener { v, event -> forwardTouch(gestureDetector, v, event) }
        // Both branches build the same helper; only a running siren also shows its running state.
        if (SirenTimer.getInstance().isRunning) {
            zoomHelper = ZoomHelper(this, binding.headerLayout, device.locationCode, defaultMode)
            zoomHelper?.showRunning()
        } else {
            zoomHelper = ZoomHelper(this, binding.headerLayout, device.locationCode, defaultMode)
        }
        // Initialize GStreamer
        try {
            GStreamer.init(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val supportFragmentManager = supportFragmentManager
        // devices is still empty here; loadDeviceList supplies the list in onStart.
        pagerAdapter = VideoPagerAdapter(supportFragmentManager, devices, this)

        // Keeps one neighbouring page on each side alive.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.overScrollMode = View.OVER_SCROLL_NEVER

        binding.pagerIndicator.attachToPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(this)

        val factory = ViewModelFactories.readingViewModelFactory(this)

        deviceViewModel = ViewModelProvider(this, factory).get(ReadingViewModel::class.java)
        proMonitoringViewModel = ViewModelProvider(this, ViewModelFactories.proMonitoringViewModelFactory(this, locationInfo?.id ?: 0))[ProSetupViewModel::class.java]
        // Must follow the liveDeviceData assignment above, since observeLiveData dereferences it
        // with !!.
        observeLiveData()

        initClickListeners()

        // Add banner to layout
        adView = MaxAdView("YOUR_AD_UNIT_ID", this)
        adView?.setListener(AdViewListener())

        val width = ConstraintLayout.LayoutParams.MATCH_PARENT
        // The adaptive banner height comes in dp and is converted to pixels for the layout params.
        val heightPx = AppLovinSdkUtils.dpToPx(this, MaxAdFormat.BANNER.getAdaptiveSize(this).height)

        val params = ConstraintLayout.LayoutParams(width, heightPx)
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.topMargin = DisplayUtils.dpToPx(baseContext, 130f)

        adView?.layoutParams = params
        adView?.setExtraParameter("adaptive_banner", "true")
        adView?.setBackgroundColor(Color.TRANSPARENT)
        // Index 0 puts the banner first among contentLayout's children, so the other children draw
        // over it.
        binding.contentLayout.addView(adView, 0)
    }

    /**
     * Releases the player before the siren helper, then lets the superclass finish.
     */
    override fun onDestroy() {
        stopPlayback()
        zoomHelper?.release()
        super.onDestroy()
    }

    /**
     * Playback stops on pause and restarts from scratch in onResume.
     */
    override fun onPause() {
        super.onPause()
        stopPlayback()
        EventDispatcher.unregister(binding.videoView)
    }

    /**
     * Clears the keep-screen-on flag set in onStart.
     */
    override fun onStop() {
        stopPlayback()
        EventDispatcher.unregister(binding.videoView)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onStop()
    }

    /**
     * Every touch pushes the viewing-limit event back.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        scheduleLimitCheck()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.dismiss_area -> {
                val it = deviceStatus
                // An escalated alarm still awaiting a response gets an information dialog only.
                if (it?.escalated == true && it.isAwaitingResponse()) {
                    DialogFactory.showOptionsDialog(
                        this, null, null,
                        title = getString(R.string.watch_live_escalated_title),
                        footer = getString(R.string.watch_live_escalated_footer),
                        option1 = getString(R.string.watch_live_escalated_ok),
                        option2 = null
                    )
                    return
                }

                val dialog = TorvaTraBottomDialog.newInstance(locationInfo?.id ?: 0)
                dialog.source = "live"
                dialog.show(supportFragmentManager, dialog.tag)
            }

            R.id.extra_layout -> {
                DialogFactory.showOptionsDialog(
                    this, yesEscalateEvent, noDismissEvent,
                    title = getString(R.string.watch_live_escalate_title),
                    footer = null,
                    option1 = getString(R.string.watch_live_escalate_confirm),
                    option2 = getString(R.string.watch_live_escalate_no)
                )
            }

            // Does nothing while offline or while escalation is needed. If stopSiren returns true
            // the tap only stopped a siren; otherwise the siren dialog opens for the selected
            // device.
            R.id.frame_layout -> {
                if (!isOnline()) return
                val status = deviceStatus
                if (status?.needsEscalation() == true) return
                zoomHelper?.apply {
                    if (stopSiren("watch_live")) return
                    val selectedDevice = devices[selectedIndex]
                    showSirenDialog("watch_live", selectedDevice.uuid, selectedDevice.locationCode)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        applyOrientation(newConfig)

        binding.controlsLayout.visibility = View.INVISIBLE
        binding.controlsLayout.clearAnimation()

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.extraLayout.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                var padding = 0
                displayCutout?.let {
                    padding += it.safeInsetTop
                }

                binding.extraLayout.setPadding(binding.extraLayout.paddingLeft, padding, binding.extraLayout.paddingRight, binding.extraLayout.paddingBottom)
            }
            binding.extraLayout.requestLayout()

            binding.headerLayout.gravity = Gravity.CENTER_HORIZONTAL
            WindowInsetsControllerCompat(window, binding.root).show(WindowInsetsCompat.Type.systemBars())

            binding.captionText.visibility = View.VISIBLE
            binding.statusText.visibility = View.VISIBLE
            binding.watchLiveButton.setTalkLabelVisibility(View.VISIBLE)

            // Because of short-circuiting, isPlaybackBlocked runs only when nothing is playing,
            // and then it can stop playback and show a message as a side effect.
            if (player?.isPlaying == true || isPlaybackBlocked(device)) {
                ViewAnimations.fadeIn(binding.headerLayout, 0L)
                ViewAnimations.fadeIn(binding.extraLayout, 0L)
            }

            binding.root.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.dashboard_background_online))
        } else {
            // Landscape drops the cutout padding and hides the system bars and labels so the video
            // fills the screen.
            binding.extraLayout.setPadding(binding.extraLayout.paddingLeft, 0, binding.extraLayout.paddingRight, binding.extraLayout.paddingBottom)
            binding.extraLayout.requestLayout()

            WindowInsetsControllerCompat(window, binding.root).hide(WindowInsetsCompat.Type.systemBars())

            binding.headerLayout.gravity = Gravity.START

            binding.captionText.visibility = View.GONE
            binding.statusText.visibility = View.GONE
            binding.watchLiveButton.setTalkLabelVisibility(View.GONE)

            ViewAnimations.fadeOut(binding.headerLayout, 0L)
            ViewAnimations.fadeOut(binding.extraLayout, 0L)

            binding.root.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.watch_live_landscape_background))
        }
        binding.headerLayout.requestLayout()
    }

    /**
     * The header stays invisible until restartStream or the siren helper animates it in.
     */
    override fun onStart() {
        super.onStart()
        EventDispatcher.register(binding.videoView)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.headerLayout.visibility = View.INVISIBLE
        loadDeviceList()
    }

    /**
     * Order matters: the limit timer restarts, the view registers, and playback starts before the
     * siren state and alarm status are refreshed.
     */
    override fun onResume() {
        super.onResume()
        scheduleLimitCheck()

        EventDispatcher.register(binding.videoView)

        startPlayback()

        binding.controlsLayout.alpha = 0.0f

        if (SirenTimer.getInstance().isRunning) {
            zoomHelper?.showRunning()
            val status = deviceStatus
            if (status?.needsEscalation() == true) {
                setLayerVisible(true)
            }
        } else {
            zoomHelper?.update()
        }

        observeStatus()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == RECORD_AUDIO_REQUEST_CODE) {
            PermissionHelper.handlePermissionResult(permissions, grantResults, this)
        }
    }

    override fun onWatchLiveUnavailable() {
        DialogFactory.showOptionsDialog(
            this, null, null,
            title = getString(R.string.watch_live_help_title),
            footer = getString(R.string.watch_live_help_detail),
            option1 = getString(R.string.ok),
            option2 = null
        )
    }

    /**
     * After the membership page closes, the subscription is fetched again; success updates it and
     * the ad banner, and a failure leaves both unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_MODIFY_SUBSCRIPTION -> {
                SubscriptionApi.fetchSubscription(locationInfo?.id ?: 0, object : Callback<Subscription2> {
                    override fun success(subscription: Subscription2?, response: Response) {
                        applySubscription(subscription)
                    }

                    override fun failure(error: RetrofitError) {

                    }
                })
            }
        }
    }

    /**
     * Landscape hides both bar types and portrait shows them. The requested orientation follows
     * the system auto-rotate setting, read as 0 when unset, so with auto-rotate off only the
     * user's orientation is used.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (DisplayUtils.getOrientationType(this) == Configuration.ORIENTATION_LANDSCAPE) {
            val windowInsetsController = WindowInsetsControllerCompat(window, binding.root)
            windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())

        } else {
            val windowInsetsController = WindowInsetsControllerCompat(window, binding.root)
            windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
            windowInsetsController.show(WindowInsetsCompat.Type.navigationBars())
        }

        val autoRotateOn = Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1

        requestedOrientation = if (autoRotateOn) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_USER
        }
    }

    /**
     * Every banner callback is empty, so ad events have no effect on the screen.
     */
    class AdViewListener : MaxAdViewAdListener {
        override fun onAdLoaded(ad: MaxAd?) {

        }

        override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        }

        override fun onAdClicked(ad: MaxAd?) {
        }
        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {}
        override fun onAdDisplayed(ad: MaxAd?) {}
        override fun onAdHidden(ad: MaxAd?) {}
        override fun onAdExpanded(ad: MaxAd?) {}
        override fun onAdCollapsed(ad: MaxAd?) {}
    }

    companion object {
        /**
         * Pairs the microphone request in onRecordAudioPermissionDenied with its result in
         * onRequestPermissionsResult.
         */
        private const val RECORD_AUDIO_REQUEST_CODE = 52453
        /**
         * Links addMembership's web activity to the subscription refresh in onActivityResult.
         */
        private const val REQUEST_MODIFY_SUBSCRIPTION = 8390
        /**
         * Minutes without user interaction before scheduleLimitCheck's event shows the limit
         * dialog.
         */
        private const val LIMIT_MINUTES: Long = 30

        init {
            // Without the native library (a host with no GStreamer) the screen still opens, with no
            // video, as onCreate does for a failed GStreamer.init.
            try {
                System.loadLibrary("gstreamer_android")
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
            }
        }
    }
}
