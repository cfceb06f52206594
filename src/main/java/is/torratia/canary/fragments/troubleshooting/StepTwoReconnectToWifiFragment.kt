/*
 * Second offline-troubleshooting step. When the view is created, it looks up the device named by
 * the "device_uuid" argument in DeviceDatabase. Its button then starts SetupFragmentStackActivity
 * in troubleshooting mode for that device. The click only does something when the device was
 * found, reports a supported feature set and metrics analytics is enabled; otherwise nothing
 * happens. newInstance builds the fragment with that argument, and the launch goes through the
 * companion's startActivityWithLogging.
 */
package `is`.torratia.canary.fragments.troubleshooting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics.Analytics
import com.safedk.android.utils.Logger
import services.database.DeviceDatabase
import app.databinding.OneButtonBinding
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.setup.SetUpBaseFragment
import `is`.torratia.canary.ui.SetupFragmentStackActivity
import app.api.models.Device

class StepTwoReconnectToWifiFragment : SetUpBaseFragment(), View.OnClickListener {

    lateinit var binding: OneButtonBinding
    var device: Device? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OneButtonBinding.inflate(inflater)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        fragmentNavigator.setHeaderVisible(true)
        fragmentNavigator.setHeaderTitle(R.string.troubleshooting)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("device_offline", "step_two")

        val deviceUUID = arguments?.getString("device_uuid")
        // device stays null when the argument is missing or the database has no match, and a null
        // device later makes the button do nothing.
        device = deviceUUID?.let { DeviceDatabase.getDeviceByUuid(it) }
        binding.button.setOnClickListener(this)
    }

    override fun onTeardown() = Unit

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_one -> {
                // A null device makes the comparison with true fail, so the click is ignored
                // before analytics is checked.
                if (device?.isSupportedFeatureSet() == true && metrics.Analytics.isEnabled()) {
                    launchTroubleshooting()
                }
            }
        }
    }

    private fun launchTroubleshooting() {

        val intent = Intent(requireActivity(), SetupFragmentStackActivity::class.java).apply {
            action = "IS_TROUBLESHOOTING"
            // The extra under this key carries the device uuid, not a location id, and is null
            // when device is null.
            putExtra("locationIdExtra", device?.uuid)
        }
        startActivityWithLogging(this, intent)
    }

    override fun getScreenName(): String? = ""

    companion object {
        @JvmStatic
        fun newInstance(deviceUUID: String): StepTwoReconnectToWifiFragment {
            val fragment = StepTwoReconnectToWifiFragment()
            val b = Bundle()
            // The Bundle is filled after it is set as the arguments, but the fragment holds the
            // same object, so the uuid still arrives.
            fragment.arguments = b
            b.putString("device_uuid", deviceUUID)
            return fragment
        }

        // Logs the call through SafeDK, then starts the activity unless the intent is missing.
        @JvmStatic
        fun startActivityWithLogging(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
