/*
 * Shows one Device as a row with its icon, its name and an optional status headline, and opens
 * EditDeviceFragment for that device when the row is tapped. bindDevice must run before any tap,
 * because onClick reads the device it stores. The headline is hidden first and then shown by the
 * OTA-updated or activation-failed flag. If both flags are set, the failed label and color win
 * because that check runs second.
 */
package app.devices2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.api.models.Device
import app.databinding.InfoRowBinding
import `is`.torratia.canary.fragments.settings.EditDeviceFragment
import `is`.torratia.canary.util.AppUtils

class DeviceViewHolder(
        var binding: InfoRowBinding,
        supportFragmentManager: FragmentManager,
        position: Int
): RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Set only in bindDevice; a tap before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var device: Device
    private val fragmentManager = supportFragmentManager

    init {
        binding.root.setOnClickListener(this)
    }

    fun bindDevice(mDevice: Device, position: Int) {
        this.device = mDevice
        binding.badge.setImageResource(mDevice.iconResId)
        // Reset to GONE on every bind so a recycled holder does not keep the previous device's
        // headline.
        binding.headline.visibility = View.GONE

        if (mDevice.isOtaUpdateDone) {
            binding.headline.visibility = View.VISIBLE
            binding.headline.setText(R.string.device_updated_label)
            binding.headline.setTextColor(ContextCompat.getColor(binding.root.context, R.color.char_red_new))
        }
        // Runs after the OTA check, so when both flags are true the failed label and btn_red color
        // replace the updated label.
        if (mDevice.isActivationFailed) {
            binding.headline.visibility = View.VISIBLE
            binding.headline.setText(R.string.label_failed)
            binding.headline.setTextColor(ContextCompat.getColor(binding.root.context, R.color.btn_red))
        }

        binding.caption.text = mDevice.name
    }

    override fun onClick(view: View) {
        // Uses the uuid of the device bound last, so after rebinding a tap edits the new device.
        val fragment = EditDeviceFragment.create(device.uuid, false)
        AppUtils.replaceFragment(null, fragmentManager, fragment, 1)
    }
}
