/*
 * Callback interface that receives the dashboard fragment once it is shown.
 */
package app.dashboard.callbacks;

import is.torratia.canary.fragments.dashboard.DashboardFragment;

public interface DashboardCallback {
    void onDashboardShown(DashboardFragment fragment);
}
