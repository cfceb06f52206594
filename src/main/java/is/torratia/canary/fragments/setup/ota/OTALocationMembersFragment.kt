/*
 * Shows a one-button setup screen. When that button is tapped, it tells the flow's StepListener
 * that this screen finished with the First step. The binding is created in onCreateView and used
 * by onViewCreated and onClick, so the view has to exist before either of those runs.
 */
package `is`.torratia.canary.fragments.setup.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapters.FlowNavigator.StepListener
import app.databinding.SingleButtonBinding

class OTALocationMembersFragment : Fragment(), View.OnClickListener {

    private lateinit var binding: SingleButtonBinding

    /**
     * The flow sets this from outside; while it is null, taps on the button do nothing.
     */
    var listener: StepListener? = null

    override fun onClick(v: View?) {
        // Matches by identity against this screen's own button, which is the only view that gets
        // this listener.
        if (v === binding.button) {
            listener?.navigateTo(
                destination = OTALocationMembersFragment::class.java,
                step = StepListener.FlowStep.First,
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        binding = SingleButtonBinding.inflateView(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        binding.button.setOnClickListener(this)

    }

}
