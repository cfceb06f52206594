package is.torratia.canary.ui;

import android.content.Intent;
import android.os.Bundle;

import api.model.UserSession;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import is.torratia.canary.R;
import is.torratia.canary.util.AppUtils;

/**
 * The launcher, and the target of every notification. Without a signed-in user it shows the
 * landing screen (the login graph); otherwise it opens the screen that the intent's action asks for:
 * an entry, live video, or the main screen. It is a Hilt entry point for the login graph's Hilt
 * screens (forgot password, sign-up), having nothing of its own to inject.
 */
public class LaunchActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    private ActivityComponentManager componentManager;

    @Override
    public Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    @Override
    public String getAnalyticsName() {
        return "launch";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserSession.getUser() == null) {
            setContentView(R.layout.activity_launch);
            return;
        }
        startActivity(route(getIntent()));
        finish();
    }

    private Intent route(Intent intent) {
        Intent next = new Intent();
        String action = intent.getAction();
        if ("watchlive".equals(action)) {
            next.setClass(this, WatchLiveActivity.class);
        } else if ("entry".equals(action) || intent.hasExtra("entryId")) {
            next.setClass(this, EntryDetailActivity.class);
        } else {
            // "homehealth", "disconnect" and a plain start open the main screen, which reads the
            // extras it needs.
            next.setClass(this, MainActivity.class);
        }
        if (intent.getExtras() != null) {
            next.putExtras(intent.getExtras());
        }
        // With a passcode stored, the screen opened starts the lock
        // (BaseActivity.startLockIfRequested).
        if (AppUtils.isInactivityLockEnabled()) {
            next.putExtra("start_lock", true);
        }
        next.setAction(action);
        return next;
    }
}
