/*
 * Shows a setup screen whose Continue path depends on the device's subscription. The
 * fragment-scoped DeviceDetailViewModel receives the device id from the arguments. Its
 * subscription LiveData feeds onSelectionChanged, which keeps only the premium service profile. A
 * button tap sends the StepListener the First step when a profile is present and the Second step
 * when it is not.
 */
package `is`.torratia.canary.fragments.setup.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.adapters.FlowNavigator.StepListener
import app.billing.Subscription2
import app.billing.Subscription
import app.cards.DeviceDetailViewModel
import app.databinding.ButtonImageBinding2
import app.dialogs.ViewModelFactories

class OTAMaskingFragment : Fragment(), View.OnClickListener {

    var listener: StepListener? = null
    /**
     * Null both before the subscription first arrives and when it has no premium profile, and both
     * cases lead to the Second step.
     */
    var selection: Subscription? = null

    private lateinit var deviceViewModel: DeviceDetailViewModel
    private lateinit var binding: ButtonImageBinding2

    private fun onSelectionChanged(subscription: Subscription2?) {
        // A null subscription clears the selection too, so a later tap goes to Second.
        selection = subscription?.premiumServiceProfile
    }

    override fun onClick(v: View?) {
        // Taps can arrive before the view model has delivered anything, and those also take the
        // Second branch.
        if (v === binding.button) {
            // The flow branches on whether a service profile is present.
            if (selection != null) {
                listener?.navigateTo(OTAMaskingFragment::class.java, StepListener.FlowStep.First)
            } else {
                listener?.navigateTo(OTAMaskingFragment::class.java, StepListener.FlowStep.Second)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        binding = ButtonImageBinding2.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        // The click listener is attached before the view model is wired, so an immediate tap finds
        // selection still null.
        binding.button.setOnClickListener(this)

        val factory = ViewModelFactories.getViewModelFactory(requireContext())
        deviceViewModel = ViewModelProvider(this, factory).get(DeviceDetailViewModel::class.java)
        // If arguments exist but lack the key, the default given here is used instead of null; if
        // there are no arguments at all, the value is null.
        deviceViewModel.devicesUUID.value = arguments?.getString(DEVICE_UUID, "")
        deviceViewModel.subscription.observe(viewLifecycleOwner, ::onSelectionChanged)
    }

    companion object {

        private const val DEVICE_UUID = "uuid"

        @JvmStatic
        fun newInstance(uuid: String): OTAMaskingFragment {
            return OTAMaskingFragment().apply {
                arguments = Bundle().apply {
                    putString(DEVICE_UUID, uuid)
                }
            }
        }

    }

}
