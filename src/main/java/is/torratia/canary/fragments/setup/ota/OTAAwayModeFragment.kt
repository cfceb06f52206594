/*
 * Shows a one-button screen in the OTA setup flow. The fragment registers itself as the button's
 * click listener in onViewCreated. When the button is pressed, it reports the First step to
 * whatever StepListener the host assigned to navigator.
 */
package `is`.torratia.canary.fragments.setup.ota

import app.adapters.FlowNavigator.StepListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ButtonImageBinding

class OTAAwayModeFragment : Fragment(), View.OnClickListener  {

    /**
     * Assigned by the host flow; while it is null, pressing the button does nothing.
     */
    var navigator: StepListener? = null

    private lateinit var binding: ButtonImageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            button.setOnClickListener(this@OTAAwayModeFragment)
        }
    }

    override fun onClick(v: View?) {
        // Only the bound button triggers navigation, since this fragment is not registered as a
        // listener on any other view.
        if (v == binding.button) {
            navigator?.navigateTo(
                OTAAwayModeFragment::class.java,
                StepListener.FlowStep.First
            )
        }
    }

}
