package `is`.torratia.canary.fragments.get_help

import androidx.viewbinding.ViewBinding

/**
 * A header sheet whose content is a list (the help topics): the Hilt base, with the content's
 * binding under the name the list screens use.
 */
abstract class ListHeaderFragment<VB : ViewBinding> : Hilt_GetHelpFragment<VB>() {

    protected val binding: VB
        get() = getViewBinding()
}
