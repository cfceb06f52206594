/*
 * Base for fragments that share one progress dialog and report screen views to Analytics.
 * updateProgress always dismisses the current dialog before it may open a new one. onPause hides
 * the dialog, and onStart tracks the name a subclass returns from getScreenName.
 */
package is.torratia.canary.fragments;

import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.analytics.Analytics;

import app.dialogs.DialogFactory;

public abstract class BaseFragment extends Fragment {

    /**
     * Held so that the next updateProgress call or onPause can dismiss it; it is null when no
     * dialog is showing.
     */
    public AlertDialog progressDialog;

    public void showProgress(boolean show, String message) {
        updateProgress(show, message, true);
    }

    public void updateProgress(boolean show, String message, boolean cancelable) {
        if (isDetached()) {
            return;
        }

        if (null != progressDialog) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (!show) {
            return;
        }

        progressDialog = DialogFactory.showSizedMessageDialog(getActivity(), message);
        progressDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        showProgress(false, null);
    }

    @Override
    public void onStart() {
        super.onStart();

        String screenName = getScreenName();

        // Subclasses that return null or an empty name, as the fragments below do, are not
        // tracked.
        if (TextUtils.isEmpty(screenName)) {
            return;
        }

        Analytics.trackScreen(screenName);
    }

    public abstract String getScreenName();
}
