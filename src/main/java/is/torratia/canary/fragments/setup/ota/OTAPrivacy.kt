/*
 * Shows a one-button privacy screen in the setup flow. A tap on its button reports the First step
 * to the StepListener. The binding is created in onCreateView, and onViewCreated and onClick
 * depend on it.
 */
package `is`.torratia.canary.fragments.setup.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapters.FlowNavigator.StepListener
import app.databinding.ImageButtonBinding

class OTAPrivacy : Fragment(), View.OnClickListener {

    private lateinit var binding: ImageButtonBinding

    /**
     * Assigned by the flow; when it is null, a tap is ignored.
     */
    var listener: StepListener? = null

    override fun onClick(v: View?) {
        if (v === binding.button) {
            listener?.navigateTo(
                destination = OTAPrivacy::class.java,
                step = StepListener.FlowStep.First,
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        // Passing false means the layout is not attached to the parent here; the fragment manager
        // attaches the returned root itself.
        binding = ImageButtonBinding.inflateWithParent(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        binding.button.setOnClickListener(this)
    }

}
