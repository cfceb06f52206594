/*
 * Lets the user pick one of the stored locations and reports the choice to a ProgressCallbacks
 * listener. The list is filled from LocationDao through a SelectableAdapter. The adapter calls
 * back into onCount with each new selection. The action button passes the last selection to the
 * listener and closes the screen.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialogs.TemperatureHelper
import app.databinding.RecyclerScreenBinding
import app.adapters.SelectableAdapter
import callbacks.CountCallback
import callbacks.ProgressCallbacks
import screens.SettingsScreen
import `is`.torratia.canary.fragments.BaseFragment
import services.database.LocationDao

class SwitchLocationFragment : BaseFragment(), View.OnClickListener, CountCallback {
    var locationId: Int = 0

    private lateinit var binding: RecyclerScreenBinding
    var listener: ProgressCallbacks? = null
    /**
     * Zero means no row has been picked yet, and onClick treats it as "nothing to report".
     */
    private var selectedLocationId = 0

    override fun getScreenName(): String? {
        return SettingsScreen.SwitchLocation.screen()
    }

    fun setListenerChecked(listener: ProgressCallbacks) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerScreenBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // On API 28 and later, the top padding is replaced with the cutout's safe inset so the
        // list starts below the cutout. A view not yet attached to a window has no insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val cutout = binding.root.rootWindowInsets?.displayCutout
            if (cutout != null) {
                val topOffset = cutout.safeInsetTop
                binding.root.setPadding(
                    binding.root.paddingLeft,
                    topOffset,
                    binding.root.paddingRight,
                    binding.root.paddingBottom
                )
                binding.root.invalidate()
                binding.root.requestLayout()
            }
        }

        binding.actionButton.setOnClickListener(this)
        // The fragment is passed to the adapter as its CountCallback, which is how row taps reach
        // onCount.
        binding.recyclerView.setAdapter(SelectableAdapter(requireContext(), this))
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        val locations = LocationDao.findAllFromResolver(requireContext())
        val adapter = binding.recyclerView.getAdapter()
        var devicesAdapter: SelectableAdapter? = null
        // getAdapter returns the base adapter type, so the check both narrows it and skips the
        // fill if the adapter is of another kind.
        if (adapter is SelectableAdapter) {
            devicesAdapter = adapter
        }
        devicesAdapter?.let {
            it.items = locations
            // The last location id is used as the starting selection, while selectedLocationId
            // stays 0 until a row is tapped.
            it.selectedPosition = TemperatureHelper.getLastLocationId()
            it.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        if (v === binding.actionButton) {
            // Without a fresh pick the listener is not called, but the screen still closes.
            if (selectedLocationId != 0) {
                listener?.onProgress(selectedLocationId)
            }
            activity?.getSupportFragmentManager()?.popBackStack()
        }
    }

    /**
     * The adapter reports the picked location id through this count callback, and it is kept until
     * the action button is pressed.
     */
    override fun onCount(count: Int) {
        selectedLocationId = count
    }
}
