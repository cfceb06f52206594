/*
 * Feeds CountryCode items to a drop-down, showing each name in a CustomBaseView row, and remembers
 * the chosen code and name, which selectItem sets together before refreshing the list.
 */
package app.locale

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import app.model.device.CountryCode
import `is`.torratia.canary.R
import `is`.torratia.canary.ui.views.CustomBaseView

class LocaleAdapter(
    private val context: Context,
    objects: List<CountryCode>,
    var code: String
) : ArrayAdapter<CountryCode>(
    context,
    0,
    objects
) {

    var selectedName: String? = null
        private set

    fun selectItem(code: CountryCode) {
        this.code = code.code
        selectedName = code.name
        notifyDataSetChanged()
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Reuses convertView when given, else inflates drop_down_simple_item unattached so the
        // parent list attaches it.
        val baseView =
            convertView ?: (ContextCompat.getSystemService(
                context,
                LayoutInflater::class.java
            )!!).inflate(
                R.layout.drop_down_simple_item,
                parent,
                false
            )

        // The cast throws unless the layout's root is a CustomBaseView.
        val customView = baseView as CustomBaseView

        // A null item leaves the row's text empty.
        val item = getItem(position)
        customView.textView.text = item?.name

        return customView
    }
}
