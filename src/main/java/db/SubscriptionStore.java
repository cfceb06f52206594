package db;

import app.billing.Subscription2;
import is.torratia.canary.R;
import is.torratia.canary.base.BaseApplication;
import services.database.SubscriptionDatabaseService;
import subscriptions.Subscription;

/** The plans as the plan details show them, from the plans stored on the phone (one a location). */
public class SubscriptionStore {

    /** Null when no plan is stored under planId (the location's id). */
    public static Subscription getSubscription(int planId) {
        Subscription2 plan = SubscriptionDatabaseService.getSubscription(planId);
        if (plan == null) {
            return null;
        }
        Subscription subscription = new Subscription();
        boolean member = plan.hasMembership();
        subscription.name = BaseApplication.getContext().getString(member ? R.string.membership : R.string.plan_basic);
        subscription.tier = member ? "tier_1" : "free";
        // The timeline is kept in hours.
        subscription.cloudStorageDays = plan.getMaxTimelineLength() / 24f;
        // Without video history, no video is saved; with it, any number.
        subscription.maxBookmarks = plan.getVideoHistory() ? -1 : 0;
        // Without download and share, only emergency downloads are left.
        subscription.emergencyDownloadLimit = plan.getDownloadAndShare() ? -1 : 0;
        return subscription;
    }
}
