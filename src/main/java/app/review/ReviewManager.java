package app.review;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Requests and launches the in-app review flow.
 *
 * @see app.review.ReviewManagerFactory
 */
public interface ReviewManager {

    /**
     * Requests an instance of {@link ReviewInfo} used to launch the review flow.
     *
     * @return a task holding the requested {@link ReviewInfo}.
     */
    @NonNull
    f6.e<ReviewInfo> requestReviewFlow();

    /**
     * Launches the review flow using the instance of {@link ReviewInfo}.
     *
     * @param activity the activity to launch the flow from
     * @param reviewInfo an instance of {@link ReviewInfo}
     * @return a task completing when the launch request is done.
     */
    @NonNull
    f6.e<Void> launchReviewFlow(@NonNull Activity activity, @NonNull ReviewInfo reviewInfo);
}
