package `is`.torratia.canary.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.cards.ReadingViewModel
import app.dialogs.TemperatureHelper
import app.model.Reading
import app.repository2.ReadingsRepositoryImpl
import app.viewmodels.ReadingViewModelFactory
import `is`.torratia.canary.R
import java.text.DecimalFormat

/**
 * A device's home health: its latest temperature, humidity and air-quality readings, opened over
 * the dashboard (DashboardFragment, BaseActivity.openHealthData) with the device's resource URI
 * and name. Reading types: 1 humidity (percent), 2 temperature (°C), 3 air quality.
 */
class HomeHealthDataFragment : Fragment() {

    private lateinit var viewModel: ReadingViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_health_data, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val deviceUri = requireArguments().getString(ARG_DEVICE_URI) ?: ""
        view.requireViewById<TextView>(R.id.home_health_title).text = requireArguments().getString(ARG_DEVICE_NAME)
        view.requireViewById<View>(R.id.home_health_close).setOnClickListener { parentFragmentManager.popBackStack() }
        // Clicks must not reach the screen below this one.
        view.isClickable = true

        viewModel = ViewModelProvider(this, ReadingViewModelFactory(requireContext()))[ReadingViewModel::class.java]
        val reloads = listOf(
            show(deviceUri, TYPE_TEMPERATURE, view.requireViewById(R.id.home_health_temperature)) {
                DecimalFormat("#,##0").format(TemperatureHelper.toPreferredUnit(it.toDouble())) + "\u00B0"
            },
            show(deviceUri, TYPE_HUMIDITY, view.requireViewById(R.id.home_health_humidity)) {
                DecimalFormat("#,##0").format(it.toDouble()) + "%"
            },
            show(deviceUri, TYPE_AIR_QUALITY, view.requireViewById(R.id.home_health_air_quality)) {
                DecimalFormat("0.00").format(it.toDouble())
            })
        // The camera's readings are fetched from the server, as the dashboard's device card does,
        // and read again once stored.
        ReadingsRepositoryImpl.getInstance(requireContext().applicationContext).generateReport(deviceUri)
            .observe(viewLifecycleOwner) { reloads.forEach { it() } }
    }

    /** Shows the newest stored reading of the type; returns the call that reads it again. */
    private fun show(deviceUri: String, type: Int, textView: TextView, format: (Number) -> String): () -> Unit {
        val reading = MutableLiveData<Reading>()
        reading.observe(viewLifecycleOwner) { value ->
            // With none stored, the database posts a Reading of no device.
            textView.text = if (value == null || value.deviceUri.isEmpty()) getString(R.string.home_health_no_reading) else format(value.value)
        }
        val load = { viewModel.loadReading(deviceUri, type, reading) }
        load()
        return load
    }

    companion object {
        const val ARG_DEVICE_URI = "device_uri"
        const val ARG_DEVICE_NAME = "device_name"
        // As DeviceDetailViewModel's READING_ types, whose device card shows humidity in percent.
        const val TYPE_HUMIDITY = 1
        const val TYPE_TEMPERATURE = 2
        const val TYPE_AIR_QUALITY = 3

        @JvmStatic
        fun newInstance(deviceUri: String?, deviceName: String?) = HomeHealthDataFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_DEVICE_URI, deviceUri)
                putString(ARG_DEVICE_NAME, deviceName)
            }
        }
    }
}
