/*
 * Runs one request against the service held by a DashboardItemAdapter, passing the adapter's
 * package name. A RemoteException is logged and handed to the callback instead of propagating.
 */
package app.review;

import android.os.RemoteException;

public final class ReviewRequest extends y5.h_2 {

    public final DashboardItemAdapter reviewService;
    public final f6.p callback;

    public ReviewRequest(
            DashboardItemAdapter reviewService,
            f6.p taskCompletionSource,
            f6.p callback) {
        // The task completion source goes to the superclass; the separate callback is kept for the
        // error path below.
        super(taskCompletionSource);
        this.reviewService = reviewService;
        this.callback = callback;
    }

    @Override
    public final void a() {
        try {
            y5.d service;
            service =
                    (y5.d) reviewService.serviceHolder.getService();
            service.a(
                    DashboardItemAdapter.getPackageName(reviewService),
                    x5.b_2.a("review"),
                    new com.google.android.play.core.review.d(
                            reviewService,
                            callback,
                            DashboardItemAdapter.getPackageName(reviewService)));
        } catch (RemoteException e) {
            // The RemoteException is caught here, logged with the package name, and passed to
            // callback.d wrapped in a RuntimeException, so a() never throws it.
            DashboardItemAdapter.getLogger()
                    .logError(e, "error requesting in-app review for %s", DashboardItemAdapter.getPackageName(reviewService));
            callback.d(new RuntimeException(e));
        }
    }
}
