/*
 * Shows a single action screen in the setup flow. Tapping its action button hands control to the
 * navigator with this class and FlowStep.First. Nothing happens if no navigator has been assigned.
 */
package `is`.torratia.canary.fragments.setup.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapters.FlowNavigator
import app.adapters.FlowNavigator.StepListener.FlowStep
import app.databinding.ActionBinding

class OTAHomeModeFragment: Fragment(), View.OnClickListener {
    private lateinit var binding: ActionBinding
    var navigator: FlowNavigator.StepListener? = null

    override fun onClick(v: View?) {
        when (v) {
            // Views are compared by identity, so only taps on the bound action button navigate.
            binding.actionButton -> navigator?.navigateTo(OTAHomeModeFragment::class.java, FlowStep.First)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActionBinding.inflateView(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener(this)
    }

}
