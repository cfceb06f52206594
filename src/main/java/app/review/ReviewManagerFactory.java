package app.review;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Factory for obtaining objects that implement the {@link ReviewManager} workflow.
 */
public class ReviewManagerFactory {

    /**
     * Creates a {@link ReviewManager} instance.
     *
     * @param context application or activity context
     * @return an instance of {@link ReviewManager}
     */
    @NonNull
    public static ReviewManager createReviewManager(@NonNull Context context) {
        // Each call builds a new manager around a new DashboardItemAdapter. The context goes
        // through y5.b1_2.a before it is wrapped.
        context = y5.b1_2.a(context);
        return new com.google.android.play.core.review.b_2(new DashboardItemAdapter(context));
    }
}
