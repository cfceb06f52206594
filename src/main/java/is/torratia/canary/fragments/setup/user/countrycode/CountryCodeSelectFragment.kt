/*
 * Shows a dialog list of country codes parsed from a bundled JSON raw resource, sorted by name,
 * and returns the one the user taps. setUpViews builds the adapter with the current code from the
 * navigation arguments and pre-checks that row. A tap reads the sorted items list by position, so
 * the adapter and items must keep the same order. The chosen code is written under the key
 * "country" to the previous back stack entry's saved state, then the dialog pops itself.
 */
package `is`.torratia.canary.fragments.setup.user.countrycode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import countryselect.CountryCodeAdapter
import countryselect.CountryCodeSelectFragmentArgs
import `is`.torratia.canary.R
import `is`.torratia.canary.databinding.FragmentUserCountryCodeSelectBinding
import `is`.torratia.canary.fragments.HeaderBaseDialogFragment
import `is`.torratia.canary.util.AppUtils
import app.model.device.CountryCode

class CountryCodeSelectFragment : HeaderBaseDialogFragment<FragmentUserCountryCodeSelectBinding>() {

    private val args: CountryCodeSelectFragmentArgs by navArgs()

    private var adapter: CountryCodeAdapter? = null
    /**
     * Parsed and sorted countries; list view positions index straight into this list.
     */
    private var items: List<CountryCode> = emptyList()

    private val viewBinding get() = getViewBinding()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserCountryCodeSelectBinding =
        FragmentUserCountryCodeSelectBinding::inflate

    override fun setUpViews() {
        val countryText = AppUtils.getRawString(context, R.raw.country_codes)
        val type = object : TypeToken<ArrayList<CountryCode>>() {}.type
        items = Gson().fromJson(countryText, type)
        // Sorting happens before the adapter is built, so row positions match indexes here.
        items = items.sortedWith(CountryCodeComparator())
        setTitle(R.string.setup_title_country)

        val value = args.countryCodeValue

        adapter = CountryCodeAdapter(requireContext(), items, value)

        viewBinding.list.choiceMode = ListView.CHOICE_MODE_SINGLE
        viewBinding.list.setOnItemClickListener { parent, view, position, id ->
            onCountrySelected(parent, view, position, id)
        }
        viewBinding.list.adapter = adapter

        // Find the value if its already set so we can check it.
        val index = items.indexOfFirst {
            it.code == value
        }
        viewBinding.list.setItemChecked(index, true)
    }

    private fun onCountrySelected(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        val state = items[position]
        viewBinding.list.setItemChecked(position, true)
        adapter?.selectItem(state)
        val navController = findNavController()
        val previousBackStackEntry = navController.previousBackStackEntry
        // The previous screen reads "country" from its saved state; with no previous entry the
        // value is dropped, but the pop still happens.
        previousBackStackEntry?.savedStateHandle?.set("country", state.code)
        navController.popBackStack()
    }

}
