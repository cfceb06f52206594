/*
 * Renders location members through an ArrayAdapter, where each Target is a customer, an invitation
 * or the add-member entry, selected by its kind. Rows are recycled through a MemberHolder stored
 * in the view's tag. Each branch therefore sets the visibility of every view it uses, undoing what
 * a previous kind left behind. Customer avatars are loaded separately by id through AvatarDao and
 * LocationBitmapStore.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import api.model.UserProfile
import api.model2.Target
import app.dialogs.LocationBitmapStore
import `is`.torratia.canary.R
import services.database.AvatarDao
import java.util.ArrayList

class MembersAdapter(context: Context) : ArrayAdapter<Target>(context, R.layout.member_holder, ArrayList()) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: MemberHolder
        // First use of a row: inflate it and look up its views once. Later calls reuse them from
        // the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.member_holder, parent, false)
            holder = MemberHolder()
            holder.avatarView = view!!.findViewById(R.id.componentImage)
            holder.iconView = view.findViewById(R.id.avatar_image)
            holder.titleView = view.findViewById(R.id.name_text)
            holder.actionView = view.findViewById(R.id.action_button)
            holder.statusView = view.findViewById(R.id.status_text)
            holder.subtitleView = view.findViewById(R.id.sub_title_text)
            holder.badgeView = view.findViewById(R.id.unread_messages_bubble)
            holder.badgeLabel = view.findViewById(R.id.unread_count_label)
            view.tag = holder
        } else {
            holder = view.tag as MemberHolder
        }

        getItem(position)?.let {
            // 0: customer, 2: invitation, 3: add-member button
            when (it.kind) {

                // Customers show a name and initials, an avatar icon, and a badge for changed or
                // removed members.
                0 -> {

                    val customer = it.customer

                    holder.titleView!!.text = customer?.fullName

                    holder.statusView!!.visibility = View.VISIBLE
                    holder.actionView!!.visibility = View.VISIBLE
                    holder.statusView!!.text = customer?.initials

                    // Clear the previous row's picture first, since bindIcon only sets an image
                    // when an avatar record is found.
                    holder.iconView!!.setImageDrawable(null)
                    holder.iconView!!.visibility = View.VISIBLE
                    holder.subtitleView!!.visibility = View.GONE

                    // changed wins over deleted, so an item with both flags shows the changed
                    // label.
                    if (it.changed) {
                        holder.badgeView?.visibility = View.VISIBLE
                        holder.badgeLabel?.text = context.getString(R.string.REPLACE_title_changed)
                    } else if (it.deleted) {
                        holder.badgeView?.visibility = View.VISIBLE
                        holder.badgeLabel?.text = context.getString(R.string.REPLACE_title_removed)
                    } else {
                        holder.badgeView?.visibility = View.GONE
                    }

                    bindIcon(holder.iconView, customer)
                }

                2 -> {

                    // Invitations show initials in place of the icon and reveal the subtitle.
                    val invitation = it.source

                    holder.titleView?.text = invitation?.getFullName()

                    holder.actionView?.visibility = View.VISIBLE

                    holder.iconView?.visibility = View.GONE
                    holder.statusView?.visibility = View.VISIBLE
                    holder.statusView?.text = invitation?.getInitials()

                    holder.subtitleView?.visibility = View.VISIBLE

                    holder.badgeView?.visibility = View.GONE
                }

                3 -> {

                    // The add-member entry uses a fixed title and icon and hides every other view.
                    holder.titleView?.setText(R.string.REPLACE_add_member)

                    holder.iconView?.setImageResource(R.drawable.ic_add_member)
                    holder.iconView?.visibility = View.VISIBLE

                    holder.actionView?.visibility = View.GONE
                    holder.statusView?.visibility = View.GONE
                    holder.subtitleView?.visibility = View.GONE
                    holder.badgeView?.visibility = View.GONE
                }
            }
        }

        return view
    }

    private fun bindIcon(view: ImageView?, customer: UserProfile?) {

        // With no customer the lookup uses id 0. Nothing is displayed unless AvatarDao returns a
        // record.
        val customerId = customer?.userId ?: 0

        AvatarDao.findByCustomerId(customerId)?.let {
            LocationBitmapStore.displayImage(view, it.url)
        }
    }

    /**
     * Cached child views of one row. All start null and are filled only when the row is inflated.
     */
    inner class MemberHolder {
        var avatarView: View? = null
        var iconView: ImageView? = null
        var titleView: TextView? = null
        var actionView: View? = null
        var statusView: TextView? = null
        var subtitleView: TextView? = null
        var badgeView: View? = null
        var badgeLabel: TextView? = null
    }
}
