/*
 * Shows the "almost done" setup screen. Its single button reports the First step to the flow's
 * StepListener through a method reference instead of by implementing OnClickListener.
 */
package `is`.torratia.canary.fragments.setup.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapters.FlowNavigator.StepListener
import app.databinding.ActionButtonBinding

class SetupAlmostDoneFragment : Fragment() {

    private lateinit var binding: ActionButtonBinding

    var listener: StepListener? = null

    /**
     * The signature takes a View so that it fits View.OnClickListener and can be passed as a
     * reference in onViewCreated.
     */
    private fun onNextClicked(view: View) {
        listener?.navigateTo(
            destination = SetupAlmostDoneFragment::class.java,
            step = StepListener.FlowStep.First,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        binding = ActionButtonBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        // Tapping does nothing if no listener has been set.
        binding.button.setOnClickListener(::onNextClicked)
    }

}
