/*
 * Runs one step of a setup flow that offers to store a fixed set of phone numbers as a device
 * contact and then moves on to TermsProSetupFragment for the same location. The primary button, or
 * the save choice in the dialog that the secondary button opens, calls saveEmergencyNumbers. That
 * method checks both contacts permissions, asks for them when they are missing, and resumes
 * through onRequestPermissionsResult. The "not now" choice skips straight to the next step.
 * locationId arrives in the fragment arguments, is read in onViewCreated before the buttons get
 * listeners, and is passed unchanged to the next screen.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.Manifest
import android.content.ContentProviderOperation
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.analytics.Analytics
import databinding.ActionButtonsBinding
import app.dialogs.AppLog
import app.dialogs.DialogFactory
import app.dialogs.PermissionHelper
import app.dialogs.ProgressHelper
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import bus.Subscribe
import events.BackEvent
import java.util.ArrayList

class EmergencyNumberProSetupFragment : SettingsFragment(), View.OnClickListener {

    /**
     * Tag given to AppLog when the contacts batch throws; it joins a fixed prefix with the simple
     * class name.
     */
    private val logTag = "ProSetup${EmergencyNumberProSetupFragment::class.java.simpleName}"

    lateinit var binding: ActionButtonsBinding

    /**
     * Request code for the contacts permission request; onRequestPermissionsResult ignores results
     * that carry any other code.
     */
    val requestCode: Int = 0x71c7

    /**
     * Stays 0 until onViewCreated copies the "location_id" argument. The button listeners are
     * attached after that, so every click path forwards the argument value.
     */
    var locationId: Int = 0

    companion object {
        /**
         * Create the fragment through this factory rather than the constructor, because
         * onViewCreated calls requireArguments, which throws when no arguments bundle was set.
         */
        fun newInstance(locationId: Int): EmergencyNumberProSetupFragment {
            val fragment = EmergencyNumberProSetupFragment()

            val args = Bundle()
            args.putInt("location_id", locationId)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Both permissions must be granted, because the batch inserts rows and isNumberSaved queries
     * them. When either is missing, it requests both and returns, and a grant re-enters this
     * method from onRequestPermissionsResult. When the query finds a match, nothing is written and
     * the flow just advances.
     */
    private fun saveEmergencyNumbers() {
        if ((ContextCompat.checkSelfPermission(requireActivity(),
                        Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) &&
                ContextCompat.checkSelfPermission(requireActivity(),
                        Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {

            if (isNumberSaved())  {
                addFragment(TermsProSetupFragment.getInstance(locationId), 1)
                return
            }

            // One raw contact holding the name and all monitoring numbers
            val operations = ArrayList<ContentProviderOperation?>()

            // Operation 0 creates the raw contact with a null account type and name. Every later
            // operation uses withValueBackReference(..., 0), so the provider fills in the raw
            // contact id from this first result, which is why this insert must stay first in the
            // list.
            operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build()
            )

            // Name row: the app name string from resources becomes the contact's display name.
            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, getString(R.string.app_name))
                    .build()
            )

            // This and the three phone rows after it have the same shape, all TYPE_OTHER and all
            // tied to raw contact 0, and differ only in the number.
            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, "+12025550141")
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                    .build()
            )

            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, "+12025550142")
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                    .build()
            )

            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, "+12025550143")
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                    .build()
            )

            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, "+12025550144")
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                    .build()
            )

            // applyBatch runs the whole list as one batch, and the flow moves on only when it
            // returns without throwing. On an exception the error is logged and the user stays on
            // this screen. A null context skips the write and still advances.
            try {
                context?.contentResolver?.applyBatch(ContactsContract.AUTHORITY, operations)
                addFragment(TermsProSetupFragment.getInstance(locationId), 1)
            } catch (ex: Exception) {
                AppLog.logError(logTag, "error", ex)
            }
        } else {
            requestPermissions(arrayOf(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS), requestCode)
        }
    }

    /**
     * Queries Data rows whose Phone.NUMBER column equals the app name string, projecting only _ID.
     * It returns true when the cursor has at least one row, and false when there are none or the
     * query returns null; use closes the cursor in every case.
     */
    private fun isNumberSaved(): Boolean {
        val resolver = requireContext().contentResolver
        val selection: String
        val phoneLookupUri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf(ContactsContract.Data._ID)

        selection = "${ContactsContract.CommonDataKinds.Phone.NUMBER} = ?"

        val cursor = resolver.query(
                phoneLookupUri,
                projection,
                selection,
                arrayOf(getString(R.string.app_name)),
                null
        )

        var isSaved = false

        cursor?.use {
            isSaved = it.moveToNext()
        }
        return isSaved
    }

    /**
     * Dialog callbacks, where the view argument is unused: confirm runs the same save path as the
     * primary button, including the permission check, and skip goes to the terms step without
     * touching contacts.
     */
    private fun onConfirmSave(view: View) {
        saveEmergencyNumbers()
    }

    private fun onSkipSave(view: View) {
        addFragment(TermsProSetupFragment.getInstance(locationId), 1)
    }

    override fun initViews() {
        removeFragment(GetHelpFragment.create(GetHelpFragment.GetHelpType.GET_HELP_TYPE_PRO_MON_ON_BOARDING))
    }

    /**
     * Primary saves at once. Secondary logs the decline and then shows a dialog whose positive
     * button still saves, so the step is skipped only once "not now" is picked.
     */
    override fun onClick(view: View?) {
        when(view!!.id) {
            R.id.primaryButton -> {
                Analytics.logEvent("pm_on_boarding", "pm_save_number_confirm")
                saveEmergencyNumbers()
            }
            R.id.secondaryButton -> {
                Analytics.logEvent("pm_on_boarding", "pm_save_number_decline")
                Analytics.trackAction("action", "pm_save_number_decline")
                val context = requireContext()
                    DialogFactory.showSimpleDialog(
                            context,
                            View.OnClickListener { onConfirmSave(it) },
                            View.OnClickListener { onSkipSave(it) },
                            getString(R.string.save_emergency_number_title),
                            getString(R.string.skip_save_emergency_number_cell),
                            getString(R.string.save),
                            getString(R.string.not_now))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActionButtonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Re-enters saveEmergencyNumbers only when the code matches and PermissionHelper reports
     * success; that method checks both permissions again before writing anything.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == this.requestCode) {
            if (PermissionHelper.handlePermissionResult(permissions, grantResults, activity)) {
                saveEmergencyNumbers()
            }
        }
    }

    /**
     * On every resume this sets and shows the header and registers this fragment as a navigation
     * listener.
     */
    override fun onResume() {
        super.onResume()
        host.setHeaderTitle(R.string.emergency_number)
        host.showHeader()

        host.addNavigationListener(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        locationId = requireArguments().getInt("location_id")

        binding.primaryButton.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)

        ProgressHelper.animateProgressBarToScreenFraction(4, requireActivity(), binding.progressBar)
    }

    /**
     * Bus subscriber for back navigation; it only records an analytics event and does not change
     * the flow.
     */
    @Subscribe
    fun onBackEvent(event: BackEvent) {
        Analytics.logEvent("pm_on_boarding", "pm_save_number_back")
    }

    override fun getScreenName() = "pm_save_number"
}
