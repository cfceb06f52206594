/*
 * Shows a dialog list of languages parsed from the bundled locales JSON, sorted by name, and sends
 * the tapped entry's code back. setUpViews returns early with an empty list if the raw text or the
 * parsed result is null. The current locale from the navigation arguments goes to the adapter, and
 * its row is pre-checked. On a tap, the code is stored under "locale" in the saved state of the
 * setup_user back stack entry, found by destination id, and the dialog pops.
 */
package `is`.torratia.canary.fragments.setup.user.locale

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `is`.torratia.canary.R
import `is`.torratia.canary.databinding.FragmentUserLocaleSelectBinding
import `is`.torratia.canary.fragments.HeaderBaseDialogFragment
import `is`.torratia.canary.util.AppUtils
import app.locale.LocaleAdapter
import app.locale.LocaleSelectFragmentArgs
import app.model.device.CountryCode

class LocaleSelectFragment : HeaderBaseDialogFragment<FragmentUserLocaleSelectBinding>() {

    private val args: LocaleSelectFragmentArgs by navArgs()

    private val viewBinding get() = getViewBinding()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserLocaleSelectBinding =
        FragmentUserLocaleSelectBinding::inflate

    private var adapter: LocaleAdapter? = null

    /**
     * Sorted locales; taps index into this by list position, so it must match the adapter's order.
     */
    private var items: List<CountryCode> = listOf()

    override fun setUpViews() {
        val localeText = AppUtils.getRawString(requireContext(), R.raw.locales) ?: return
        val type = object : TypeToken<ArrayList<CountryCode>>() {}.type
        val map = Gson().fromJson<List<CountryCode>?>(localeText, type) ?: return
        items = map
        items = items.sortedWith(LocaleComparator())
        val value = args.locale

        setTitle(R.string.setup_title_language)

        adapter = LocaleAdapter(requireContext(), items, value)

        viewBinding.listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        viewBinding.listView.setOnItemClickListener { parent, view, position, id ->
            onLocaleSelected(parent, view, position, id)
        }
        viewBinding.listView.adapter = adapter

        // Find the value if its already set so we can check it.
        val index = items.indexOfFirst {
            it.code == value
        }
        viewBinding.listView.setItemChecked(index, true)

    }

    private fun onLocaleSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val state = items[position]
        viewBinding.listView.setItemChecked(position, true)

        // getBackStackEntry throws if setup_user is not on the back stack, so this dialog must be
        // opened within that flow.
        val viewModelStoreOwner = findNavController().getBackStackEntry(R.id.setup_user)
        viewModelStoreOwner.savedStateHandle.set("locale", state.code)
        findNavController().popBackStack()
    }
}
