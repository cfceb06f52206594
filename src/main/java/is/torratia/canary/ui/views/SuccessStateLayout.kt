/*
 * Inflates a single text view and fills it with either a device-online success message or a fixed
 * location success message.
 */
package `is`.torratia.canary.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.TextBinding
import `is`.torratia.canary.R

class SuccessStateLayout(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    var binding: app.databinding.TextBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = app.databinding.TextBinding.inflate(inflater, this, true)
    }

    fun setDeviceOnlineSuccessText(deviceName: String) {
        // Names longer than 14 characters keep their first 14 plus "...", so a 20-character name
        // becomes 17 characters. A name of exactly 14 characters is kept whole.
        val string = if (deviceName.length > 14) {
            val newName = deviceName.take(14) + "..."
            newName
        } else {
            deviceName
        }

        binding.text.text = context.getString(R.string.flame_connecting_success, string)
    }

    fun setLocationSuccessText() {
        binding.text.text = context.getString(R.string.wifi_successfull)
    }
}
