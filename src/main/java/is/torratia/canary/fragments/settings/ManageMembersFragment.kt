/*
 * Lists the members of one location: its customers with the current user first, then pending
 * invitations, then a trailing entry that opens the add-member screen. The list sits in a ListView
 * with a header switch for presence notifications and a non-selectable footer. The members come
 * from combining an asynchronously built list with pro-monitoring emergency contacts in a
 * MediatorLiveData, and contacts whose customer matches a member flag that member. The list is
 * rebuilt in onViewCreated, onStart and whenever a ModalPopped event arrives between onStart and
 * onStop. Each onPause sends the switch state to MembershipApi.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import api.model.UserSession
import api.model2.Target
import app.adapters.MembersAdapter
import app.api.MembershipApi
import app.api.model.LocationModel
import app.databinding.ListBinding3
import app.databinding.SwitchRowBinding
import app.databinding.TextViewPlusBinding
import app.dialogs.EventBus
import app.dialogs.LocationPromptPrefs
import bus.Subscribe
import com.google.gson.Gson
import events.ModalPopped
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.ui.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import models.CustomerRef
import screens.SettingsScreen
import services.database.CustomerDatabaseService
import services.database.CustomerLocationPresenceDatabaseService
import services.database.InvitationDatabaseService
import services.database.LocationDao
import services.database.ProMonitoringDatabaseService
import kotlin.coroutines.CoroutineContext

class ManageMembersFragment : SettingsFragment(), AdapterView.OnItemClickListener, View.OnClickListener, CoroutineScope {

    /**
     * Coroutines launched here run on the main thread under job, which onDestroy cancels, so
     * unfinished member loads stop with the fragment.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    var locationId = 0

    var location: LocationModel? = null

    private lateinit var binding: ListBinding3

    private lateinit var headerBinding: SwitchRowBinding
    private lateinit var adapter: MembersAdapter
    private var isOwner = false
    private val job = Job()
    /**
     * Keeps the current mediator so that a rebuild can detach its observer first; without that,
     * every rebuild would add another observer that refills the adapter.
     */
    private var membersLiveData: MediatorLiveData<List<Target>>? = null

    private fun buildMemberArray() : LiveData<ArrayList<Target>>
    {
        // The returned LiveData starts empty and gets its value only when the coroutine posts it,
        // so observers see nothing until then.
        var result = MutableLiveData<ArrayList<Target>>()
        launch {
            var members = ArrayList<Target>()

            members.addAll(buildMemberList())
            members.addAll(setCustomerInvitedContacts())
            // trailing entry that opens the "add a member" screen
            members.add(Target(3))

            result.postValue(members)
        }
        return result
    }

    private fun observeMembers() {
        val liveDataPR = buildMemberArray()
        val liveDataPro = ProMonitoringDatabaseService.getEmergencyContacts(requireContext(), locationId)

        // On the first call this is null, so nothing is removed.
        membersLiveData?.removeObservers(viewLifecycleOwner)
        val mediator = MediatorLiveData<List<Target>>()
        membersLiveData = mediator

        // Either source firing recomputes from the latest values of both, so the result does not
        // depend on which source arrives first.
        mediator.addSource(liveDataPR) {
            mediator.value = applyMemberFlags(liveDataPR, liveDataPro)
        }

        mediator.addSource(liveDataPro) {
            mediator.value = applyMemberFlags(liveDataPR, liveDataPro)
        }

        // Each emission replaces the adapter contents wholesale.
        mediator.observe(viewLifecycleOwner) { data ->
            adapter.clear()
            adapter.addAll(data)
            adapter.notifyDataSetChanged()
        }
    }

    private fun buildMemberList(): List<Target> {
        val data: MutableList<Target> = mutableListOf()

        val currentUserId = UserSession.getUser().userId

        // With customers A, me, B in that order, the resulting list is me, A, B.
        for (customer in CustomerDatabaseService.getCustomersAtLocation(locationId)) {
            if (customer.userId == currentUserId) {
                data.add(0, Target(customer)) // Add current customer to top
            } else {
                data.add(Target(customer))
            }
        }

        return data
    }

    private suspend fun setCustomerInvitedContacts(): List<Target> {
        val data: MutableList<Target> = mutableListOf()

        for (invitation in InvitationDatabaseService.getInvitationsAtLocation(requireContext(), locationId)) {
            data.add(Target(invitation))
        }

        return data
    }

    private fun applyMemberFlags(liveDataPR: LiveData<ArrayList<Target>>, liveDataPro: LiveData<List<CustomerRef>>): List<Target>
    {
        val targets = liveDataPR?.value
        val promonitors = liveDataPro?.value

        if(targets != null && promonitors != null) {
            // Each member is compared with every contact; flags are set on the Target objects
            // themselves, so the list that is returned carries them.
            for (c in targets)
            {
                for (r in promonitors)
                {
                    var id = c?.customer?.userId

                    // `?:` binds tighter than `==`, so a member without a customer is compared as
                    // id 0. Example: a contact with customerId 7 matches the member whose userId
                    // is 7. That member is marked changed if the location matches its customer,
                    // and deleted otherwise.
                    if (r.customerId == id ?: 0)
                    {
                        // member appears in the pro-monitoring contact list
                        if (location?.matchesCustomer(c.customer) == true) {
                            c.changed = true
                        } else {
                            c.deleted = true
                        }
                    }
                }
            }
        }

        // If the member list has not been posted yet, an empty list is returned and the observer
        // clears the adapter.
        return targets ?: ArrayList<Target>()
    }

    override fun getScreenName(): String? = SettingsScreen.LocationMemberSettings.screen()

    override fun initViews() {
        removeFragment(
            GetHelpFragment.create(GetHelpFragment.GetHelpType.GET_HELP_TYPE_MEMBER))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the header row flips the switch; its state is only sent in onPause.
            R.id.container -> headerBinding.switchButton.toggle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListBinding3.inflateView(inflater, container, false)
        return binding.root
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The header view takes list position 0, hence position - 1.
        val member = adapter.getItem(position - 1) ?: return

        val baseActivity = activity as BaseActivity?
        when (member.kind) {
            2 -> {
                val json = Gson().toJson(member.source)
                addFragment(ViewInvitedMemberFragment.newInstance(json), 1)
            }
            3 -> {
                if (!baseActivity!!.isOnline) {
                    return
                }
                removeFragment(AddAMemberFragment.newInstance(locationId))
            }
            0 -> {
                if (LocationPromptPrefs.getUserEmail().equals(member.customer?.email, true)) {
                    if (!baseActivity!!.isOnline) {
                        return
                    }
                    addFragment(ProfileFragment(), 1)
                } else {
                    val json = Gson().toJson(member.customer)
                    addFragment(ViewBackupMemberFragment.newInstance(json, locationId, isOwner), 1)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        host.hideKeyboard()

        // The switch state is sent on every pause, whether or not it changed.
        MembershipApi.updateMembership(requireContext().applicationContext, locationId, UserSession.getUser().userId, headerBinding.switchButton.isChecked)
    }

    override fun onResume() {
        super.onResume()
        host.setHeaderTitle(R.string.header_manage_members)
        host.showHeader()
        host.setListener(this, true)
    }

    override fun onStart() {
        super.onStart()
        host.setToolbarVisible(false)
        // observeMembers also runs in onViewCreated; this second call replaces that mediator
        // through removeObservers.
        observeMembers()
        EventBus.register(this)
    }

    override fun onStop() {
        EventBus.unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        locationId = requireArguments().getInt("location_id")
        location = LocationDao.findById(locationId)

        // This is false when no location is found for the id.
        isOwner = location?.matchesCustomer(UserSession.getUser()) ?: false

        adapter = MembersAdapter(requireContext())

        val layoutInflater: LayoutInflater = layoutInflater
        val footerBinding = TextViewPlusBinding.inflate(layoutInflater, binding.listView, false)
        // The footer is added as not selectable, so tapping it fires no item click.
        binding.listView.addFooterView(footerBinding.root, null, false)
        binding.listView.adapter = adapter
        binding.listView.onItemClickListener = this
        headerBinding = SwitchRowBinding.inflate(layoutInflater)
        binding.listView.addHeaderView(headerBinding.root)
        headerBinding.container.setOnClickListener(this)

        // The switch starts unchecked when no presence record exists.
        headerBinding.switchButton.isChecked = CustomerLocationPresenceDatabaseService.getPresence(requireContext(), locationId, UserSession.getUser().userId)?.sendPresenceNotifications ?: false

        observeMembers()
    }

    @Subscribe
    fun onModalPopped(@Suppress("UNUSED_PARAMETER") popped: ModalPopped) {
        // After a modal closes, the list is rebuilt from the databases.
        observeMembers()
    }



    companion object {

        fun newInstance(locationId: Int): ManageMembersFragment {
            val fragment = ManageMembersFragment()

            val args = Bundle()
            // This key must match the one read in onViewCreated.
            args.putInt("location_id", locationId)
            fragment.arguments = args

            return fragment
        }
    }
}
