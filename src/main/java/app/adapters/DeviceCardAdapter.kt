/*
 * Drives a card list whose rows are described by ViewOrder entries. viewType 0 to 3 chooses a
 * device detail, an action row, a customer list or a button row, and any other value throws.
 * Device detail holders act as their binding's lifecycle owner: they are paused on creation,
 * resumed on bind and on attach, and stopped on detach. The expanded flag decides whether an
 * attached row plays a slide-up animation or has its running animation cleared when it ends.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import api.model.UserProfile
import app.databinding.CardListBaseBinding
import app.databinding.CardTextBinding
import app.databinding.CircleCardBinding
import app.databinding.DeviceDetailBinding2
import app.model.device.ViewOrder
import app.ui.devices.ActionViewHolder
import app.ui.devices.ButtonViewHolder
import app.ui.devices.CustomerListViewHolder
import app.ui.devices.DeviceDetailHolder
import callbacks.ItemTouchCallbacks
import `is`.torratia.canary.R

class DeviceCardAdapter(
    private val context: Context,
    private val deviceCardItemClickListener: ItemTouchCallbacks
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Only rows of view type 2 read this list; items decides how many rows there are.
     */
    var cards: List<UserProfile> = listOf()
    var items: List<ViewOrder> = listOf()
    /**
     * Read each time a row is attached, so changing it affects rows that attach afterwards, not
     * the ones already on screen.
     */
    var expanded = false

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            0 -> {
                if (holder is DeviceDetailHolder) {
                    // Resumed here because a new holder starts paused, and a holder may have been
                    // stopped on detach before it is rebound.
                    holder.resume()
                    holder.bindDevice(items[position].device)
                }
            }
            1 -> {
                if (holder is ActionViewHolder) {
                    // The action row gets the number of device rows in items; for view types [0,
                    // 0, 1, 3] it receives 2.
                    holder.bindIndex(items.count(ZeroTypeFilter))
                }
            }
            2 -> {
                if (holder is CustomerListViewHolder) {
                    holder.bindCustomers(cards)
                }
            }
            3 -> {
                if (holder is ButtonViewHolder) {
                    holder.bindTheme()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            0 -> {
                val itemViewBinding = DeviceDetailBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The holder serves as the binding's lifecycle owner, so the binding's observers
                // follow the holder's own pause, resume and stop state.
                DeviceDetailHolder(itemViewBinding, deviceCardItemClickListener, context).apply {
                    pause()
                    itemViewBinding.setLifecycleOwner(this)
                }
            }
            1 -> {
                val itemViewBinding =
                    CardTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ActionViewHolder(itemViewBinding, deviceCardItemClickListener)
            }
            2 -> {
                val cardBinding = CardListBaseBinding.inflateView(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CustomerListViewHolder(cardBinding, deviceCardItemClickListener)
            }
            3 -> {
                val itemViewBinding =
                    CircleCardBinding.inflateAttached(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ButtonViewHolder(itemViewBinding, deviceCardItemClickListener)
            }
            else -> {
                throw RuntimeException("No match for $viewType.")
            }
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        if (holder is DeviceDetailHolder) {
            holder.resume()
        }

        if (expanded) {
            // While expanded is true, every attached row, of any type, plays the same slide-up
            // animation.
            val animation = AnimationUtils.loadAnimation(context, R.anim.animate_the_slide_up)
            holder.itemView.startAnimation(animation)
        } else {
            // When not expanded, a row still carrying an animation gets a listener that clears it
            // once it ends or repeats; a row with no animation is left alone.
            holder.itemView.animation?.setAnimationListener(ClearAnimationListener(holder))
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        if (holder is DeviceDetailHolder) {
            holder.stop()
        }
    }

    class ClearAnimationListener(private val holder: ViewHolder) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            holder.itemView.clearAnimation()
        }

        override fun onAnimationRepeat(animation: Animation?) {
            holder.itemView.clearAnimation()
        }
    }

    /**
     * Predicate used with count to find device rows, shared as a single object.
     */
    object ZeroTypeFilter : (ViewOrder) -> Boolean {
        override fun invoke(viewOrder: ViewOrder): Boolean {
            return viewOrder.viewType == 0
        }
    }
}
