/*
 * Maps a help screen type to the fixed, ordered list of label and url resource pairs shown for it.
 * The class holds no state, and Hilt supplies it through the @Inject constructor.
 */
package `is`.torratia.canary.fragments.get_help

import androidx.lifecycle.ViewModel
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.get_help.GetHelpFragment.GetHelpType
import `is`.torratia.canary.fragments.get_help.GetHelpFragment.HelpTag
import javax.inject.Inject

class GetHelpViewModel @Inject constructor() : ViewModel() {

    fun getTags(
        type: GetHelpType
    ) = when (type) {
        // Because the when is used as an expression, it must cover every GetHelpType, so a new
        // enum value won't compile until it gets a list here.
        GetHelpType.mfa -> listOf(
            HelpTag(R.string.verification_how_works, R.string.url_why_mfa),
            HelpTag(R.string.verification_trouble, R.string.url_mfa_issue),
            HelpTag(R.string.aboutAndSupport_submitTicket, R.string.aboutAndSupport_supportLink)
        )
    }
}
