/*
 * Shows a help screen with a list of help topics picked by the navigation argument's type, a title
 * row that launches support, and a footer row that opens the app's help page. setUpViews asks the
 * view model for the tags matching args.type and hands them to a TagAdapter. The adapter's click
 * callback turns the tapped tag's url string resource into text and passes it to
 * SupportLauncher.openUrl.
 */
package `is`.torratia.canary.fragments.get_help

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialogs.OfferUtil.CANARY_HELP
import app.dialogs.SupportLauncher
import dagger.hilt.android.AndroidEntryPoint
import `is`.torratia.canary.R
import `is`.torratia.canary.databinding.FragmentGetHelpBinding

@AndroidEntryPoint
class GetHelpFragment : ListHeaderFragment<FragmentGetHelpBinding>() {

    val viewModel: GetHelpViewModel by viewModels()
    /**
     * Lazy, so requireArguments is first called when setUpViews reads it; fromBundle throws if
     * "type" is missing or null.
     */
    private val args by lazy { GetHelpFragmentArgs.fromBundle(requireArguments()) }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGetHelpBinding get() = FragmentGetHelpBinding::inflate

    override fun setUpViews() {
        setTitle(R.string.aboutAndSupport_getHelp)
        binding.footerView.setOnClickListener { onHelpClick(binding.footerView) }
        binding.titleView.setOnClickListener { onSupportClick(binding.titleView) }
        val tagAdapter = TagAdapter(viewModel.getTags(args.type))
        binding.recyclerView.adapter = tagAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        tagAdapter.setOnTagClickListener(object : TagAdapter.OnTagClickListener {
            override fun onTagClick(tag: HelpTag) {
                // tag.url is a string resource id rather than the address itself, so it is
                // resolved through getString before opening.
                openUrl(getString(tag.url))
            }
        })
    }

    private fun onSupportClick(view: View) {
        SupportLauncher.launchSupport(activity, null)
    }

    private fun onHelpClick(view: View) {
        openUrl(CANARY_HELP(requireContext()))
    }

    private fun openUrl(url: String) {
        SupportLauncher.openUrl(context, url)

    }

    enum class GetHelpType { mfa }

    /**
     * Both fields hold string resource ids: labelRes is the text shown in the row, and url
     * resolves to the address opened on click.
     */
    class HelpTag(
        @StringRes var labelRes: Int,
        @StringRes var url: Int
    )
}
