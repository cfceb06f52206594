package `is`.torratia.canary.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.api.DeviceApi
import app.api.models.Device
import app.api.models.DeviceMask
import app.api.models.DeviceMasksResponse
import app.dialogs.GsonHelper
import com.nostra13.universalimageloader.core.ImageLoader
import `is`.torratia.canary.R
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * A camera's privacy masks, opened from the settings menu with the device ("key_device"), its
 * latest thumbnail's signed URL ("key_device_thumbnail", may be null) and its masks
 * ("key_device_masks"), the first and last as JSON. It shows the picture and the masks' names;
 * "remove masks" sends one mask without vertices (DeviceApi.updateMasks then clears them) and closes.
 */
class MaskingActivity : BaseActivity() {

    var device: Device? = null
    var masks: DeviceMasksResponse = DeviceMasksResponse()

    override fun getAnalyticsName(): String = "masking"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_masking)
        device = intent.getStringExtra("key_device")?.let { GsonHelper.fromJson<Device>(it, Device::class.java) }
        intent.getStringExtra("key_device_masks")?.let { GsonHelper.fromJson<DeviceMasksResponse>(it, DeviceMasksResponse::class.java) }
            ?.let { masks = it }

        requireViewById<TextView>(R.id.masking_title).text = device?.name ?: ""
        val names = masks.masks.orEmpty().mapIndexed { i, mask -> mask.name ?: getString(R.string.masking_mask_number, i + 1) }
        requireViewById<TextView>(R.id.masking_masks).text =
            if (names.isEmpty()) getString(R.string.masking_no_masks) else names.joinToString("\n")
        intent.getStringExtra("key_device_thumbnail")?.let {
            ImageLoader.getInstance().displayImage(it, requireViewById<ImageView>(R.id.masking_thumbnail))
        }
        requireViewById<TextView>(R.id.masking_close).setOnClickListener { finish() }
        requireViewById<TextView>(R.id.masking_remove).setOnClickListener { removeMasks() }
    }

    private fun removeMasks() {
        val uuid = device?.uuid ?: return finish()
        val empty = DeviceMasksResponse()
        empty.masks = mutableListOf(DeviceMask().apply { this.device = this@MaskingActivity.device?.resourceUri })
        DeviceApi.updateMasks(this, uuid, empty, object : Callback<Void> {
            override fun success(result: Void?, response: Response?) {
                finish()
            }

            override fun failure(error: RetrofitError?) {
                requireViewById<TextView>(R.id.masking_masks).setText(R.string.masking_failed)
            }
        })
    }
}
