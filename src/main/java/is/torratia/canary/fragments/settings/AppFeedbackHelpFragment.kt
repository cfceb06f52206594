/*
 * A settings screen offering three feedback options, each row handled in onClick. The third and
 * first fields log a screen to SnowplowTracker and open a support request with a localized title
 * and a fixed tag, for a feature request and a bug report respectively. The second field pushes
 * SubmitAppFeedbackFragment. onResume sets the header title, button visibility and action type.
 */
package `is`.torratia.canary.fragments.settings

import app.analytics.SnowplowTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.EditFieldsBinding
import app.dialogs.SupportLauncher
import `is`.torratia.canary.R
import screens.SettingsScreen

class AppFeedbackHelpFragment : SettingsFragment(), View.OnClickListener {
    private lateinit var binding: EditFieldsBinding

    public override fun getScreenName(): String {
        return SettingsScreen.AppFeedback.screen()
    }

    public override fun initViews() {
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This one listener serves all three rows, and onClick tells them apart by comparing the
        // clicked view.
        binding.thirdField.setOnClickListener(this)
        binding.firstField.setOnClickListener(this)
        binding.secondField.setOnClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EditFieldsBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    public override fun onResume() {
        super.onResume()

        // These header settings run on every resume, so they are applied again when the user
        // returns to this screen.
        fragmentNavigator.setHeaderButtonVisible(false)
        fragmentNavigator.setHeaderTitle(R.string.profile_menu_feedback_help)
        fragmentNavigator.setHeaderActionType(0)
    }



    public override fun onClick(v: View) {
        // A view that matches none of the three fields is ignored.
        if (v == binding.thirdField) {
            SnowplowTracker.trackScreen(SettingsScreen.FeatureRequest)
            SupportLauncher.showSupportRequest(getActivity(), null, getActivity()?.getString(R.string.profile_feature_request), "mobile_feature_request")
        } else if (v == binding.firstField) {
            SnowplowTracker.trackScreen(SettingsScreen.ReportABug)
            SupportLauncher.showSupportRequest(getActivity(), null, getActivity()?.getString(R.string.profile_report_a_bug), "mobile_bug_report")
        } else if (v == binding.secondField) {
            // The pushed fragment is added with 1 as its second argument.
            addFragment(SubmitAppFeedbackFragment(), 1)
        }
    }
}
