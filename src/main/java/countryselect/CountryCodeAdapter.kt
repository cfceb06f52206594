package countryselect

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import app.model.device.CountryCode

/**
 * The sign-up country list: one single-choice row a country, "name (dial code)"; the row of the
 * selected code is checked.
 */
class CountryCodeAdapter(
    context: Context,
    objects: List<CountryCode>,
    var code: String
) : ArrayAdapter<CountryCode>(context, android.R.layout.simple_list_item_single_choice, objects) {

    fun selectItem(country: CountryCode) {
        code = country.code
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = super.getView(position, convertView, parent) as CheckedTextView
        val item = getItem(position)
        row.text = "${item?.name} (${item?.dialCode})"
        row.isChecked = item?.code == code
        return row
    }
}
