/*
 * Offers three tutorial entries from settings, each logged as an Analytics "tutorials" event with
 * the last location id. Two of them only schedule tutorial steps with TutorialNavigator and then
 * finish the hosting activity. The third opens the pro monitoring tour inside this same settings
 * flow instead.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import app.databinding.EditTextsBinding
import app.dialogs.TemperatureHelper
import screens.SettingsScreen
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.tutorials.ProMonitoringTourFragment
import `is`.torratia.canary.util.TutorialNavigator

class TutorialsHelpFragment : SettingsFragment(), View.OnClickListener {
    private lateinit var binding: EditTextsBinding

    override fun getScreenName(): String? {
        return SettingsScreen.Tutorials.screen()
    }

    override fun onClick(v: View) {
        if (v === binding.secondaryInput) {
            Analytics.logEvent(
                "tutorials",
                "navigation", null, null,
                TemperatureHelper.getLastLocationId(),
                null
            )

            // The tutorial is only scheduled here, not shown, and the activity is finished right
            // after.
            TutorialNavigator.scheduleTutorial(TutorialNavigator.TutorialStep.HOME, true)
            activity?.finish()
        } else if (v === binding.tertiaryInput) {
            Analytics.logEvent(
                "tutorials",
                "timeline", null, null,
                TemperatureHelper.getLastLocationId(),
                null
            )
            // Three steps are queued in this order as a single call rather than three separate
            // scheduleTutorial calls.
            TutorialNavigator.scheduleTutorials(
                arrayOf(
                    TutorialNavigator.TutorialStep.TIMELINE,
                    TutorialNavigator.TutorialStep.TIMELINE_FILTER,
                    TutorialNavigator.TutorialStep.ENTRY_MORE_OPTIONS
                ),
                true
            )
            activity?.finish()
        } else if (v === binding.primaryInput) {
            Analytics.logEvent(
                "tutorials",
                "pro_mon", null, null,
                TemperatureHelper.getLastLocationId(),
                null
            )
            // This one stays inside the activity, so the activity is not finished, unlike the
            // other two options.
            addFragment(ProMonitoringTourFragment(), 1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditTextsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        host.showHeaderButton(false)
        host.setHeaderTitle(R.string.tutorials)
        host.setHeaderVisibility(View.VISIBLE)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.secondaryInput.setOnClickListener(this)
        binding.tertiaryInput.setOnClickListener(this)
        binding.primaryInput.setOnClickListener(this)
    }

    override fun initViews() {}
}
