package is.torratia.canary.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.AndroidEntryPoint;

import is.torratia.canary.R;

import app.dialogs.FeatureFlags;
import is.torratia.canary.fragments.MainNavigationFragment;
import is.torratia.canary.fragments.TutorialFragment;
import is.torratia.canary.util.TutorialNavigator;

/**
 * The main screen: hosts MainNavigationFragment, the bottom navigation between the dashboard and
 * the timeline. LaunchActivity opens it for a signed-in user and passes on the notification
 * extras; the set-up and service flows return to it.
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity {

    /** True while the main screen is resumed (the tutorial overlay only runs then). */
    public static boolean isTopLevel = false;

    /** The device page the dashboard shows, which the tutorial points at. */
    private int position = 0;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String getAnalyticsName() {
        return "main";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            showMainNavigation();
            // A home-health push opens its device's readings over the main screen.
            if ("homehealth".equals(getIntent().getAction())) {
                openHealthData(getIntent().getStringExtra("event_device_uuid"));
            }
        }
    }

    private void showMainNavigation() {
        Fragment fragment = new MainNavigationFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment, "MainNavigationFragment")
                .commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        isTopLevel = true;
        // The home tutorial replayed from the settings' Tutorials screen: the overlay from its first step.
        if (TutorialNavigator.takeTutorial(TutorialNavigator.TutorialStep.HOME)) {
            FeatureFlags.setTutorialStep(1);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, new TutorialFragment(), "TutorialFragment")
                    .commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isTopLevel = false;
    }
}
