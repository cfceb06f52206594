/*
 * Shows the emergency contacts handed over as JSON and lets the user confirm them before moving on
 * to the emergency number step. newInstance serializes the location id and the contact list into
 * the arguments. onViewCreated restores them, sets up a StackViewModel and shows the contacts
 * through that view model's adapter. A tap on the button either moves on directly or, when the
 * last contact has a customer, first waits for loadItems to succeed. The fragment is registered on
 * EventBus between onStart and onStop, so onSummaryBack only logs back events while the fragment
 * is started.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.ProfileAdapter
import app.analytics.Analytics
import app.cards.StackViewModel
import app.databinding.ButtonRecyclerBinding
import app.dialogs.EventBus
import app.dialogs.ProgressHelper
import app.dialogs.ViewModelFactories
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api.model2.Target
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import bus.Subscribe
import services.database.LocationDao
import events.BackEvent

class ConfirmContactsProSetupFragment : SettingsFragment(), View.OnClickListener {
    /**
     * Zero until onViewCreated reads it from the arguments; it is passed both to the view model
     * and to the next step.
     */
    private var locationId = 0

    private lateinit var binding: ButtonRecyclerBinding
    lateinit var inviteViewModel: StackViewModel
    /**
     * Keeps the order given to newInstance; onClick looks only at the last entry.
     */
    lateinit var contacts: List<Target>
    private lateinit var adapter: ProfileAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ButtonRecyclerBinding.inflateViewAttached(inflater, container, false)
        return binding.root
    }

    override fun getScreenName(): String {
        return "pm_confirm_contacts"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        locationId = requireArguments().getInt("location_id")

        // The anonymous TypeToken subclass keeps the generic type List<Target> at runtime, so Gson
        // builds Target objects instead of generic maps.
        val type = object : TypeToken<List<Target>?>() {}.type
        val gson = Gson()
        contacts = gson.fromJson(arguments?.getString("contact_list"), type)
        LocationDao.findById(locationId)

        ProgressHelper.animateProgressBarToScreenFraction(3, requireActivity(), binding.progressBar.progressBar)

        binding.button.setOnClickListener(this)

        val viewModelFactory = ViewModelFactories.viewModelFactory(requireContext())
        inviteViewModel = ViewModelProvider(this, viewModelFactory).get(StackViewModel::class.java)
        // Must run before setupContactList, which reads stackController from the view model and
        // asserts it is non-null.
        inviteViewModel.setup(fragmentStack, viewLifecycleOwner, parentFragmentManager, locationId, true, true)

        setupContactList()
    }

    override fun initViews() {}

    override fun showHelp() {
        removeFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_PRO_MON_ON_BOARDING))
    }

    private fun setupContactList() {
        // The list uses the adapter owned by the view model; the !! throws if setup left
        // stackController null.
        adapter = inviteViewModel.stackController!!
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(activity)
        adapter.setProfiles(contacts)
        adapter.notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding.button.id -> {
                // Only the final contact in the list decides whether customer contacts must load
                // before moving on.
                val index = contacts.size - 1
                val target = contacts[index]

                if (target.customer != null) {
                    // The button is disabled while loading so repeat taps do nothing. It is
                    // re-enabled on failure, and onResume re-enables it when the user comes back
                    // to this screen.
                    binding.button.isEnabled = false
                    // The !! throws if the customer has a null userId. Each emitted result is
                    // checked, and only a successful one logs the event and opens the next step.
                    inviteViewModel.loadItems(target.customer?.userId!!).observe(this) { customerContacts ->
                        if (!customerContacts.isSuccess) {
                            binding.button.isEnabled = true
                        }
                        if (customerContacts.isSuccess) {
                            Analytics.logEvent(
                                "pm_on_boarding",
                                "pm_em_contact_confirm"
                            )
                            addFragment(
                                EmergencyNumberProSetupFragment.newInstance(
                                    locationId
                                ), 1
                            )
                        }
                    }
                } else {
                    // With no customer, the fragment moves on at once without loading anything or
                    // logging an event.
                    addFragment(EmergencyNumberProSetupFragment.newInstance(locationId), 1)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        fragmentStack.setNavigationVisible(false)
        EventBus.register(this)
    }

    override fun onStop() {
        EventBus.unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        fragmentStack.setHeaderTitle(R.string.pro_mon_confirm_contacts_title)
        fragmentStack.refreshHeader()
        fragmentStack.pushFragment(this, true)
        binding.button.isEnabled = true
    }

    override fun onPause() {
        super.onPause()
        // The toolbar is hidden whenever this screen pauses; onResume restores the title and
        // header.
        fragmentStack.hideToolbar()
    }

    @Subscribe
    fun onSummaryBack(event: BackEvent?) {
        Analytics.logEvent(
            "pm_on_boarding",
            "pm_em_contact_summary_back"
        )
    }

    companion object ContactsSetupFactory {
        fun newInstance(locationId: Int, contacts: List<Target>): ConfirmContactsProSetupFragment {
            val confirmContactsProSetupFragment = ConfirmContactsProSetupFragment()
            val args = Bundle()
            args.putInt("location_id", locationId)
            val gson = Gson()
            args.putString("contact_list", gson.toJson(contacts))
            confirmContactsProSetupFragment.arguments = args
            return confirmContactsProSetupFragment
        }
    }
}
