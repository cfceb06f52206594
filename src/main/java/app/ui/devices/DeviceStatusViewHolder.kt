/*
 * Shows one device card whose status comes from a ProDevicesViewModel created on each bind. Taps
 * go to SelectionCallbacks or toggle an expanded detail section. The holder is its own
 * LifecycleOwner, so the LiveData observers added in bindDevice receive values only while the
 * adapter has moved the registry to STARTED or RESUMED through startOrResume, pause and
 * markResumePending. bindDevice must run before any click, since onClick reads the lateinit device
 * and viewModel.
 */
package app.ui.devices

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import app.analytics.SnowplowTracker
import app.cards.ProDevicesViewModel
import app.databinding.ItemCardBinding2
import callbacks.SelectionCallbacks
import models.ProDevice

/**
 * ViewHolder for devices.
 */

class DeviceStatusViewHolder(private val binding: ItemCardBinding2, private val callbackListener: SelectionCallbacks) : RecyclerView.ViewHolder(binding.root), View.OnClickListener, LifecycleOwner {
    private lateinit var device: ProDevice
    private lateinit var context: Context
    /**
     * Whether the detail section is shown; onClick flips it, and it survives rebinds to the same
     * device uuid.
     */
    private var expanded: Boolean = false
    /**
     * Set by markResumePending so the next startOrResume goes to RESUMED instead of STARTED; that
     * call clears it.
     */
    private var resumePending: Boolean = false
    private lateinit var viewModel: ProDevicesViewModel
    /**
     * Starts at INITIALIZED, so observers added in bindDevice stay inactive until startOrResume
     * runs.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    init {
        binding.imageIcon.setOnClickListener(this)
        binding.subtitleView.setOnClickListener(this)
        binding.detailView.setOnClickListener(this)
        // The status row's expand and change buttons are its left and right containers.
        binding.statusView.leftContainer.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
        binding.statusView.rightContainer.setOnClickListener(this)

        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    private fun onDeviceStatus(flag: Boolean?) {

    }

    private fun onEnabledChanged(flag: Boolean?) {

    }

    fun bindDevice(device: ProDevice, context: Context) {
        // True on the first bind, or when a recycled holder moves from one uuid to a different
        // one.
        val otherDevice = !::device.isInitialized || this.device.device.uuid != device.device.uuid
        this.device = device
        this.context = context

        val locationId = device.location.id

        // Every bind drops the previous view model's observers, then creates a new view model and
        // adds two observers under the same owner.
        if (::viewModel.isInitialized) {
            viewModel.monitoringSetup.removeObservers(this)
            viewModel.hasADevice.removeObservers(this)
        }
        viewModel = ProDevicesViewModel(context)
        // The new view model gets this device's location before the binding reads it.
        viewModel.locationId.value = locationId

        binding.status = viewModel
        binding.item = device
        // expanded belongs to the holder, so it is reset when the holder is bound to another device.
        if (otherDevice) {
            expanded = false
            binding.imageIcon.rotation = 0f
        }
        binding.visible = expanded
        binding.imageArrow.setImageResource(device.device.iconResId)
        binding.executePendingBindings()

        viewModel.monitoringSetup.observe(this) { setup ->
            onDeviceStatus(setup)
        }

        viewModel.hasADevice.observe(this) { enabled ->
            onEnabledChanged(enabled)
        }
    }



    /**
     * STARTED normally; RESUMED once if markResumePending ran first, after which the flag is
     * reset.
     */
    fun startOrResume() {
        if (resumePending) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            resumePending = false
        } else {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    /**
     * CREATED makes the LiveData observers inactive while keeping them registered.
     */
    fun pause() {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    /**
     * Drops to CREATED now and makes the following startOrResume go straight to RESUMED.
     */
    fun markResumePending() {
        resumePending = true
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onClick(v: View?) {
        val locationId = device.location.id
        val deviceUuid = device.device.uuid

        // The icon, subtitle, detail and left status container share one path, and the first
        // matching branch wins: owner, then clear, then filter, then expand.
        if (v === binding.imageIcon || v === binding.subtitleView || v === binding.detailView || v === binding.statusView.leftContainer) {
            val subscribed = device.isActive
            val monitoring = viewModel.isSubscribedTo(device.device.uuid).value
            // True only if hasADevice is true, isOwner holds and the subscription value is exactly
            // false; a null subscription value gives false.
            val owner = viewModel.hasADevice.value == true && viewModel.isOwner && monitoring == false
            val enabled = viewModel.monitoringSetup.value
            if (owner) {
                callbackListener.onSubmit(deviceUuid)
            } else if (monitoring == true && enabled == false) {
                callbackListener.onClear()
            } else if (!device.isActive) {
                callbackListener.onFilter(deviceUuid)
            } else {
                // Active device: the icon turns to 90 degrees when the section opens and back to 0
                // when it closes.
                expanded = !expanded
                binding.visible = expanded

                if (expanded) {
                    binding.imageIcon.rotation = 90f

                    if (!subscribed) {
                        SnowplowTracker.trackCategoryEvent("pm_settings", "pm_device_add_now", null, deviceUuid, locationId, null)
                    }
                } else {
                    binding.imageIcon.rotation = 0f
                }
            }
        } else if (v === binding.actionButton) {
            // Logs an event, then uses the same onFilter callback as the inactive-device tap
            // above.
            SnowplowTracker.trackCategoryEvent("pm_settings", "pm_add_activate", null, deviceUuid, locationId, null)
            callbackListener.onFilter(deviceUuid)
        } else if (v === binding.statusView.rightContainer) {

            callbackListener.onChange(deviceUuid)
        }
    }


}
