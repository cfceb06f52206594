/*
 * Shows a location's mode settings: a switch that turns night mode on or off, and three rows that
 * each open the configuration screen for one mode. The location id comes from the fragment
 * arguments, is copied into the view model in onViewCreated and is passed on when a mode row is
 * clicked. Switch changes go to the view model, and the fragment observes the result so that a
 * failed update flips the switch back. The arguments must hold "location_id" before the view is
 * created, which newInstance ensures.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ModesSettingsBinding
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.viewmodel.ModesSettingsViewModel

@AndroidEntryPoint
class ModeSettingsFragment :
    Hilt_ModeSettingsFragment(),
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Set from the arguments in onViewCreated and 0 until then; getInt also gives 0 when the key
     * is missing.
     */
    private var locationId: Int = 0

    private val viewModel: ModesSettingsViewModel by viewModels()
    private lateinit var binding: ModesSettingsBinding

    override fun getScreenName() = "location_mode_settings"

    /**
     * A click anywhere on the container flips the switch, which then fires onCheckedChanged like a
     * direct tap; the clicked view is not used.
     */
    private fun toggleSwitch(view: View) {
        binding.enabledSwitch.toggle()
    }

    override fun initViews() {
        removeFragment(GetHelpFragment.create(GetHelpFragment.GetHelpType.GET_HELP_TYPE_MODES))
    }

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Each change starts a new observation tied to the view lifecycle, so it stops when the
        // view is destroyed. The revert toggle runs without this listener, so it sends nothing.
        viewModel.updateNightModeEnabled(isChecked).observe(viewLifecycleOwner, Observer {
            // Revert the switch when the update failed
            if (it.isFailure) {
                button?.setOnCheckedChangeListener(null)
                button?.toggle()
                // Reattached so that later changes made by the user are sent to the view model
                // again.
                button?.setOnCheckedChangeListener(this)
            }
        })
    }

    override fun onClick(view: View) {
        // Maps the clicked row to a mode name. For example, a click on codeInput opens the
        // configuration screen for "night", and any other view returns without adding a fragment.
        val mode = when (view) {
            binding.nameInput -> "home"
            binding.addressInput -> "away"
            binding.codeInput -> "night"
            else -> return
        }
        addFragment(ConfigureModeSettingsFragment.newInstance(locationId, mode), 1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ModesSettingsBinding.inflate(inflater, container, false)
        // Lets data-binding expressions in the layout observe LiveData held by the view model.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        host.setHeaderIsLoading()
    }

    override fun onResume() {
        super.onResume()
        host.setWhiteStatusBar(true)
        host.setHeaderTitle(R.string.title_modes)
        host.hideActionMode()
        host.showHeader(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        locationId = requireArguments().getInt("location_id")
        // The id goes into the view model before the view model is attached to the binding on the
        // next line.
        viewModel.locationId.value = locationId
        binding.viewModel = viewModel

        binding.enabledSwitch.setOnCheckedChangeListener(this)
        binding.container.setOnClickListener { this.toggleSwitch(it) }
        binding.nameInput.setOnClickListener(this)
        binding.addressInput.setOnClickListener(this)
        binding.codeInput.setOnClickListener(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(locationId: Int) = ModeSettingsFragment().apply {
            arguments = Bundle().apply {
                putInt("location_id", locationId)
            }
        }
    }
}
