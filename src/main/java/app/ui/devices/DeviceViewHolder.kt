/*
 * Shows a device header row with a styled legal caption. Each tap either selects the device or
 * opens a help page. bindDevice sets isChecked from the device version. onClick then uses that
 * flag: a checked device reports its deviceId through IndexCallback, and an unchecked one opens
 * the help URL.
 */
package app.ui.devices

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.SnowplowTracker
import app.databinding.TimelineHeaderBinding
import app.dialogs.SpanUtils
import callbacks.IndexCallback
import `is`.torratia.canary.R
import models.ProDevice

/**
 * ViewHolder for devices.
 */
class DeviceViewHolder(private val binding: TimelineHeaderBinding, private val callbackListener: IndexCallback) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    private lateinit var device: ProDevice
    private lateinit var context: Context
    private var isChecked: Boolean = false

    init {
        binding.iconLeft.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)
    }

    /**
     * Rebuilt on every read from the string and color resources of the context set in bindDevice,
     * so a bind must come first.
     */
    private val captionText: SpannableStringBuilder
        get() {
            val legalText = context.getString(R.string.audio_alarm_legal)
            val linkText = context.getString(R.string.learn_more_lower)
            val linkColor = ContextCompat.getColor(context, R.color.blueDark)
            val blackColor = ContextCompat.getColor(context, R.color.black)

            return SpanUtils.createStyledText(legalText, linkText, linkColor, blackColor)
        }

    /**
     * Starts an ACTION_VIEW intent for the help URL string; startActivity throws if no activity
     * can handle it.
     */
    private fun openHelpUrl() {
        val url = context.getString(R.string.audio_alarm_help_url)
        val link = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, link)
        context.startActivity(intent)
    }

    fun bindDevice(device: ProDevice, context: Context) {
        this.device = device
        this.context = context


        binding.presenter = device
        binding.iconRight.setImageResource(device.device.iconResId)
        // Devices at version 5.4.0 or above start checked, and the layout's enabled state follows
        // this value.
        isChecked = device.device.isVersionAtLeast(5, 4, 0)
        binding.enabled = isChecked
        binding.subtitleText.text = captionText
        binding.executePendingBindings()
    }

    fun isChecked(): Boolean {
        return isChecked
    }

    /**
     * Changes only the flag onClick reads; the bound enabled state in the layout keeps its earlier
     * value.
     */
    fun setChecked(checked: Boolean) {
        isChecked = checked
    }



    override fun onClick(v: View?) {
        val index = device.device.deviceId

        if (v === binding.iconLeft || v === binding.titleText) {
            val locationId = device.location.id
            SnowplowTracker.trackCategoryEvent("audio_alarm", "device_selection", null, device.device.uuid, locationId, null)

            // Unchecked devices open the help page instead of being selected.
            if (isChecked) {
                callbackListener.onIndexSelected(index)
            } else {
                openHelpUrl()
            }
        } else if (v === binding.subtitleText) {
            openHelpUrl()
        }

    }

}
