/*
 * Shows a single-choice list of three range options for one device and keeps the checked row in
 * step with that device's pirSensitivity. newInstance stores the device id in the arguments.
 * onViewCreated builds the list with a header row, hands that id to DeviceDetailViewModel and
 * observes deviceSettings to check the matching row. A click checks the row and writes the mapped
 * sensitivity into the current settings object. It then calls deleteDevice on the view model and,
 * on a successful result, sets the device id again.
 */
package `is`.torratia.canary.fragments.settings

import app.adapters.StyledStringAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import app.cards.DeviceDetailViewModel
import app.databinding.ListBinding3
import app.databinding.PlainLayoutBinding3
import app.dialogs.ViewModelFactories
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import app.api.models.DeviceSettings

class RecordingRangeFragment : SettingsFragment() {
    /**
     * Assigned in onViewCreated; selectRange and populateDeviceId both use it, so they depend on
     * the view having been created first.
     */
    private lateinit var deviceViewModel: DeviceDetailViewModel
    private lateinit var binding: ListBinding3

    override fun showHelp() {
        showFragment(
            GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_BATTERY)
        )
    }

    override fun getScreenName() = "battery_settings"

    override fun initViews() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListBinding3.inflateView(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        fragmentNavigator.setBackEnabled(this, true)
        fragmentNavigator.resetHeader()
        fragmentNavigator.setHeaderTitle(R.string.pir_timeout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val headerBindingAuto = PlainLayoutBinding3.inflate(layoutInflater)
        val optionTitles = resources.getStringArray(R.array.range_states)
        val optionDescriptions = resources.getStringArray(R.array.range_state_comments)
        // In single-choice mode, setItemChecked(position, true) clears the previous check, so only
        // one row shows as selected.
        binding.listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        var staAdapt = StyledStringAdapter(activity, optionTitles, optionDescriptions, R.layout.radio_item)
        binding.listView.adapter = staAdapt
        binding.listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            onItemClick(parent, view, position, id)
        }
        // The header takes list position 0, so the three options sit at positions 1 to 3, which is
        // how updateCheckedRange and selectRange count them.
        binding.listView.addHeaderView(headerBindingAuto.root)

        deviceViewModel =
            ViewModelProvider(
                this,
                ViewModelFactories.createFactory(requireContext())
            )[DeviceDetailViewModel::class.java]
        // The id comes from the bundle written by newInstance; a fragment built without it passes
        // null here.
        deviceViewModel.devicesUUID.value = arguments?.getString("key_device_id")
        // LiveData is only active while observed, so this empty observer keeps device active for
        // the life of the view.
        deviceViewModel.device.observe(viewLifecycleOwner) { }
        deviceViewModel.deviceSettings.observe(viewLifecycleOwner) {
            updateCheckedRange(it)
        }
    }


    private fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        selectRange(position)
    }

    private fun updateCheckedRange(deviceSettings: DeviceSettings?) {
        // For example, pirSensitivity 7 checks position 3, the third option. Null settings, or any
        // value other than 2, 4 or 7 (say 5), checks position 2, the middle option.
        when(deviceSettings?.pirSensitivity) {
            2 -> binding.listView.setItemChecked(1, true)
            4 -> binding.listView.setItemChecked(2, true)
            7 -> binding.listView.setItemChecked(3, true)
            else -> binding.listView.setItemChecked(2, true)
        }
    }

    private fun selectRange(position: Int) {
        binding.listView.setItemChecked(position, true)
        // The held settings object is changed in place. If no settings have loaded yet, nothing is
        // written. A position outside 1 to 3 only changes the check.
        val settings = deviceViewModel.deviceSettings.value
        when (position) {
            1 -> settings?.pirSensitivity = 2
            2 -> settings?.pirSensitivity = 4
            3 -> settings?.pirSensitivity = 7
        }
        deviceViewModel.deleteDevice().observe(viewLifecycleOwner) { populateDeviceId(it) }
    }

    /**
     * On success it assigns the id from the arguments again; a failed result changes nothing.
     */
    private fun populateDeviceId(result: Result<*>) {
        if (result.isSuccess) {
            deviceViewModel.devicesUUID.value = arguments?.getString("key_device_id")
        }
    }

    companion object {
        /**
         * The id goes under key_device_id, the key that onViewCreated and populateDeviceId read
         * back.
         */
        fun newInstance(deviceUUID: String): RecordingRangeFragment {
            val bundle = Bundle()
            bundle.putString("key_device_id", deviceUUID)
            val fragment = RecordingRangeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
