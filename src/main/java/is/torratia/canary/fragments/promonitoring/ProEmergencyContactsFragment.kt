/*
 * Shows, for one location id passed in the arguments, a list of targets made of the customers at
 * the location, then pending invitations, then one trailing item built from Target(3). Each member
 * is flagged against the location's emergency contacts. buildMemberArray loads the members in a
 * coroutine and posts them to a LiveData. observeContacts joins that with the emergency-contact
 * LiveData through a MediatorLiveData and feeds each merged list to the adapter owned by
 * StackViewModel. onViewCreated must set locationId, the view model and the adapter before onStart
 * starts observing, and ModalPopped events between onStart and onStop rebuild the observation.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api.model.UserProfile
import api.model.UserSession.getUser as getCurrentCustomer
import app.adapters.ProfileAdapter
import app.analytics.Analytics
import app.cards.StackViewModel
import services.database.CustomerDatabaseService
import services.database.InvitationDatabaseService
import services.database.LocationDao
import services.database.ProMonitoringDatabaseService
import app.databinding.RecyclerTextBinding
import events.ModalPopped
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import api.model2.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.api.model.LocationModel
import models.CustomerRef
import bus.Subscribe
import app.dialogs.AppLog
import app.dialogs.EventBus
import app.dialogs.GsonHelper
import app.dialogs.ViewModelFactories

class ProEmergencyContactsFragment : SettingsFragment(), View.OnClickListener, CoroutineScope {

    private lateinit var adapter: ProfileAdapter
    /**
     * Parent job of every coroutine launched here; cancelling it in onDestroy stops a pending
     * member load from posting a result.
     */
    private val scope = Job()
    override val coroutineContext: CoroutineContext
        get() {
            // Coroutines started with launch run on the main thread unless they switch dispatcher
            // themselves.
            return scope + Dispatchers.Main
        }

    private lateinit var binding: RecyclerTextBinding

    override fun getScreenName(): String {
            return "pm_emergency_contacts"
        }

    /**
     * Zero until onViewCreated reads it from the arguments; every query and analytics call here
     * uses it.
     */
    var locationId: Int = 0
    /**
     * Null when LocationDao has no entry for the id, and then mergeContactSelections marks every
     * matched member as deleted rather than changed.
     */
    private var contactsManager: LocationModel? = null

    lateinit var customer : UserProfile

    override fun initViews() {
        removeFragment(
            GetHelpFragment.newInstance(
                GetHelpFragment.GetHelpType.GET_HELP_TYPE_PRO_MON_ON_BOARDING
            )
        )
    }

    override fun onClick(view: View?) {
        // A click from a null view is ignored.
        val buttonId = view?.id ?: return

        when (buttonId) {
            // setupRecyclerView registers this listener only on the text view, so this is the only
            // branch.
            binding.textView.id -> {
                // The structured event (SnowplowTracker's category/action form) with the location.
                Analytics.trackStructuredEvent(
                    "pm_settings",
                    "pm_em_contact_learn_more",
                    null, null, locationId, null
                )
                removeFragment(
                    GetHelpFragment.newInstance(
                        GetHelpFragment.GetHelpType.GET_HELP_TYPE_PRO_MON_ON_BOARDING
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = RecyclerTextBinding.inflateViewWithParent(inflater, container, false)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        fragmentStack.hideToolbar()
    }

    override fun onResume() {
        super.onResume()
        fragmentStack.setHeaderVisible(true)
        fragmentStack.setHeaderTitle(R.string.header_action_text)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, and the new mediator replaces the one left from the previous start.
        observeContacts()

        // Pairs with the unregister in onStop, so ModalPopped is handled only while the fragment
        // is started.
        EventBus.register(this)
        fragmentStack.setNavigationVisible(false)
    }


    override fun onStop() {
        EventBus.unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment has no arguments, and getInt gives 0 when the
        // key is absent.
        this.locationId = requireArguments().getInt("location_id")
        contactsManager = LocationDao.findById(locationId)


        customer = getCurrentCustomer()
        contactsManager?.matchesCustomer(customer)
        // With the fragment as owner, the same StackViewModel instance is returned across
        // configuration changes.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactories.create(requireContext())
        )[StackViewModel::class.java]


        viewModel?.setup(
            fragmentStack, viewLifecycleOwner, parentFragmentManager, locationId, false, false
        )


        val addContactCallback: (View) -> Unit = {
            openAddContact(it)
        }

        // Must follow the view model setup, because the adapter is taken from viewModel and the !!
        // there throws if it is null.
        setupRecyclerView()


    }

    /**
     *  Opens the screen for adding a secondary contact
     */
    private fun openAddContact(view: View) {
        fragmentStack.showFragment(
            AddSecondaryContactProSetup.newInstance(
                locationId
            )
        )
    }


    /**
     * Wraps each customer reference at the location in a Target, in the order the service returns
     * them.
     */
    private  fun buildContactItems(): List<Target> {
        val profileLocationItems = ArrayList<Target>()
        val customersAtLocation = CustomerDatabaseService.getCustomersAtLocation(locationId)
        for (customerRef in customersAtLocation) {
            val item = Target(customerRef)
            profileLocationItems.add(item)
        }
        return profileLocationItems
    }

    /**
     * requireContext throws if the fragment is detached when this coroutine body runs.
     */
    private suspend fun  loadCustomerInvitedContacts(): List<Target> {
        val profileLocationItems = ArrayList<Target>()
        val context = requireContext()
        val invitationsAtLocation =
            InvitationDatabaseService.getInvitationsAtLocation(context, locationId)
        for (invitation in invitationsAtLocation) {
            val item = Target(invitation)
            profileLocationItems.add(item)
        }
        return profileLocationItems
    }

    private var viewModel : StackViewModel? = null

    /**
     * Kept only so the previous mediator's observers can be removed before a new one takes its
     * place.
     */
    private var contactTargets: MediatorLiveData<List<Target>>? = null

    /**
     * Reads the current values of both LiveData rather than the emitted values. Before the members
     * load it returns an empty list. If the contacts are not loaded yet, it returns the members
     * without flags.
     */
    private fun mergeContactSelections(
        members: LiveData<ArrayList<Target>>,
        contacts: LiveData<List<CustomerRef>>
    ): List<Target> {

        val memberList = members.value
        val contactList = contacts.value


        if (memberList != null && contactList != null) {
            AppLog.logInfo(
                ProEmergencyContactsFragment::class.java.simpleName,
                GsonHelper.toJson(memberList)
            )

            AppLog.logInfo(
                ProEmergencyContactsFragment::class.java.simpleName,
                GsonHelper.toJson(contactList)
            )

            // Flag members that also appear among the emergency contacts.
            memberList.forEach { target ->
                contactList.forEach {
                    // For example, a member whose customer has userId 42 matches a contact with
                    // customerId 42, and a member with no customer compares as 0.
                    if (it.customerId == (target.customer?.userId ?: 0)) {
                        var found = false
                        // The flags are set on the Target objects held by the members LiveData, so
                        // they stay set across later merges until observeContacts builds new
                        // members.
                        if (contactsManager?.matchesCustomer(target.customer) == true) {
                            found = true
                        }
                        if (found) {
                            target.changed = true
                        } else {
                            target.deleted = true
                        }
                    }
                }
            }
            AppLog.logInfo(
                ProEmergencyContactsFragment::class.java.simpleName,
                GsonHelper.toJson(memberList)
            )
        }
        return memberList ?: arrayListOf()
    }

    // Customers at the location, then invited contacts, then the add button item.
    private fun buildMemberArray(): LiveData<ArrayList<Target>> {
        // Returned while still empty; the value arrives through postValue when the coroutine
        // finishes, which triggers the mediator source registered in observeContacts.
        val contactsLiveData = MutableLiveData<ArrayList<Target>>()
        launch {
            val contacts = ArrayList<Target>()

            val customerContacts = buildContactItems()
            contacts.addAll(customerContacts)

            val invitedCustomerContacts = loadCustomerInvitedContacts()
            contacts.addAll(invitedCustomerContacts)

            // Added after customers and invitations, so it is always the last element.
            val addBtn = Target(3)
            contacts.add(addBtn)

            contactsLiveData.postValue(contacts)
        }
        return contactsLiveData
    }

    private fun observeContacts() {
        val members = buildMemberArray()

        val context = requireContext()
        val contacts =
            ProMonitoringDatabaseService.getEmergencyContacts(context, locationId)
        // work out from both lists of contacts what elements will be displayed.
        val targets = MediatorLiveData<List<Target>>()

        // Either source emitting recomputes from both current values, so it does not matter which
        // of the two arrives first.
        targets.addSource(members) {
            targets.value = mergeContactSelections(members, contacts)
        }

        targets.addSource(contacts) {
            targets.value = mergeContactSelections(members, contacts)
        }

        // Null on the first call; afterwards it stops the old mediator from also updating the
        // adapter.
        contactTargets?.removeObservers(viewLifecycleOwner)
        contactTargets = targets
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        targets.observe(viewLifecycleOwner) {
            updateAdapter(it)
        }
    }

    private fun updateAdapter(targets: List<Target>) {
        adapter.setProfiles(targets)
        // Redraws the whole list on every merge, since no change details are computed.
        adapter.notifyDataSetChanged()
    }

    private fun setupRecyclerView() {
        adapter = viewModel?.stackController!!
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)

        binding.textView.setOnClickListener(this)

    }

    @Subscribe
    fun onModalPopped(modalPopped: ModalPopped) {
        // Rebuilds both sources after a modal closes, so additions made in the modal are queried
        // again.
        observeContacts()
    }

    companion object {

        /**
         * Stores the id under "location_id", the key that onViewCreated reads back.
         */
        fun newInstance(locationId: Int): ProEmergencyContactsFragment {
            val emergencyContactsFragment = ProEmergencyContactsFragment()
            val bundle = Bundle()
            bundle.putInt("location_id", locationId)
            emergencyContactsFragment.arguments = bundle
            return emergencyContactsFragment
        }
    }
}
