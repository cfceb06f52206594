/*
 * Lists Target profiles as switch rows. Each holder is built with the fragment host and fragment
 * manager, and is bound with the whole list, its position, the lifecycle owner, the context, the
 * selected location and the view model.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import api.model2.Target
import app.api.model.LocationModel
import app.cards.StackViewModel
import app.databinding.SwitchRowBinding5
import app.ui.devices.SecondaryContactViewHolder
import `is`.torratia.canary.fragments.StackFragment

class ProfileAdapter(
    val viewLifecycleOwner: LifecycleOwner,
    val context: Context,
    private val fragmentStack: StackFragment.FragmentHost,
    private val viewModel: StackViewModel,
    private val fragmentManager: FragmentManager
) : RecyclerView.Adapter<SecondaryContactViewHolder>() {

    var profiles: ArrayList<Target> = arrayListOf()
    /**
     * Must be set through setSelected with a non-null location before any row binds, because
     * onBindViewHolder unwraps it with !! and throws otherwise.
     */
    private var selected: LocationModel? = null

    override fun onBindViewHolder(holder: SecondaryContactViewHolder, position: Int) {
        holder.bind(profiles, position, viewLifecycleOwner, context, selected!!, viewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecondaryContactViewHolder {
        val layout = SwitchRowBinding5.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SecondaryContactViewHolder(layout, fragmentStack, fragmentManager)
    }

    fun setSelected(location: LocationModel?) {
        this.selected = location
    }

    /**
     * Copies into the existing list instead of replacing it, and does not notify the adapter, so a
     * refresh has to be requested separately.
     */
    fun setProfiles(profiles: List<Target>) {
        this.profiles.clear()
        this.profiles.addAll(profiles)
    }

    override fun getItemCount(): Int {
        return profiles.size
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
