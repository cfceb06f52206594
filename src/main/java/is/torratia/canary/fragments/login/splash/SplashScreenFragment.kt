/*
 * Shows the three-button start screen and routes each button. The negative one opens the
 * preferences activity with a slide-up animation, the neutral one follows the login action, and
 * the positive one, whose label is spanned text, follows the setup action. The binding is set in
 * onCreateView and must exist before onViewCreated wires the listeners.
 */
package `is`.torratia.canary.fragments.login.splash

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import app.dialogs.SpanUtils
import app.databinding.ThreeButtonBinding

import com.safedk.android.utils.Logger

import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.setup.SetUpBaseFragment
import `is`.torratia.canary.ui.MyPreferencesActivity

class SplashScreenFragment : SetUpBaseFragment() {
    /**
     * Assigned in onCreateView, and reading it before that throws.
     */
    private lateinit var binding: ThreeButtonBinding

    override fun getScreenName() = "get_started"

    override fun onGetHelpClicked() {
    }

    private fun navigateToGetHelp(view: View) {
        findNavController().navigate(SplashScreenDirections.toSetupAction())
    }

    private fun openPreferences(view: View) {
        startFragmentActivity(this, Intent(
                activity,
                MyPreferencesActivity::class.java
        ))
        // Runs after the start request, so the new activity pulls up from the bottom while this
        // one stays in place.
        activity?.overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.stay)
    }

    private fun navigateToSetup(view: View) {
        findNavController().navigate(SplashScreenDirections.toLoginAction())
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = ThreeButtonBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.negativeButton.setOnClickListener { openPreferences(it) }
        binding.neutralButton.setOnClickListener { navigateToSetup(it) }
        binding.positiveButton.setOnClickListener { navigateToGetHelp(it) }
        // BufferType.SPANNABLE keeps the styling spans built from the two string resources.
        binding.positiveButton.setText(
                SpanUtils.buildSpannedText(
                        context,
                        R.string.course_trouble_connecting_bold,
                        R.string.subtitle_help
                ),
                TextView.BufferType.SPANNABLE
        )
    }

    companion object {
        @JvmStatic
        fun startFragmentActivity(fragment: Fragment, intent: Intent?) {
            // Logs a fixed line first, so the entry appears even when a null intent makes the call
            // return without starting anything.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
