/*
 * Shows a device list framed by one banner row at the top and one footer row at the bottom in a
 * RecyclerView. Each position maps to one of three view types. Only device rows are rebound per
 * position. The footer receives the whole device list and the span count once, when it is created,
 * and device holders receive the list size.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.api.models.Device
import app.databinding.InfoRowBinding
import app.databinding.SeparatorBinding
import app.databinding.SingleViewBinding2
import app.devices2.BannerViewHolder
import app.devices2.DeviceViewHolder
import app.devices2.FooterViewHolder

class DeviceListAdapter(
    private val devices: List<Device>,
    private val spanCount: Int,
    private val fragmentManager: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val viewTypeBanner = 1
    private val viewTypeDevice = 2
    private val viewTypeFooter = 3

    override fun getItemCount(): Int {
        // One extra slot each for the banner and the footer. With 3 devices the count is 5: banner
        // at 0, devices at 1 to 3, footer at 4.
        return devices.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        val viewType = if (isBannerPosition(position)) {
            viewTypeBanner
        } else if (isFooterPosition(position)) {
            viewTypeFooter
        } else {
            viewTypeDevice
        }
        return viewType
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == viewTypeDevice && viewHolder is DeviceViewHolder) {
            // Device rows are shifted by one for the banner, so position 1 reads devices[0].
            viewHolder.bindDevice(devices[position - 1], devices.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeBanner -> {
                val view = SingleViewBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                BannerViewHolder(view)
            }
            viewTypeDevice -> {
                val view = InfoRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DeviceViewHolder(view, fragmentManager, devices.size)
            }
            viewTypeFooter -> {
                val view = SeparatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FooterViewHolder(view, fragmentManager, spanCount, devices)
            }
            else -> throw RuntimeException("No match for $viewType.")
        }
    }

    private fun isBannerPosition(position: Int): Boolean {
        return position == 0
    }

    private fun isFooterPosition(position: Int): Boolean {
        // Any position past the last device row is the footer. With an empty list, position 1 is
        // already the footer.
        return position > devices.size
    }
}
