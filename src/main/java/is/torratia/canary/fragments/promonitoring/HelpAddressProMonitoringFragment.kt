/*
 * Shows a dialog with the stored address of one location, looked up by the id given to
 * newInstance. onViewCreated reads that id, loads the LocationModel through LocationDao and fills
 * the labels in bindAddress. The action button dismisses the dialog.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import app.api.model.LocationModel
import app.databinding.TextStatsBinding
import services.database.LocationDao
import `is`.torratia.canary.R
import kotlin.properties.Delegates

class HelpAddressProMonitoringFragment : AppCompatDialogFragment(), View.OnClickListener {

    lateinit var binding: TextStatsBinding

    /**
     * Delegates.notNull throws IllegalStateException if this is read before onViewCreated assigns
     * it.
     */
    private var locationId: Int by Delegates.notNull()

    private var location: LocationModel? = null

    companion object {
        fun newInstance(locationId: Int): HelpAddressProMonitoringFragment {
            val fragment = HelpAddressProMonitoringFragment()

            val args = Bundle()
            args.putInt("location_id", locationId)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Every line ends with a comma except the last, where state and zip share the fourth label:
     * for example, state "ST" and zip "12345" give "ST,12345". When location is null, each
     * template prints "null" in place of the value.
     */
    private fun bindAddress() {
        binding.firstLabel.text = "${location?.name},"
        binding.secondLabel.text = "${location?.address},"

        val address2 = location?.address2

        // The second address line (the binding's fifth label) is hidden when it is null, empty or whitespace only.
        if (address2.isNullOrBlank()) {
            binding.fifthLabel.visibility = View.GONE
        }
        else {
            // The label is not made visible here, so in this branch it keeps whatever visibility
            // its layout gives it.
            binding.fifthLabel.text = "${location?.address2},"
        }

        binding.thirdLabel.text = "${location?.city},"
        binding.fourthLabel.text = "${location?.state},${location?.zip}"
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.actionButton -> {
                dialog?.dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TextStatsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        locationId = requireArguments().getInt("location_id")
        // The lookup result may be null, and bindAddress tolerates that through its safe calls.
        location = LocationDao.findByIdWithContext(context, locationId)

        binding.actionButton.setOnClickListener(this)
        bindAddress()
    }
}
