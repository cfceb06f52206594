/*
 * Runs an onboarding step where the user picks a secondary contact for a location. It lists other
 * customers at the location and pending invitations, keeps the chosen one in a shared
 * StackViewModel, and passes it on to a confirmation screen. onViewCreated sets up the adapter
 * before onStart builds the list, which is the usual fragment order. The fragment listens to the
 * event bus only between onStart and onStop, and a closed modal triggers a rebuild. Coroutines run
 * on Main under a job that onDestroy cancels.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import app.adapters.ProfileAdapter
import app.analytics.Analytics
import api.model2.Target
import services.database.CustomerDatabaseService
import services.database.InvitationDatabaseService
import services.database.LocationDao
import app.databinding.ListSectionBinding
import bus.Subscribe
import events.BackEvent
import events.ModalPopped
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.api.model.LocationModel
import api.model.UserProfile
import api.model.UserSession
import app.dialogs.DialogFactory
import app.dialogs.EventBus
import app.dialogs.ProgressHelper
import app.dialogs.ViewModelFactories
import app.cards.StackViewModel

class SecondaryContactProSetupFragment : SettingsFragment(), View.OnClickListener, CoroutineScope {

    companion object {

        /**
         * The location id is carried in the arguments bundle under "location_id", and
         * onViewCreated reads it back with requireArguments, so the fragment must be created
         * through this method.
         */
        fun newInstance(locationId: Int): SecondaryContactProSetupFragment {

            val fragment = SecondaryContactProSetupFragment()
            val bundle = Bundle()
            bundle.putInt("location_id", locationId)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * Stays zero until onViewCreated reads the argument.
     */
    private var locationId: Int = 0

    private lateinit var adapter: ProfileAdapter
    /**
     * True when the signed-in user's resource URI matches the location owner, ignoring case;
     * getSelectedContacts uses it to decide whether the user goes first.
     */
    private var isSelfLocationOwner: Boolean = false
    private var location: LocationModel? = null
    lateinit var customer: UserProfile
    private lateinit var inviteViewModel: StackViewModel

    private lateinit var goBackListener: View.OnClickListener
    private lateinit var inviteListener: View.OnClickListener

    private lateinit var binding: ListSectionBinding

    override fun initViews() {
        removeFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_PRO_MON_ON_BOARDING))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = ListSectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        fragmentStack.hideToolbar()
    }

    override fun onResume() {
        super.onResume()
        fragmentStack.setHeaderTitle(R.string.pro_mon_invite_secondary_contact)
        fragmentStack.refreshHeader()
        fragmentStack.pushFragment(this, true)
    }

    override fun onStart() {
        super.onStart()
        fragmentStack.setNavigationVisible(false)
        // The list is rebuilt on every start, so it is fresh when the user returns from other
        // screens.
        buildMemberArray()
        EventBus.register(this)
    }

    override fun onStop() {
        EventBus.unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        // Cancelling the job stops any list-building coroutine that is still running once the
        // fragment is gone.
        scope.cancel()
        super.onDestroy()
    }

    override fun getScreenName(): String {
        return "pm_secondary_contact"
    }

    /**
     * Every launch here runs on the main thread as a child of scope, so the cancel in onDestroy
     * reaches it.
     */
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        locationId = requireArguments().getInt("location_id")
        location = LocationDao.findById(locationId)
        customer = UserSession.getUser()
        isSelfLocationOwner = customer.resourceUri.equals(location!!.locationOwner!!, true)

        ProgressHelper.animateProgressBarToScreenFraction(3, requireActivity(), binding.progressBar.progressBar)

        binding.actionButton.setOnClickListener(this)
        binding.subtitle.setOnClickListener(this)
        binding.title.setOnClickListener(this)

        val locationFactory = ViewModelFactories.create(requireContext())
        inviteViewModel = ViewModelProvider(this, locationFactory).get(StackViewModel::class.java)

        inviteViewModel.setup(fragmentStack, viewLifecycleOwner, parentFragmentManager, locationId,
            false, true)

        // The skip dialog uses this listener to go on to confirmation like the next button does,
        // but without needing a selection.
        goBackListener = View.OnClickListener {
            addFragment(ConfirmContactsProSetupFragment.newInstance(locationId, getSelectedContacts()), 1)
        }
        // Opens the screen that adds a new secondary contact for this location.
        inviteListener = View.OnClickListener {
            fragmentStack.showFragment(AddSecondaryContactProSetup.newInstance(locationId))
        }

        setupRecyclerView()

        inviteViewModel.selected
        // The next button is enabled only while the view model holds a selection.
        inviteViewModel.selection.observe(viewLifecycleOwner) { selected ->
            binding.actionButton.isEnabled = selected != null
        }
    }

    /**
     * Only logs an analytics event; it does not change the screen.
     */
    @Subscribe fun onContactBack(back: BackEvent?) {
        Analytics.logEvent("pm_on_boarding", "pm_em_contact_back")
    }

    @Subscribe fun onModalPopped(modalPopped: ModalPopped) {
        // Rebuilds the list whenever a modal closes, so the list reflects changes made there.
        buildMemberArray()
    }

    override fun onClick(view: View?) {

        // list_section's views: the title is the info link, the subtitle the skip link.
        when (view!!.id) {
            binding.title.id -> {
                val dialog = SecondaryEmergencyInfoDialog.newInstance()
                dialog.show(parentFragmentManager, dialog.tag)
            }
            binding.actionButton.id -> {

                // Ignores a tap that arrives while nothing is selected.
                if (inviteViewModel.selected == null) {
                    return
                }

                Analytics.logEvent("pm_on_boarding", "pm_em_contact_next")
                addFragment(ConfirmContactsProSetupFragment.newInstance(locationId, getSelectedContacts()), 1)
            }
            binding.subtitle.id -> {
                Analytics.logEvent("pm_on_boarding", "pm_em_contact_skip")
                Analytics.trackAction("action", "device_upsell_success")
                // The skip dialog is wired to inviteListener and goBackListener, with the add and
                // do-not-add labels.
                DialogFactory.showSimpleDialog(requireContext(), inviteListener, goBackListener,
                        requireContext().getString(R.string.pro_mon_adding_email_alerts),
                        requireContext().getString(R.string.pro_mon_add_secondary_contact_no_contact),
                        requireContext().getString(R.string.add_label),
                        requireContext().getString(R.string.do_not_add))

            }
        }
    }

    /**
     * Returns every customer at the location except the signed-in user. If anyone else exists, it
     * also switches the footer to the invite caption; otherwise the footer is left unchanged.
     */
    private fun getCustomerContacts(): List<Target> {

        val list = ArrayList<Target>()

        val currentUserId = UserSession.getUser().userId
        for (cust in CustomerDatabaseService.getCustomersAtLocation(locationId)) {
            if (cust.userId != currentUserId) {
                list.add(Target(cust))
            }
        }

        if (list.isNotEmpty()) {
            binding.footer.text = getString(R.string.pro_mon_invite_caption)
        }

        return list
    }

    /**
     * Wraps each invitation at the location as a Target, in the order the database returns them.
     * Only buildMemberArray's coroutine calls it.
     */
    private suspend fun setCustomerInvitedContacts(): List<Target> {

        val list = ArrayList<Target>()
        for (inv in InvitationDatabaseService.getInvitationsAtLocation(requireContext(), locationId)) {
            list.add(Target(inv))
        }

        return list
    }

    /**
     * Builds the list for the confirmation screen. The signed-in user comes first, but only when
     * they own the location and appear among its customers; the view model's selection follows if
     * there is one. Example: an owner who selected B gets [self, B], and a non-owner with no
     * selection gets an empty list.
     */
    private fun getSelectedContacts(): List<Target> {

        val list = ArrayList<Target>()

        val currentUserId = UserSession.getUser().userId
        for (cust in CustomerDatabaseService.getCustomersAtLocation(locationId)) {
            // The break stops at the first match, so the user is added at most once.
            if (cust.userId == currentUserId && isSelfLocationOwner) {
                list.add(0, Target(cust))
                break
            }
        }

        inviteViewModel.selected?.let { list.add(it) }
        return list
    }

    private fun buildMemberArray() {

        // Each call creates a new LiveData, so each rebuild has its own one-shot observer.
        val members: MutableLiveData<ArrayList<Target>> = MutableLiveData()

        launch {
            val list = ArrayList<Target>()
            list.addAll(getCustomerContacts())
            list.addAll(setCustomerInvitedContacts())
            // A Target built from the constant 3 always ends the list, after the customers and
            // invitations.
            list.add(Target(3))
            members.postValue(list)
        }

        // The observer removes itself after the first value. Each call therefore updates the
        // adapter once and leaves nothing registered; it is bound to the fragment's lifecycle
        // rather than the view's.
        members.observe(this, object : Observer<ArrayList<Target>> {
            override fun onChanged(value: ArrayList<Target>) {
                members.removeObserver(this)
                adapter.profiles = value
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun setupRecyclerView() {
        // The adapter is the view model's stackController, so the list and the selection share one
        // object; the !! throws if the view model has none.
        adapter = inviteViewModel.stackController!!
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Although declared last, it is initialised at construction, before coroutineContext can use
     * it.
     */
    private val scope: CompletableJob = Job()
}
