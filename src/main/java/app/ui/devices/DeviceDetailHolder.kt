/*
 * Shows one device in a list card, driven by a DeviceDetailViewModel whose LiveData streams it
 * observes. bindDevice removes the observers from the previous bind, sets the view model's
 * devicesUUID, wires the click listeners and subscribes to the device, reading, entry,
 * subscription, location and reset streams, each feeding a handler that updates the data binding.
 * The holder is its own LifecycleOwner: resume, pause and stop move its LifecycleRegistry, so
 * observers get updates only while it is STARTED or RESUMED. Clicks go to ItemTouchCallbacks
 * together with the current device.
 */
package app.ui.devices

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import api.model.UserProfile
import app.R
import app.api.model.LocationModel
import app.api.models.Device
import app.billing.Subscription2
import app.cards.DeviceDetailViewModel
import app.databinding.DeviceDetailBinding2
import app.devices.combineLatest
import app.dialogs.DateUtils
import app.dialogs.UserUtils
import callbacks.ItemTouchCallbacks
import app.api.models.Entry
import `is`.torratia.canary.ui.views.spotlightview.SpotlightView
import `is`.torratia.canary.util.AppUtils
import `is`.torratia.canary.util.SheetAction
import app.model.Reading
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

//Card that shows a device with its readings and connection status
class DeviceDetailHolder(
    private val binding: DeviceDetailBinding2,
    private val listener: ItemTouchCallbacks,
    private val context: Context,):
    LongPressViewHolder(binding.getRoot(), listener), // getRoot(): the `root` field is an inner layout
    View.OnClickListener,
    LifecycleOwner{

    /**
     * Set by the device observer in bindDevice; refreshSpotlight, updateWifi, updateBattery and
     * onClick read it, and reading a lateinit before it is set throws.
     */
    private lateinit var device: Device

    /**
     * Placed after the formatted temperature and before the C or F unit.
     */
    private val degreeSign = '\u00b0'
    private val percentSign = '%'
    /**
     * Set by stop and consumed by the next resume, which then goes to RESUMED instead of STARTED.
     */
    private var pendingResume = false
    /**
     * Recomputed by checkStaleReading from the latest reading and sent to onStateToggled when the
     * device header is tapped.
     */
    private var staleReading = false
    /**
     * One view model per holder; bindDevice points it at a device by setting devicesUUID.
     */
    private var viewModel = DeviceDetailViewModel(context)
    /**
     * Null until bindDevice creates a fresh SpotlightView on each bind.
     */
    private var spotlight =null as SpotlightView?
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Every LiveData observed in bindDevice is kept here so the next bind can remove this holder's
     * observers first; without that, a recycled card would still react to the streams of its
     * previous device.
     */
    private val boundData = ArrayList<LiveData<*>>()

    init {
        // Starting in INITIALIZED keeps LiveData observers inactive until resume moves the
        // registry to STARTED or RESUMED.
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    /**
     * Each image's drawable must be an AnimationDrawable or the cast throws; bindDevice calls this
     * through a post so it runs on a later pass of the main thread.
     */
    private fun startLoadingAnimations() {
        (binding.iconImage.drawable as AnimationDrawable).start()
        (binding.logoImage.drawable as AnimationDrawable).start()
        (binding.arrowImage.drawable as AnimationDrawable).start()
    }

    private fun onSettingsChanged(location: LocationModel) {
        binding.online = location.isPrivate
    }

    private fun onHumidityChanged(reading: Reading?) {
        // The spotlight is refreshed before the null check, so it also reacts when humidity
        // becomes null.
        refreshSpotlight()
        reading?.let {
            if (it.value != null)
                // Only a reading with a value reaches formatHumidity, which unwraps value with !!.
                binding.itemHeader.setHumidity(formatHumidity(it))
        }
    }

    private fun onAirQualityChanged(reading: Reading?) {
        refreshSpotlight()
        reading?.let {
            if (it.value != null)
                binding.itemHeader.setAirIcon(airIconRes(it))
        }
    }

    private fun onWifiChanged(reading: Reading?) {
        reading?.let {
            if (it.type != null)
                // A null reading or one without a type leaves the current indicator as it is; the
                // battery handler follows the same rule.
                updateWifi(it)
        }
    }

    private fun onBatteryChanged(reading: Reading?) {
        reading?.let {
            if (it.type != null)
                updateBattery(it)
        }
    }

    /**
     * Sets the flag when there is no reading or its timestamp is before the point 23 hours ago,
     * and clears it otherwise. It is passed to
     * onStateToggled.
     */
    private fun checkStaleReading(reading: Reading?) {
        val previous = DateUtils.currentCalendar()
        // Example: at 12:00 the cutoff is 13:00 the day before, so a reading stamped 12:30 that
        // day counts as stale and one stamped 14:00 does not.
        previous.add(Calendar.HOUR, -23)

        if (reading == null || previous.time.after((reading.timestamp))) {
            staleReading = true
        } else {
            staleReading = false
        }
    }


    private fun onLastSeenUpdated(entry: Entry?) {
        val now = Date().time
        // With no entry the delta is the whole time since the epoch, which falls into the
        // over-30-days branches: subtitle and triangle hidden and title null.
        val delta = now - (entry?.timestamp?.time ?: 0)
        val title: String?
        if (entry == null || TimeUnit.MILLISECONDS.toDays(delta) > 30) {
            binding.subtitleText.visibility = View.GONE
            binding.triangle.visibility = View.GONE
        } else {
            binding.subtitleText.visibility = View.VISIBLE
            binding.triangle.visibility = View.VISIBLE
        }

        // The first unit that fits wins, each count truncated: 45 s gives 45 seconds, 90 s gives 1
        // minute, 3 h 10 min gives 3 hours, 2 days 5 h gives 2 days; the count also picks the
        // plural form.
        if (TimeUnit.MILLISECONDS.toSeconds(delta) < 60) {
            val seconds = TimeUnit.MILLISECONDS.toSeconds(delta).toInt()
            title = context.resources.getQuantityString(R.plurals.seconds_ago_abbreviated, seconds, seconds)
        } else if (TimeUnit.MILLISECONDS.toMinutes(delta) < 60) {
            val minutes = TimeUnit.MILLISECONDS.toMinutes(delta).toInt()
            title = context.resources.getQuantityString(R.plurals.minutes_ago_abbreviated, minutes, minutes)
        } else if (TimeUnit.MILLISECONDS.toHours(delta) < 24) {
            val hours = TimeUnit.MILLISECONDS.toHours(delta).toInt()
            title = context.resources.getQuantityString(R.plurals.hours_old_abbreviated, hours, hours)
        } else if (TimeUnit.MILLISECONDS.toDays(delta) < 30) {
            val days = TimeUnit.MILLISECONDS.toDays(delta).toInt()
            title = context.resources.getQuantityString(R.plurals.days_ago_abbreviated, days, days)
        } else {
            title = null
        }

        binding.setTitle(title)
    }

    private fun onStatusChanged(subscription: Subscription2) {
        binding.device = subscription
    }

    private fun hasAllReadings(temperature: Reading?, humidity: Reading?, airQuality: Reading?): Boolean {
        return temperature != null && humidity != null && airQuality != null
    }

    /**
     * Checks the required readings for the sensor are present and displays the appropriate UI.
     */
    private fun refreshSpotlight() {
        // Only devices with hasHomeHealth use the spotlight. It stays shown until temperature,
        // humidity and air quality all have a reading.
        if (device.hasHomeHealth()) {
            val temperatureReadings = viewModel.temperatureReadings.value
            val humidityReadings = viewModel.humidityReadings.value
            val airQualityReadings = viewModel.airQualityReadings.value
            val hasAllReadings = hasAllReadings(temperatureReadings, humidityReadings, airQualityReadings)

            if (!hasAllReadings) {
                setSpotlightVisible(true)
            } else {
                setSpotlightVisible(false)
                // The header is shown again once the spotlight is hidden.
                binding.itemHeader.device.visibility = View.VISIBLE
            }
        }
    }

    private fun setSpotlightVisible(show: Boolean) {
        if (show) {
            // When the spotlight text is not yet visible the switch is animated with a cross-fade;
            // otherwise the two visibilities are just set again with no animation.
            if (binding.spotlightText.visibility != View.VISIBLE) {
                AppUtils.crossFade(binding.spotlightText, binding.itemHeader.device)
            } else {
                binding.spotlightText.visibility = View.VISIBLE
                binding.itemHeader.device.visibility = View.GONE
            }
            // The popup is shown again on each refresh that needs the spotlight, unless it has
            // been dismissed.
            if (!spotlight?.isDismissed()!!) {
                spotlight?.show(binding.spotlightText)
            }
        } else {
            // The popup is hidden only when the spotlight text was visible.
            if (binding.spotlightText.visibility == View.VISIBLE) {
                AppUtils.crossFade(binding.itemHeader.device, binding.spotlightText)
                spotlight?.hide()
            } else {
                binding.spotlightText.visibility = View.GONE
                binding.itemHeader.device.visibility = View.VISIBLE
            }
        }
    }

    private fun airIconRes(reading: Reading): Int {
        var resourceId = 0
        // A value of zero returns resource id 0, so no icon; otherwise both bounds are exclusive:
        // 0.7 gives high, 0.6 and 0.5 give middle, 0.3 gives low.
        if (reading.value != 0.0f) {
            when {
                reading.value!! > 0.6f -> resourceId = R.drawable.ic_air_quality_high
                reading.value!! > 0.4f -> resourceId = R.drawable.ic_air_quality_middle
                else -> resourceId = R.drawable.ic_air_quality_low
            }
        }
        return resourceId
    }

    private fun updateBattery(reading: Reading) {
        // The indicator gets the current device along with the reading.
        binding.batteryIndicator.update(reading, device)
    }

    private fun formatHumidity(reading: Reading): String {
        // DecimalFormat rounds HALF_EVEN by default: 45.6 gives "46%", 1234 gives "1,234%", and 0
        // or below shows the em dash.
        val formatter = DecimalFormat("#,##0")
        var text = context.getString(R.string.em_dash)
        if (reading.value!! > 0.0f) {
            text = formatter.format(java.lang.Float.valueOf(reading.value!!))
            text += percentSign
        }
        return text
    }

    private fun formatTemperature(reading: Reading, customer: UserProfile): String {
        val formatter = DecimalFormat("#,##0")
        var text = context.getString(R.string.em_dash)
        // A null value, or one of 0 or below, keeps the em dash and is never converted.
        if (reading.value != null && reading.value!!.toDouble() > 0.0) {
            // The rounding applies to the converted value: a converted 21.5 with celsius set gives
            // "22°C".
            formatter.roundingMode = RoundingMode.HALF_UP
            val temperature = UserUtils.toUnitTemperature(reading.value!!, customer.celsius)
            text = formatter.format(java.lang.Float.valueOf(temperature)) + degreeSign
            val unit = if (customer.celsius) "C" else "F"
            text += unit
        }
        return text
    }

    private fun updateWifi(value: Reading?) {
        var reading = value
        // An offline device always shows Reading.withStatus(8), whatever reading came in; an
        // online one without a reading gets an empty Reading.
        if (!device.online) {
            reading = Reading.withStatus(8)
        } else if (reading == null) {
            reading = Reading()
        }

        // connection value 9 means there is no wifi connection
        if (reading?.connection != null && reading.connection!!.value == 9) {
            binding.wifiLevel.visibility = View.GONE
        } else {
            binding.wifiLevel.visibility = View.VISIBLE
            binding.wifiLevel.setWifiConnectionLevel(reading)
        }
    }

    /**
     * Observers are active in both STARTED and RESUMED; RESUMED is reached only on the first
     * resume after stop.
     */
    fun resume() {
        if (pendingResume) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            pendingResume = false
        } else {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    /**
     * CREATED makes the LiveData observers inactive, so the card stops updating until resume is
     * called.
     */
    fun pause() {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * Same state as pause, but it also makes the next resume go to RESUMED.
     */
    fun stop() {
        pendingResume = true
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    override fun onClick(view: View) {
        // Identity checks choose the action; the subtitle and triangle open name editing with the
        // thumbnail entry's title, and nothing happens while that title is null.
        if (view === binding.subtitleText || view === binding.triangle) {
            viewModel.thumbnailEntry.value?.title?.let {
                listener.onNameEdited(device,
                    it
                )
            }
        }else if(view === binding.thumbnail){
              listener.onBind(SheetAction.DEVICE_INFO,device)
        }else if(view === binding.batteryIndicator || view === binding.wifiLevel) {
            listener.onBind(SheetAction.DEVICE_STATUS,device)
        }else if(view === binding.secondaryButton){
            listener.onBind(SheetAction.WATCH_LIVE,device)
        }else if(view === binding.itemHeader.device){
            // The staleness value passed here is the one set by the latest-reading observer.
            listener.onStateToggled(device, staleReading)
        }else if(view === binding.primaryButton){
            listener.onBind(SheetAction.TRY_AGAIN,device)
        }
        }

    fun bindDevice(deviceUUID: String) {
        // The old observers are removed before the new uuid is set, so observers from the previous
        // bind do not fire for the new device.
        boundData.forEach { it.removeObservers(this) }
        boundData.clear()
        viewModel.devicesUUID.value = deviceUUID

        binding.subtitleText.setOnClickListener(this)
        binding.triangle.setOnClickListener(this)
        binding.itemHeader.device.setOnClickListener(this)
        binding.thumbnail.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)
        binding.batteryIndicator.setOnClickListener(this)
        binding.wifiLevel.setOnClickListener(this)
        binding.primaryButton.setOnClickListener(this)


        binding.root.post(java.lang.Runnable { startLoadingAnimations() })

        // A new SpotlightView replaces the previous one on every bind and is shown at once; the
        // device observer hides it when the device has no home health.
        spotlight = SpotlightView()
        spotlight!!.show(binding.spotlightText)

        // The view model itself is bound as the layout's location variable.
        binding.location = viewModel

        // Forces every binding expression to re-evaluate for the new device.
        binding.invalidateAll()

        // Each stream is added to boundData through also before observe, so the next bind can
        // detach it.
        viewModel.device.also { boundData.add(it) }.observe(this, Observer {
            device = it
            if (!it.hasHomeHealth()) spotlight?.hide()
            binding.status = it
            binding.itemHeader.setStatus(it)
        })

        // Emits the formatted temperature, or an em dash while either the temperature reading or
        // the customer is missing; the observer below passes the text to the header's setLastSeen.
        val temporaryThumbnail = viewModel.temperatureReadings.combineLatest(viewModel.currentCustomer) { temperature, customer ->
            refreshSpotlight()
            if (temperature != null && customer != null) {
                formatTemperature(temperature, customer)
            } else {
                context.getString(R.string.em_dash)
            }
        }
        temporaryThumbnail.also { boundData.add(it) }.observe(this, Observer {
            binding.itemHeader.setLastSeen(it)
        })

        viewModel.humidityReadings.also { boundData.add(it) }.observe(this, Observer{
            onHumidityChanged(it)
        })
        viewModel.airQualityReadings.also { boundData.add(it) }.observe(this, Observer{
            onAirQualityChanged(it)
        })
        viewModel.getCombinedReadings().also { boundData.add(it) }.observe(this, Observer{
            onWifiChanged(it)
        })
        viewModel.getReadingOfType(7).also { boundData.add(it) }.observe(this, Observer{
            onBatteryChanged(it)
        })
        // Every emission updates staleReading, including null, which marks the device stale.
        viewModel.getLatestReading().also { boundData.add(it) }.observe(this, Observer{
            checkStaleReading(it)
        })
        viewModel.thumbnailEntry.also { boundData.add(it) }.observe(this, Observer{
            onLastSeenUpdated(it)
        })
        viewModel.subscription.also { boundData.add(it) }.observe(this, Observer{
            onStatusChanged(it)
        })
        viewModel.location.also { boundData.add(it) }.observe(this, Observer{
            onSettingsChanged(it)
        })

        // When a reset emits, the uuid is set again and every binding expression is invalidated,
        // so the card refreshes; an answer for a camera the card no longer shows is dropped.
        viewModel.resetDevice().also { boundData.add(it) }.observe(this, Observer {
            if (viewModel.devicesUUID.value != deviceUUID) return@Observer
            viewModel.devicesUUID.value = deviceUUID
            binding.invalidateAll()
        })
    }
}
