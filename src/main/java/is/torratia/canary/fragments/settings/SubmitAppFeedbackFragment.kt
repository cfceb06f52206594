/*
 * Shows an app-feedback screen with three choices and routes each one to a different follow-up.
 * The love choice asks Play Core for a review token and then launches the in-app review flow. The
 * satisfied and unsatisfied choices open a DialogFactory dialog instead. Every branch logs an
 * Analytics "feedback" event tagged with the last location id before acting. Most endings pop the
 * back stack, so the screen closes itself once the user has answered. The dialog listeners are
 * lateinit fields, so onViewCreated must have run before any click reaches onClick.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task
import app.databinding.RadioGroupBinding3
import app.dialogs.DialogFactory
import app.dialogs.SupportLauncher
import app.dialogs.TemperatureHelper
import `is`.torratia.canary.R
import screens.SettingsScreen

class SubmitAppFeedbackFragment : SettingsFragment(), View.OnClickListener {
    private lateinit var binding: RadioGroupBinding3
    /**
     * Assigned in onViewCreated, which runs before any option can be clicked, so onClick never
     * reads these before they are set.
     */
    private lateinit var satisfiedAction: View.OnClickListener
    private lateinit var unSatisfiedAction: View.OnClickListener
    private lateinit var mayBeLater: View.OnClickListener

    private fun requestReview() {
        val reviewManager = ReviewManagerFactory.create(requireContext())
        val task = reviewManager.requestReviewFlow()
        // The request is asynchronous, so by the time this runs the fragment may already have left
        // the screen.
        task.addOnCompleteListener { task1 ->
            onReviewTaskComplete(reviewManager, task1)
        }
    }

    private fun onReviewTaskComplete(
        reviewManager: ReviewManager,
        task: Task<ReviewInfo>
    ) {
        // requireActivity and parentFragmentManager below throw once the fragment is detached, so
        // a late callback is ignored.
        if (!isAdded) return
        if (task.isSuccessful) {
            val reviewInfo: ReviewInfo = task.result

            val flow = reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
            flow.addOnCompleteListener { task1 ->
                onReviewFlowFinished(task1)
            }
        } else {
            // With no ReviewInfo there is nothing to launch, so the screen just closes.
            parentFragmentManager.popBackStack()
        }
    }

    private fun onReviewFlowFinished(it: Task<Void>) {
        // The task result is not inspected, so the screen closes whether or not a review was left.
        parentFragmentManager.popBackStack()
    }

    private fun dismissSatisfied(view: View) {
        activity?.getSupportFragmentManager()?.popBackStack()
    }

    private fun sendUnsatisfiedFeedback(view: View) {
        // Logs the send choice before handing off to the support form, so the event is recorded
        // even if the form never appears.
        Analytics.logEvent(
            "feedback",
            "unsatisfied_send_feedback",
            null,
            null,
            TemperatureHelper.getLastLocationId(),
            null
        )
        // The fixed "mobile_app_feedback" tag goes with the subject string, so these requests can
        // be told apart from other support requests.
        SupportLauncher.showSupportRequest(
            activity,
            null,
            activity?.getString(R.string.support_form_subject_mobile_app_feedback),
            "mobile_app_feedback"
        )
    }

    private fun dismissUnsatisfied(view: View) {
        Analytics.logEvent(
            "feedback",
            "unsatisfied_dismiss",
            null,
            null,
            TemperatureHelper.getLastLocationId(),
            null
        )
        activity?.getSupportFragmentManager()?.popBackStack()
    }

    override fun getScreenName(): String? {
        return SettingsScreen.SendAppFeedback.screen()
    }

    override fun onClick(v: View?) {
        // Views are compared by identity, and each branch first checks the matching option in
        // optionGroup so the selection matches the tapped view.
        if (v === binding.optionTwo) {
            binding.optionGroup.check(R.id.option_two_2)
            Analytics.logEvent(
                "feedback",
                "satisfied",
                null,
                null,
                TemperatureHelper.getLastLocationId(),
                null
            )
            // Only satisfiedAction is passed, with null as the second listener, and empty strings
            // fill the unused text slots.
            DialogFactory.showSimpleDialog(
                requireContext(), satisfiedAction, null,
                getString(R.string.feedback_requested),
                "",
                getString(R.string.cancel),
                ""
            )
        } else if (v === binding.optionThree) {
            binding.optionGroup.check(R.id.option_three_2)
            Analytics.logEvent(
                "feedback",
                "unsatisfied",
                null,
                null,
                TemperatureHelper.getLastLocationId(),
                null
            )
            // This dialog gets both listeners: unSatisfiedAction opens the support form and
            // mayBeLater logs a dismiss and closes the screen.
            DialogFactory.showSimpleDialog(
                requireContext(), unSatisfiedAction, mayBeLater,
                getString(R.string.unsatisfied_question),
                getString(R.string.unsatisfied_statement),
                getString(R.string.may_be_later),
                getString(R.string.no)
            )
        } else if (v === binding.optionOne) {
            binding.optionGroup.check(R.id.option_one_2)
            Analytics.logEvent(
                "feedback",
                "love",
                null,
                null,
                TemperatureHelper.getLastLocationId(),
                null
            )
            // Unlike the other two options, this shows no dialog and goes straight to the review
            // request.
            requestReview()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RadioGroupBinding3.inflateAttached(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        host.showHeaderButton(false)
        host.setHeaderTitle(R.string.app_feedback)
        host.setHeaderVisibility(View.VISIBLE)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.optionThree.setOnClickListener(this)
        binding.optionTwo.setOnClickListener(this)
        binding.optionOne.setOnClickListener(this)

        satisfiedAction = View.OnClickListener { v ->
            dismissSatisfied(v)
        }
        unSatisfiedAction = View.OnClickListener { v ->
            sendUnsatisfiedFeedback(v)
        }
        mayBeLater = View.OnClickListener { v -> dismissUnsatisfied(v) }
    }

    override fun initViews() {}
}
