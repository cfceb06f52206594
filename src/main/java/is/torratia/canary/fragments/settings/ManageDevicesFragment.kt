/*
 * Shows the devices of one location that are not deactivated, as a vertical RecyclerView list. The
 * location id travels in the arguments bundle built by newInstance and is read in onViewCreated,
 * after onCreateView has created the binding that onViewCreated relies on. On each resume the
 * fragment sets up the host's header and toolbar and posts a LocationChangedEvent for that id.
 */
package `is`.torratia.canary.fragments.settings

import android.app.ActionBar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.DeviceListAdapter
import app.databinding.RecyclerListBinding
import app.dialogs.EventBus
import events.LocationChangedEvent
import `is`.torratia.canary.R
import services.database.DeviceDatabase

class ManageDevicesFragment : SettingsFragment() {

    var locationId = 0

    private var binding: RecyclerListBinding? = null

    override fun initViews() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerListBinding.inflateLayout(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInt returns 0 when the key is absent; onResume runs after this point, so the event it
        // posts uses this id.
        locationId = requireArguments().getInt("location_id")

        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)

        val devices = DeviceDatabase.getDevicesForLocationNotDeactivated(requireContext(), locationId)
        // The device list is read once here, so it is not reloaded when the fragment resumes.
        val adapter = DeviceListAdapter(devices, locationId, requireActivity().supportFragmentManager)

        binding!!.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        host.setToolbarVisible(false)
        host.setHomeVisible(true)
        host.setHeaderTitle(R.string.header_manage_devices)

        host.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD)

        // The event carries the id read in onViewCreated.
        EventBus.post(LocationChangedEvent(locationId, context!!.applicationContext))

    }


    override fun getScreenName(): String =
        "location_manage_device_settings"

    companion object {

        @JvmStatic
        fun newInstance(locationId: Int): ManageDevicesFragment {
            val fragment = ManageDevicesFragment()

            val args = Bundle()
            // This key must match the one read in onViewCreated.
            args.putInt("location_id", locationId)
            fragment.arguments = args

            return fragment
        }
    }
}
