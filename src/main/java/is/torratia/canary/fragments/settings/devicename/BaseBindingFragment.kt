package `is`.torratia.canary.fragments.settings.devicename

import androidx.viewbinding.ViewBinding
import `is`.torratia.canary.fragments.HeaderBaseFragment

/**
 * A header screen over a view binding (HeaderBaseFragment) whose analytics name comes from
 * screenName().
 */
abstract class BaseBindingFragment<VB : ViewBinding> : HeaderBaseFragment<VB>() {

    abstract fun screenName(): String

    override fun getScreenName(): String = screenName()
}
