/*
 * Shows the app's installed version on the about screen, read from the package manager when the
 * view is created. It also sets the host header to the about title each time the screen resumes.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `is`.torratia.canary.R

/**
 * The menu's "About" row: the app's name and installed version.
 */
class AboutCanaryFragment : SettingsFragment() {

    override fun getScreenName(): String = "about"

    override fun initViews() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.about_canary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // Flag 0 asks for no extra package data, and a null versionName becomes "" so the format
        // string still fills in.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        view.requireViewById<TextView>(R.id.about_version).text = getString(R.string.about_version, version)
    }

    override fun onResume() {
        super.onResume()
        host.setHeaderTitle(R.string.menu_about)
    }
}
