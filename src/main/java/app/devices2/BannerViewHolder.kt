/*
 * Holds the view binding for a banner row in the device list.
 */
package app.devices2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleViewBinding2

class BannerViewHolder(var binding: SingleViewBinding2): RecyclerView.ViewHolder(binding.root)
