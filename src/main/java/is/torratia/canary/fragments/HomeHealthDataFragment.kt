package `is`.torratia.canary.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.model.Reading
import `is`.torratia.canary.R
import services.database.ReadingDatabaseService

/**
 * A device's home health: the latest temperature, humidity and air-quality readings stored for
 * it. Opened from the dashboard's home-health card (and a home-health notification) with the
 * device's resource URI and name.
 */
class HomeHealthDataFragment : Fragment() {

    companion object {
        /** Sensor types of the readings shown, in the order shown. */
        val SENSOR_TYPES = intArrayOf(1, 2, 3)

        @JvmStatic
        fun newInstance(deviceUri: String?, deviceName: String?): HomeHealthDataFragment {
            return HomeHealthDataFragment().apply {
                arguments = Bundle().apply {
                    putString("device_uri", deviceUri)
                    putString("device_name", deviceName)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        root.isClickable = true
        val title = TextView(context)
        title.text = requireArguments().getString("device_name") ?: getString(R.string.home_health_title)
        root.addView(title)
        val deviceUri = requireArguments().getString("device_uri") ?: ""
        val labels = intArrayOf(R.string.home_health_temperature, R.string.home_health_humidity, R.string.home_health_air_quality)
        SENSOR_TYPES.forEachIndexed { index, sensorType ->
            val row = TextView(context)
            row.text = getString(labels[index], "–")
            root.addView(row)
            val reading = MutableLiveData<Reading>()
            reading.observe(viewLifecycleOwner) {
                row.text = getString(labels[index], String.format("%.1f", it.value))
            }
            ReadingDatabaseService.getLatestReadingLiveData(context, deviceUri, sensorType, reading)
        }
        return root
    }
}
