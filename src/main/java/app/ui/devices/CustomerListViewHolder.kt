/*
 * Shows a card whose nested RecyclerView lists customers, with each row watching a location and an
 * avatar through LiveData. bindCustomers installs a fresh CustomerAdapter, whose
 * CustomerViewHolder rows are their own LifecycleOwner, so their observers get updates only while
 * the adapter has moved them to STARTED or RESUMED. The adapter drives that lifecycle: create on
 * inflation, resume on bind and on attach, stop on detach. A click on the card or on any row ends
 * in listener.onFinish().
 */
package app.ui.devices

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import api.model.UserProfile
import app.api.model.LocationModel
import app.databinding.CardListBaseBinding
import app.databinding.RoundedImageItemBinding
import app.dialogs.LocationBitmapStore
import app.dialogs.TemperatureHelper
import avatar.Avatar
import callbacks.ItemTouchCallbacks
import `is`.torratia.canary.viewmodel.LocationViewModel

class CustomerListViewHolder (var binding: CardListBaseBinding, val listener : ItemTouchCallbacks) : LongPressViewHolder(binding.root, listener), View.OnClickListener  {

    companion object {
        /**
         * Enables the row only when the location reports this customer as present; the customer
         * comes from the lambda registered in bind.
         */
        private fun onLocationChanged(holder: CustomerViewHolder, customer: UserProfile, location: LocationModel) {
            holder.binding.setEnabled(location.containsCustomerPresent(customer))
        }

        /**
         * A null avatar shows the caption text instead. Otherwise the URL goes into the binding's
         * title, and the image is loaded only when that title is non-empty.
         */
        private fun onAvatarChanged(holder: CustomerViewHolder, avatar: Avatar?) {
            if (avatar == null) {
                holder.binding.captionText.visibility = View.VISIBLE
            } else {
                holder.binding.captionText.visibility = View.GONE
                holder.binding.title = avatar.url
                if (!holder.binding.title.isNullOrEmpty()) {
                    LocationBitmapStore.displayImage(holder.binding.avatarImage, holder.binding.title)
                }
            }
        }
    }


    fun bindCustomers(customers: List<UserProfile>) {
        val adapter = CustomerAdapter(customers, listener)
        binding.recyclerList.adapter = adapter

        binding.cardContainer.setOnClickListener(this)
    }

    class CustomerAdapter(val customers: List<UserProfile>, val listener: ItemTouchCallbacks) : RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return customers.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
            val binding = RoundedImageItemBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false)
            val holder = CustomerViewHolder(binding, parent.context, listener)
            // The row reaches CREATED before it becomes the binding's lifecycle owner, and its
            // observers stay inactive until resume() reaches STARTED.
            holder.create()
            binding.lifecycleOwner = holder
            return holder
        }

        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
            if (holder is CustomerViewHolder) {
                // The lifecycle is at least STARTED before bind() registers observers, so they are
                // active at once and receive the latest values.
                holder.resume()
                holder.bind(customers[position])
            }
        }

        override fun onViewAttachedToWindow(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
            if (holder is CustomerViewHolder) {
                holder.resume()
            }
        }

        override fun onViewDetachedFromWindow(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
            super.onViewDetachedFromWindow(holder)
            if (holder is CustomerViewHolder) {
                // Dropping to CREATED pauses the row's observers while it is off screen. The
                // pending flag set here makes the next resume() go to RESUMED.
                holder.onStop()
            }
        }
    }

    class CustomerViewHolder(val binding : RoundedImageItemBinding, context: Context, private val listener: ItemTouchCallbacks) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root), LifecycleOwner, View.OnClickListener {

        private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
        /**
         * Each row has its own LocationViewModel, seeded in init with the last stored location id.
         */
        private var viewModel: LocationViewModel = LocationViewModel(context)
        private var resumePending: Boolean = false
        /**
         * Holds the avatar LiveData of the bound customer, so the next bind() can detach its
         * observer when the row is reused.
         */
        private var customerAvatar: LiveData<*>? = null

        init {
            lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
            viewModel.locationId.value = TemperatureHelper.getLastLocationId()
        }

        override fun getLifecycle(): Lifecycle {
            return lifecycleRegistry
        }

        fun bind(customer: UserProfile) {
            binding.viewModel = customer
            binding.rootLayout.setOnClickListener(this)
            // Old observers are removed first, so a recycled row is not updated for both the
            // previous and the new customer. The location observer is re-added because its lambda
            // captures the customer.
            viewModel.location.removeObservers(this)
            customerAvatar?.removeObservers(this)
            viewModel.location.observe(this, Observer { t -> onLocationChanged(this, customer, t) })
            val avatarData = viewModel.locationCustomer(customer.userId)
            customerAvatar = avatarData
            avatarData.observe(this, Observer { t -> onAvatarChanged(this, t) })
        }

        /**
         * The first call gives STARTED. After onStop() the flag lifts the row to RESUMED once and
         * is then cleared. Example: bind → STARTED, detach → CREATED, attach → RESUMED.
         */
        fun resume() {
            if (resumePending) {
                lifecycleRegistry.currentState = Lifecycle.State.RESUMED
                resumePending = false
            } else {
                lifecycleRegistry.currentState = Lifecycle.State.STARTED
            }
        }

        fun create() {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }

        fun onStop() {
            resumePending = true
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }

        override fun onClick(v: View?) {
            when (v) {
                binding.rootLayout -> {
                    listener.onFinish()
                }
            }
        }
    }




    override fun onClick(v: View?) {
        when (v) {
           binding.cardContainer -> {
               listener.onFinish()
            }
        }
    }
}
