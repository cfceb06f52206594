/*
 * Final setup screen that hides the header and, three seconds later, restarts the app at
 * MainActivity in a new, cleared task. The delay is posted in onStart and removed in onStop.
 * Leaving the screen before it fires skips the launch, and coming back starts a fresh 3000 ms
 * wait.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.safedk.android.utils.Logger
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.ui.MainActivity

class DoneProSetupFragment : SettingsFragment() {

    /**
     * Bound to the looper of the thread that constructs the fragment, which is where
     * launchRunnable runs.
     */
    private val launchHandler = Handler()
    /**
     * One runnable instance per fragment, so removeCallbacks in onStop cancels exactly what
     * onStart posted.
     */
    private val launchRunnable = Runnable { launchMainActivity(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_done_pro_setup, container, false)
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun onStart() {
        super.onStart()
        fragmentStack.setHeaderVisible(false)

        launchHandler.postDelayed(launchRunnable, 3000)
    }

    override fun onStop() {
        launchHandler.removeCallbacks(launchRunnable)
        super.onStop()
    }

    override fun showHelp() {}

    override fun initViews() {}

    companion object {
        private fun launchMainActivity(fragment: DoneProSetupFragment) {
            val intent = Intent(fragment.context, MainActivity::class.java).apply {
                // CLEAR_TASK together with NEW_TASK finishes the current task's activities, so
                // back navigation cannot return to the setup screens.
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            safeStartActivity(fragment, intent)
        }

        // Logs the call and starts the activity only when an intent is given
        @JvmStatic
        fun safeStartActivity(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
