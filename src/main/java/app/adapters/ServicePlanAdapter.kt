/*
 * Binds one card for each device in planItems, passing each holder the context and the location's
 * subscription so the card can show that device's service. The setters only store their values;
 * neither one notifies the adapter, so the rows change on screen only after a notify call.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.Subscription2
import app.databinding.CardBinding
import app.serviceplan.ServicePlanViewHolder
import callbacks.TextCallbacks
import monitor.MonitorItem

/**
 * The devices of a location with their premium service (ServicePlansViewModel fills it), one
 * ServicePlanViewHolder card each; the holder reports taps to [callbacks].
 */
class ServicePlanAdapter(private val context: Context, private val callbacks: TextCallbacks) :
    RecyclerView.Adapter<ServicePlanViewHolder>() {
    private var planItems: List<MonitorItem> = emptyList()
    /**
     * Null until setSubscriptionData is called; in that case every bound holder receives null.
     */
    private var subscriptionData: Subscription2? = null

    fun setPlanItems(items: List<MonitorItem>) {
        planItems = items
    }

    fun setSubscriptionData(subscription: Subscription2?) {
        subscriptionData = subscription
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ServicePlanViewHolder(CardBinding.inflate(LayoutInflater.from(parent.context), parent, false), callbacks)

    override fun onBindViewHolder(holder: ServicePlanViewHolder, position: Int) =
        holder.bind(planItems[position], context, subscriptionData)

    override fun getItemCount() = planItems.size
}
