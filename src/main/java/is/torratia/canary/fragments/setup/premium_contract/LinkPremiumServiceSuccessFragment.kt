/*
 * Shows the screen that follows linking a premium service to a device, with one action button that
 * either opens the service list for the location or returns to the main activity. newInstance
 * copies the caller's arguments and adds the location id, device uuid and link-in-settings flag.
 * onViewCreated reads these back, looks the device up by uuid in DeviceDatabase, and writes it as
 * JSON into the same arguments under "device_json". onResume sets the header title, and
 * refreshState redoes the header binding without changing the title.
 */
package `is`.torratia.canary.fragments.setup.premium_contract

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.safedk.android.utils.Logger
import services.database.DeviceDatabase
import app.databinding.RelativeButtonBinding2
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.settings.manageservices.ManageServicesFragment
import `is`.torratia.canary.fragments.setup.BTLEBaseFragment
import `is`.torratia.canary.ui.MainActivity
import app.api.models.Device
import app.dialogs.GsonHelper

class LinkPremiumServiceSuccessFragment : BTLEBaseFragment(), View.OnClickListener {

    /**
     * Read from "location_id" in onViewCreated and passed to ManageServicesFragment when the
     * button is pressed in settings mode.
     */
    private var locationId = 0

    private var deviceUuid: String? = null

    /**
     * Null when no "device_uuid" argument was given or when DeviceDatabase finds no match.
     */
    var device: Device? = null
        private set

    /**
     * When true, the button stays inside settings; when false, it goes back to MainActivity.
     */
    private var linkInSettings = false

    private lateinit var binding: RelativeButtonBinding2

    fun refreshState() {
        actionBarHelper.resetHeader()
        actionBarHelper.bindHeader(this, true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.actionButton.id -> {
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task to the top
                // and finishes the activities above it, so setup screens are not left behind it.
                if (linkInSettings) {
                    val fragment = ManageServicesFragment.newInstance(locationId)
                    actionBarHelper.pushFragment(fragment, true)
                } else if (!linkInSettings) {
                    val mainIntent = Intent(requireContext(), MainActivity::class.java)
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivitySafely(this, mainIntent)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RelativeButtonBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        actionBarHelper.setHeaderTitle(R.string.premium_service)
        actionBarHelper.resetHeader()
        actionBarHelper.bindHeader(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! only throws when arguments is null, because getInt returns 0 for a missing key
        // rather than null; getBoolean below behaves the same way with false.
        locationId = arguments?.getInt("location_id")!!
        deviceUuid = arguments?.getString("device_uuid")
        linkInSettings = arguments?.getBoolean("link_in_settings")!!

        device = deviceUuid?.let { DeviceDatabase.getDeviceByUuid(it) }
        // Stores the looked-up device in the arguments bundle, so anything reading this fragment's
        // arguments afterwards sees it.
        arguments?.putString("device_json", GsonHelper.toJson(device))

        binding.actionButton.setOnClickListener(this)
    }

    override fun getScreenName(): String {
        return ""
    }

    fun onDismissed() {}

    companion object LinkSuccessCompanion {
        @JvmStatic
        fun newInstance(args: Bundle, locationId: Int, deviceUUID: String, linkInSettings: Boolean): LinkPremiumServiceSuccessFragment {
            val bundle = Bundle()
            bundle.putAll(args)
            bundle.putInt("location_id", locationId)
            bundle.putString("device_uuid", deviceUUID)
            bundle.putBoolean("link_in_settings", linkInSettings)

            val fragment = LinkPremiumServiceSuccessFragment()
            fragment.arguments = bundle
            return fragment
        }

        /** Logs the call and starts the activity unless the intent is null. */
        @JvmStatic
        fun startActivitySafely(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
