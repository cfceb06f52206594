/*
 * Runs a staged feedback prompt inside a timeline row. showPromptIfEligible reveals the first
 * stage once. Each button tap changes which row of the panel is visible, records the prompt as
 * answered and then posts a delayed refresh event, starts the in-app review flow or opens a
 * support request. Rows are toggled with INVISIBLE, so hidden stages still take up their layout
 * space.
 */
package app.viewholder

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonPanelBinding3
import app.dialogs.EventBus
import app.dialogs.LocationPromptPrefs
import app.dialogs.SupportLauncher
import app.dialogs.TemperatureHelper
import app.dialogs.ViewAnimations
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task
import events.RefreshEvent
import `is`.torratia.canary.R
import `is`.torratia.canary.ui.BaseActivity
import java.util.concurrent.TimeUnit

class ReviewViewHolder(
        private val activity: BaseActivity,
        private val binding: ButtonPanelBinding3
     ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    init {
        binding.firstButton.setOnClickListener(this)
        binding.messageText.setOnClickListener(this)
        binding.secondButton.setOnClickListener(this)
        binding.buttonSix.setOnClickListener(this)
        binding.thirdButton.setOnClickListener(this)
        binding.buttonSeven.setOnClickListener(this)
    }

    /**
     * Review info is requested asynchronously; the review screen itself is launched only from the
     * completion listener.
     */
    private fun requestInAppReview(context: Context) {
        val reviewManager = ReviewManagerFactory.create(context)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { result ->
            onReviewInfoReceived(reviewManager, context, result)
        }
    }

    /**
     * A failed request is dropped silently. The cast holds for this class's only caller, which
     * passes the BaseActivity.
     */
    private fun onReviewInfoReceived(reviewManager: ReviewManager, context: Context, result: Task<ReviewInfo>) {
        if (result.isSuccessful) {
            val reviewInfo = result.result
            val flow = reviewManager.launchReviewFlow(context as Activity, reviewInfo)
            // The flow's outcome is discarded; nothing here depends on whether a review was left.
            flow.addOnCompleteListener { result ->
                ignoreResult(result)
            }
        }
    }

    private fun ignoreResult(result: Any) {}

    fun showPromptIfEligible() {
        if (!LocationPromptPrefs.isPromptEnabled(activity)) {
            return
        }

        // This setup runs only while wasPromptShown reports false. It records the showing first,
        // then hides the other rows and posts a refresh 10 seconds (10000 ms) later.
        if (!LocationPromptPrefs.wasPromptShown(activity)) {
            LocationPromptPrefs.markPromptShown(activity)
            binding.secondRow.visibility = View.INVISIBLE
            binding.firstRow.visibility = View.INVISIBLE
            binding.rowFour.visibility = View.INVISIBLE
            binding.rowFive.visibility = View.VISIBLE

            EventBus.postDelayed(RefreshEvent(true, TemperatureHelper.getLastLocationId()), TimeUnit.SECONDS.toMillis(10))
        }
    }

    override fun onClick(v: View) {
        when (v) {
            // firstButton and messageText only move from the second row to rowFour or firstRow;
            // the taps that follow on those rows end the prompt.
            binding.firstButton -> {
                binding.secondRow.visibility = View.INVISIBLE
                binding.rowFour.visibility = View.VISIBLE
            }
            binding.messageText -> {
                binding.secondRow.visibility = View.INVISIBLE
                binding.firstRow.visibility = View.VISIBLE
            }
            binding.secondButton -> {
                binding.rowFour.visibility = View.INVISIBLE
                ViewAnimations.overshootIn(binding.rowFive, 500, 0.0f)
                LocationPromptPrefs.markPromptAnswered(activity)

                // Both branches that show rowFive delay the refresh by 3 seconds (3000 ms), after
                // the overshoot animation has started.
                EventBus.postDelayed(RefreshEvent(true, TemperatureHelper.getLastLocationId()), TimeUnit.SECONDS.toMillis(3))
            }
            binding.buttonSix -> {
                requestInAppReview(activity)
                LocationPromptPrefs.markPromptAnswered(activity)
            }
            binding.thirdButton -> {
                binding.firstRow.visibility = View.INVISIBLE
                ViewAnimations.overshootIn(binding.rowFive, 500, 0.0f)
                LocationPromptPrefs.markPromptAnswered(activity)

                EventBus.postDelayed(RefreshEvent(true, TemperatureHelper.getLastLocationId()), TimeUnit.SECONDS.toMillis(3))
            }
            binding.buttonSeven -> {
                LocationPromptPrefs.markPromptAnswered(activity)
                SupportLauncher.showSupportRequest(activity, null, activity.getString(R.string.feedback), "app_feedback")
            }
        }
    }
}
