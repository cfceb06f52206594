/*
 * Renders one row of a contact-selection list whose switches share one static list of checked
 * switches. bind() first resets a recycled row, then fills it according to one of three
 * StackViewModel modes (animated, showBack, default) and to member.kind. The check listener is
 * attached only at the end, so checks made while binding skip the selection logic. Checking a
 * switch runs handleToggle, which unchecks every recorded switch, shows an error dialog when
 * another one was on, and reports the selection to the view model. Clicks are dispatched by view
 * id to open the invite flow, flip the switch or show an info dialog.
 */
package app.ui.devices

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import api.model.UserProfile
import api.model.UserSession
import api.model2.Target
import app.analytics.Analytics
import app.cards.StackViewModel
import app.api.model.LocationModel
import app.dialogs.DialogFactory
import app.dialogs.LocationBitmapStore
import app.databinding.SwitchRowBinding5
import avatar.Avatar
import services.database.AvatarDao
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.fragments.promonitoring.AddSecondaryContactProSetup
import `is`.torratia.canary.fragments.promonitoring.SecondaryEmergencyInfoDialog

class SecondaryContactViewHolder(
    private val binding: SwitchRowBinding5,
    private val fragmentStack: StackFragment.FragmentHost,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder (binding.root), View.OnClickListener {

    companion object {
        /**
         * Shared by every instance: the switches recorded as checked. handleToggle unchecks and
         * drops all of them before recording a newly checked one, so after a user check it holds
         * at most that one switch.
         */
        var selectedToggles = mutableListOf<CompoundButton>()

        /**
         * Emptying the list when a registered view lifecycle is destroyed stops later toggles from
         * reaching switches of a destroyed view.
         */
        private val clearOnDestroy = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) selectedToggles.clear()
        }

        /**
         * Forwards a switch change to the holder that was bound when the listener was set.
         */
        private fun onToggleChanged(holder: SecondaryContactViewHolder, context: Context,
                                    buttonView: CompoundButton, isChecked: Boolean) {
            holder.handleToggle(isChecked, context, buttonView)
        }
    }

    /**
     * Set in bind(). onClick and handleToggle read it, so a click or toggle before the first bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var member: Target
    /**
     * Location of the bound row, passed to the invite screen in onClick; it stays 0 until bind().
     */
    var locationId = 0
    var context: Context? = null
    var isOwner = false
    /**
     * viewModel and lifecycleOwner are likewise first assigned in bind(), which handleToggle
     * relies on.
     */
    lateinit var viewModel: StackViewModel
    lateinit var lifecycleOwner: LifecycleOwner

    init {
        binding.headerLayout.setOnClickListener(this)
        binding.contentLayout.setOnClickListener(this)
    }


    var selectedPosition: Int? = -1

    /**
     * Binds the layout values for the member at the given position.
     */
    fun bind(memberList: List<Target>, position: Int, viewLifecycleOwner: LifecycleOwner, context: Context, location: LocationModel,
             model: StackViewModel
    ) {
        // position indexes memberList directly, so it must be inside the list's bounds.
        member = memberList[position]
        locationId = location.id
        lifecycleOwner = viewLifecycleOwner
        // The same observer object is added on every bind, and LifecycleRegistry ignores an
        // observer it already holds, so copies do not stack.
        viewLifecycleOwner.lifecycle.addObserver(clearOnDestroy)

        // determine if user belongs to this location as an owner
        val user = UserSession.getUser()
        // The comparison ignores case. The !! throws NullPointerException when the location has no
        // owner.
        isOwner = user.resourceUri.equals(location.locationOwner!!, true)

        this.context = context
        viewModel = model

        // These resets undo state left by an earlier bind of a recycled row. The listener is
        // removed before isChecked is cleared, so the reset cannot run handleToggle.
        binding.headerLayout.setClickable(true)
        binding.chevronImage.visibility = View.GONE
        binding.actionText.visibility = View.GONE
        binding.toggleSwitch.setOnCheckedChangeListener(null)
        binding.toggleSwitch.isChecked = false

        // Three modes, checked in this order: animated, showBack, then the default list.
        if (viewModel.animated) {
            // A deleted member is preselected: the shared list is cleared and this switch becomes
            // its only entry. No listener is attached yet, so viewModel.select is not called for
            // this check.
            if (member.deleted) {
                selectedToggles.clear()
                binding.toggleSwitch.isChecked = true
                selectedToggles.add(binding.toggleSwitch)
            }

            // Kind 2 rows read member.source, kind 0 rows read member.customer, and kind 3 rows
            // show a fixed add-user prompt. Any other kind keeps the reset state.
            when (member.kind) {
                2 -> {
                    val invite = member.source
                    binding.footerText.text = invite?.getFullName()
                    binding.titleText.visibility = View.VISIBLE
                    binding.statusCircle.visibility = View.VISIBLE
                    binding.titleText.text = invite?.getInitials()
                    binding.avatarImage.visibility = View.GONE
                    binding.labelText.visibility = View.VISIBLE
                    binding.subtitleText.visibility = View.GONE
                    binding.actionImage.visibility = View.VISIBLE
                    // The subtitle appears only for a non-empty phone; a null source or phone
                    // keeps it hidden.
                    if (invite?.phone?.isEmpty() == false) {
                        // PhoneNumberUtils uses "US" as the default country when the number
                        // carries no country code.
                        binding.subtitleText.text = PhoneNumberUtils.formatNumber(invite?.phone, "US")
                        binding.subtitleText.visibility = View.VISIBLE
                    }
                    binding.toggleSwitch.visibility = View.VISIBLE
                }
                0 -> {
                    // This local shadows the member property, which is why the changed check below
                    // uses this.member.
                    val member = member.customer
                    binding.footerText.text = member?.fullName
                    binding.titleText.visibility = View.VISIBLE
                    binding.statusCircle.visibility = View.VISIBLE
                    binding.titleText.text = member?.initials
                    binding.avatarImage.visibility = View.GONE
                    binding.labelText.visibility = View.GONE
                    binding.actionImage.visibility = View.VISIBLE
                    binding.subtitleText.text = PhoneNumberUtils.formatNumber(member?.phone, "US")
                    loadAvatar(binding.avatarImage, member)
                    binding.toggleSwitch.visibility = View.VISIBLE

                    // A changed member gets the pending-deletion label and loses its switch,
                    // overriding the VISIBLE set a few lines above.
                    if (this.member.changed) {
                        binding.detailText.text = context.getText(R.string.label_pending_deletion)
                        binding.detailText.visibility = View.VISIBLE
                        binding.toggleSwitch.visibility = View.GONE
                    } else {
                        binding.detailText.text = ""
                        binding.detailText.visibility = View.GONE
                        binding.toggleSwitch.visibility = View.VISIBLE
                    }
                }
                3 -> {
                    binding.footerText.setText(R.string.label_pm_monitoring)
                    binding.avatarImage.setImageResource(R.drawable.ic_add_user)
                    binding.avatarImage.visibility = View.VISIBLE
                    binding.actionImage.visibility = View.VISIBLE
                    binding.statusCircle.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                    binding.labelText.visibility = View.INVISIBLE
                    binding.actionImage.visibility = View.GONE
                    binding.subtitleText.text = context.getString(R.string.label_pm_invite_friend)
                    binding.subtitleText.textSize = 16f
                    binding.toggleSwitch.visibility = View.GONE
                }
            }

            // the first item is a header row: show chevron and action text instead of the toggle
            if (position == 0) {
                // This runs after the kind branch, so it overrides the visibility that branch gave
                // the action image, subtitle and switch.
                binding.headerLayout.setClickable(false)
                binding.chevronImage.visibility = View.VISIBLE
                binding.actionText.visibility = View.VISIBLE
                binding.actionImage.visibility = View.GONE

                // hide subtitle and toggle switch
                binding.subtitleText.visibility = View.GONE
                binding.toggleSwitch.visibility = View.GONE
            }
        } else if (viewModel.showBack) {
            // show detail text and content layout instead of the toggle
            binding.toggleSwitch.visibility = View.GONE
            // In showBack mode the heading depends on position: 0 and 1 get labels, and later
            // positions set no detail text.
            binding.detailText.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.VISIBLE
            when (position) {
                0 -> binding.detailText.text = context.getText(R.string.label_other_contacts)
                1 -> {
                    binding.detailText.text = context.getText(R.string.label_selected_contact)
                    binding.iconImage.visibility = View.VISIBLE
                    if (member.kind == 0) {
                        binding.toggleSwitch.visibility = View.VISIBLE
                        // This check is not added to selectedToggles, so a later check on another
                        // row will not uncheck it.
                        binding.toggleSwitch.isChecked = true
                    }
                }
            }
            // There is no kind 3 branch here, so such a row keeps the reset state with its switch
            // hidden.
            when (member.kind) {
                2 -> {
                    val invite = member.source
                    binding.footerText.text = invite?.getFullName()
                    binding.titleText.visibility = View.VISIBLE
                    binding.statusCircle.visibility = View.VISIBLE
                    binding.titleText.text = invite?.getInitials()
                    binding.avatarImage.visibility = View.GONE
                    binding.labelText.visibility = View.VISIBLE
                    binding.subtitleText.visibility = View.GONE
                    if (invite?.phone?.isEmpty() == false) {
                        binding.subtitleText.text = PhoneNumberUtils.formatNumber(invite?.phone, "US")
                        binding.subtitleText.visibility = View.VISIBLE
                    }
                }
                0 -> {
                    val customer = member.customer
                    binding.footerText.text = customer?.fullName
                    binding.titleText.visibility = View.VISIBLE
                    binding.statusCircle.visibility = View.VISIBLE
                    binding.titleText.text = customer?.initials
                    binding.avatarImage.visibility = View.GONE
                    binding.labelText.visibility = View.GONE
                    binding.actionImage.visibility = View.VISIBLE
                    binding.subtitleText.text = PhoneNumberUtils.formatNumber(customer?.phone, "US")
                    loadAvatar(binding.avatarImage, customer)
                    // Position 0 also shows the own-contact hint, replacing the GONE label set
                    // above.
                    if (position == 0) {
                        binding.labelText.visibility = View.VISIBLE
                        binding.labelText.text = context.getString(R.string.own_contact_hint)
                    }
                }
            }
        } else {
            // Same preselection of a deleted member as in the animated mode.
            if (member.deleted) {
                selectedToggles.clear()
                binding.toggleSwitch.isChecked = true
                selectedToggles.add(binding.toggleSwitch)
            }

            when (member.kind) {

                2 -> {
                    val invite = member.source
                    binding.footerText.text = invite?.getFullName()
                    binding.titleText.visibility = View.VISIBLE
                    binding.statusCircle.visibility = View.VISIBLE
                    binding.titleText.text = invite?.getInitials()
                    binding.avatarImage.visibility = View.GONE
                    binding.labelText.visibility = View.VISIBLE
                    binding.subtitleText.visibility = View.GONE
                    binding.actionImage.visibility = View.VISIBLE
                    if (invite?.phone?.isEmpty() == false) {
                        binding.subtitleText.text = PhoneNumberUtils.formatNumber(invite?.phone, "US")
                        binding.subtitleText.visibility = View.VISIBLE
                    }
                    binding.toggleSwitch.visibility = View.VISIBLE
                }
                0 -> {
                    val customer = member.customer
                    binding.footerText.text = customer?.fullName
                    binding.titleText.visibility = View.VISIBLE
                    binding.statusCircle.visibility = View.VISIBLE
                    binding.titleText.text = customer?.initials
                    binding.avatarImage.visibility = View.GONE
                    binding.labelText.visibility = View.GONE
                    binding.actionImage.visibility = View.VISIBLE
                    binding.subtitleText.text = PhoneNumberUtils.formatNumber(customer?.phone, "US")
                    loadAvatar(binding.avatarImage, customer)
                    binding.toggleSwitch.visibility = View.VISIBLE
                }
                3 -> {
                    binding.footerText.setText(R.string.label_pm_monitoring)
                    binding.avatarImage.setImageResource(R.drawable.ic_add_user)
                    binding.avatarImage.visibility = View.VISIBLE
                    binding.actionImage.visibility = View.VISIBLE
                    binding.statusCircle.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                    binding.labelText.visibility = View.INVISIBLE
                    binding.actionImage.visibility = View.GONE
                    binding.subtitleText.text = context.getString(R.string.label_pm_invite_friend)
                    binding.subtitleText.textSize = 16f
                    binding.toggleSwitch.visibility = View.GONE
                }
            }
        }
        // Attached last, so every isChecked change above happens without a listener. From here on,
        // user and programmatic changes alike reach handleToggle.
        binding.toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onToggleChanged(
                this,
                context,
                buttonView,
                isChecked
            )
        }
    }

    private fun handleToggle(isChecked: Boolean, context: Context, button: CompoundButton) {
        if (isChecked) {
            // do selection

            // uncheck any selected toggle
            if (!selectedToggles.isEmpty()) {
                var shouldLogEvent = false
                // Iterates over a copy because unchecking a switch fires its own listener, which
                // runs handleToggle(false) on that row and removes it from the list during the
                // loop. Example: the list holds [A] and the user checks B. A is unchecked, A's row
                // calls select(null), and the dialog shows because A != B. Then B's member is
                // selected and the list becomes [B].
                for (toggle in selectedToggles.toList()) {
                    toggle.isChecked = false
                    selectedToggles.remove(toggle)

                    // The flag limits the dialog and event to one per check, whatever the list
                    // size. The checked button itself never triggers them.
                    if (!shouldLogEvent && toggle != button) {
                        showSecondaryContactError(context)
                        Analytics.logEvent("pm_on_boarding", "pm_em_contact_third_error")
                        shouldLogEvent = true
                    }
                    toggle.isChecked = false
                }
            }
            if (viewModel.animated) {
                // the result is not used here
                viewModel.loadItems(member.customer?.userId ?: 0).observe(lifecycleOwner) { }
            }
            // Selecting after the loop means the select(null) calls from the unchecked rows cannot
            // overwrite this selection.
            viewModel.select(member)
            selectedToggles.add(button)
        } else {
            // unselect
            viewModel.fetchLocationItems(member.customer?.userId ?: 0)
            viewModel.select(null)
            selectedToggles.remove(button)
        }
    }

    /**
     * Logs the error, then shows a dialog with the limit message and a single OK button.
     */
    private fun showSecondaryContactError(context: Context) {
        Analytics.logError("pm_secondary_contact_error")
        DialogFactory.showSimpleDialog(
            context, null, null,
            context.getString(R.string.only_two_contacts_msg), null,
            context.getString(R.string.ok), null
        )
    }

    /**
     * id 0 is queried when the customer is null. When no avatar is found, the image view keeps
     * whatever it already showed.
     */
    private fun loadAvatar(imageView: ImageView, customer: UserProfile?) {
        val avatar: Avatar? = AvatarDao.findByCustomerId(customer?.userId ?: 0)
        if (avatar != null) {
            LocationBitmapStore.displayImage(imageView, avatar.url)
        }
    }

    /**
     * Dispatches by view id, so only views whose id is addButton or infoButton have any effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.addButton -> {
                // Kind 3 rows open the invite screen for this location. Other kinds flip the
                // switch, which runs handleToggle through the listener set in bind.
                if (member.kind == 3) {
                    Analytics.logEvent("pm_on_boarding", "pm_invite_user")
                    fragmentStack.showFragment(AddSecondaryContactProSetup.newInstance(locationId))
                } else {
                    binding.toggleSwitch.toggle()
                }
            }
            R.id.infoButton -> {
                Analytics.logEvent("pm_on_boarding", "pm_em_contact_confirm_info")
                SecondaryEmergencyInfoDialog.newInstance().show(fragmentManager, "Info")
            }
        }
    }
}
