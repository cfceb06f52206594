/*
 * A base activity that puts a subclass's layout inside a shared frame holding an offline overlay,
 * a footer bar and an emergency panel, and keeps these in step with connectivity across the
 * lifecycle. onStart and onResume register with the event bus, correct the locale and orientation,
 * observe session data for the last known location and start the inactivity timer. onPause and
 * onStop undo these steps. Bus events open alert, update and error dialogs or push fragments, and
 * two broadcast receivers react to connectivity and locale broadcasts. A layout must be set
 * through setContentView before onStart, because the lifecycle methods use the bound views.
 */
package is.torratia.canary.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import models.AlarmEvent;

import app.analytics.Analytics;

import services.database.DeviceDatabase;

import app.api.models.Device;

import events.BackEvent;
import events.ErrorEvent;
import events.FragmentTransaction;
import events.UpdateRequiredEvent;
import events.UpdateResult;

import app.dialogs.AlertDialogs;
import app.dialogs.AppLog;
import app.dialogs.EventBus;
import app.dialogs.LocaleUtils;
import app.dialogs.LocationPromptPrefs;
import app.dialogs.LogoutHelper;
import app.dialogs.TemperatureHelper;
import app.dialogs.ViewAnimations;
import app.viewmodels.ProSetupViewModelFactory;

import is.torratia.canary.R;
import is.torratia.canary.fragments.HomeHealthDataFragment;
import is.torratia.canary.fragments.torvatra.TorvaTraBottomDialog;
import is.torratia.canary.util.AppUtils;
import is.torratia.canary.util.EmergencyController;
import is.torratia.canary.util.SirenTimer;

import java.util.Locale;

import app.api.model.LocationModel;

import bus.Subscribe;

import sync.TaskScheduler;

import viewmodels.ProSetupViewModel;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The tag comes from the runtime class, so each subclass logs under its own simple name.
     */
    public final String tag = this.getClass().getSimpleName();

    /**
     * Only created in onCreate when the inactivity lock setting is on, and each use below checks
     * that same setting first.
     */
    public CountDownTimer inactivityTimer;

    /**
     * Starts true, is cleared at the end of onResume and is set again in onPause; the timer's
     * onFinish and showDialogSafely both read it.
     */
    public boolean paused = true;

    /**
     * The alerts-disabled prompt; onAlertEvent also checks isShowing, so a reference left behind
     * after some other dismissal does not block a new prompt.
     */
    public AlertDialog promptDialog;

    /**
     * The update-required dialog; while it is showing, startActivityForResult lets through only
     * ACTION_VIEW intents.
     */
    public AlertDialog updateDialog = null;

    /**
     * The single dialog tracked as current. showDialog, showDialogSafely and the locale receiver
     * each dismiss the previous one before replacing it.
     */
    public AlertDialog currentDialog;

    /**
     * The latest session from the view model; needsEscalation on it decides how the emergency
     * panel is built and whether a tap on its title starts an emergency.
     */
    public AlarmEvent sessionInfo = null;

    public View overlayView;

    public View footerView;

    public View emergencyView;

    public EmergencyController emergencyController;

    public LocationModel currentHome = null;

    /**
     * Built on the activity's thread, the main thread, so fadeRunnable runs there after its delay.
     */
    public Handler handler = new Handler();

    public ProSetupViewModel viewModel;

    public boolean promptsEnabled = true;

    /**
     * Slides the overlay out over 200 ms, then hides the overlay and shows the footer, so the
     * footer is left visible after the notice. scheduleFadeIn posts it 2.5 s after a slide-in, and
     * onStop removes it.
     */
    public Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            overlayView.clearAnimation();
            Animation outAnim = AnimationUtils.loadAnimation(BaseActivity.this,
                    R.anim.overlay_animation_slide_out);
            outAnim.setDuration(200);
            // Without fill-after the view returns to its laid-out position when the animation
            // ends, at the moment it is set to GONE.
            outAnim.setFillAfter(false);
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    overlayView.setVisibility(View.GONE);
                    footerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            overlayView.setAnimation(outAnim);
            overlayView.startAnimation(outAnim);
        }
    };

    private void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public abstract String getAnalyticsName();

    /**
     * Looks up views from activity_base. Both setContentView overrides call it, so these fields
     * stay null until one of them runs.
     */
    private void bindViews() {
        overlayView = findViewById(R.id.anim_overlay);
        emergencyView = findViewById(R.id.emergency_frame);
        overlayView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        footerView = findViewById(R.id.footer_bar);
    }

    /**
     * Builds a 120 s countdown with 60 s ticks; only onFinish acts. After two minutes with no
     * restart from onUserInteraction, it sends the user to LaunchActivity. The timer is not
     * started here; onResume starts it.
     */
    public void createInactivityTimer() {
        // countdowntimer is an abstract class, so extend it and fill in methods
        inactivityTimer = new CountDownTimer(120000, 60000) {
            public void onTick(long millisUntilFinished) {
                // not used
            }

            public void onFinish() {
                // A finish that arrives while the activity is paused does nothing, so a screen in
                // the background does not relaunch the app.
                if (isPaused()) return;
                Intent intent = new Intent(getBaseContext(), LaunchActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the whole existing task, so Back cannot
                // return to the screen that timed out.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_slide_out_top, R.anim.nothing);
            }
        };
    }

    /**
     * Slides the overlay in over 200 ms and holds it at its end position. When the slide ends it
     * queues the fade, so the overlay stays about 2.5 s before it gives way to the footer.
     */
    private void showOverlay() {
        overlayView.clearAnimation();
        overlayView.setVisibility(View.VISIBLE);

        Animation inAnim = AnimationUtils.loadAnimation(this, R.anim.overlay_animation_slide_in);
        inAnim.setDuration(200);
        inAnim.setFillAfter(true);
        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                overlayView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scheduleFadeIn();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        overlayView.setAnimation(inAnim);
        overlayView.startAnimation(inAnim);
    }

    private void scheduleFadeIn() {
        // Removing any pending fade first makes a repeated slide-in restart the 2.5 s wait rather
        // than queue a second fade.
        handler.removeCallbacks(fadeRunnable);
        handler.postDelayed(fadeRunnable, 2500);
    }

    /**
     * The same slide-in as showOverlay, but it does not set visibility again when the animation
     * starts; isOnline uses it when a check finds no connection.
     */
    private void showOfflineOverlay() {
        overlayView.clearAnimation();
        overlayView.setVisibility(View.VISIBLE);

        Animation inAnim = AnimationUtils.loadAnimation(this, R.anim.overlay_animation_slide_in);
        inAnim.setDuration(200);
        inAnim.setFillAfter(true);

        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scheduleFadeIn();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
        overlayView.setAnimation(inAnim);
        overlayView.startAnimation(inAnim);
    }

    /**
     * Subscribed to UpdateResult. It shows the alerts-disabled prompt when the stored preference
     * asks for it, and never stacks a second prompt over one already showing.
     */
    @Subscribe
    public void onAlertEvent(UpdateResult event) {
        // we check if shown
        if (promptDialog != null && promptDialog.isShowing()) return;

        if (LocationPromptPrefs.shouldShowPrompt()) {
            String header = getString(R.string.alerts_disabled_header);
            String message = getString(R.string.alerts_disabled_message);
            String neutralButton = getString(R.string.alerts_disabled_dismiss);
            String positiveButton = getString(R.string.ok);
            // dismissPrompt is passed as the click callback; it clears promptDialog so a later
            // event can build a fresh prompt.
            promptDialog = AlertDialogs.showSimpleDialog(this, this::dismissPrompt,
                    null, header, message, neutralButton, positiveButton);
        }
    }

    private void dismissPrompt(View view) {
        promptDialog = null;
        LocationPromptPrefs.setPromptShown(false);
    }

    /**
     * The event's content is not read: any ErrorEvent shows the account-disabled message, and its
     * OK action logs the user out.
     */
    @Subscribe
    public void onErrorEvent(ErrorEvent errorEvent) {
        String message = getString(R.string.user_disabled);
        String positiveButton = getString(R.string.ok);
        AlertDialogs.showSimpleDialog(this, this::onDisableClick, null, message, null, positiveButton,
                null);
    }

    private void onDisableClick(View view) {
        // Immediately log out the user
        LogoutHelper.logOut(getBaseContext(), false);
    }

    @Subscribe
    public void onNavigateEvent(FragmentTransaction transaction) {
        addFragment(transaction.fragment);
    }

    /**
     * Replaces the current dialog, dismissing the old one if it is showing, and pins portrait when
     * the screen is portrait now. It does not call show on the new dialog.
     */
    public void showDialog(AlertDialog dialog) {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        currentDialog = dialog;

        // keep portrait while the dialog is shown
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Does the same replacement as showDialog without pinning orientation. It shows the dialog
     * only while the activity is neither finishing nor paused; otherwise the dialog is stored as
     * current but not shown.
     */
    public void showDialogSafely(AlertDialog dialog) {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        currentDialog = dialog;
        if (!isFinishing() && !isPaused()) {
            dialog.show();
        }
    }

    /**
     * Adds the fragment on top of fragment_container rather than replacing the one there, and puts
     * the transaction on the back stack so Back pops it. The animations are, in order, enter,
     * exit, pop-enter and pop-exit.
     */
    public void addFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_out_left,
                        R.anim.slide_out_right)
                .add(R.id.fragment_container, fragment, null)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The entry id is used as a device resource URI; an id with no matching device opens nothing.
     */
    public void openHealthData(String entryId) {
        Device device = DeviceDatabase.INSTANCE.getDeviceByResourceUri(entryId);

        if (device == null) return;

        Fragment fragment = HomeHealthDataFragment.newInstance(device.resourceUri, device.name);
        addFragment(fragment);
    }

    /**
     * Builds the update dialog once, and ignores repeated events while it is showing.
     */
    @Subscribe
    public void onUpdateRequired(final UpdateRequiredEvent event) {
        if (updateDialog != null && updateDialog.isShowing()) {
            // in case we already hit this, just return
            return;
        }
        updateDialog = AlertDialogs.showOptionsDialog(this, this::openMarketPage, null, null, null, getString(R.string.upgrade_package),
                getString(R.string.app_upgrade_message), getString(R.string.check_again), null, null);
    }

    /**
     * Opens the app's store listing through a market: URI, then shows the update dialog again so
     * it is still up on return. startActivity goes through startActivityForResult, and the
     * ACTION_VIEW intent passes the block there.
     */
    private void openMarketPage(final View view) {
        Uri uri = Uri.parse("market://details?id=is.torratia.canary");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        updateDialog.show();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (updateDialog != null && updateDialog.isShowing()) {
            // if we are showing an update dialog because the app needs an update, only allow startActivityForResult
            // if we are trying to proceed to market page/update is available
            if (!Intent.ACTION_VIEW.equalsIgnoreCase(intent.getAction())) {
                // Any other launch is dropped without notice; the caller gets neither a result nor
                // an error.
                return;
            }
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * An exception from unregistering, such as one for a receiver that was never registered, is
     * swallowed. The locale receiver is reached only if unregistering the connectivity receiver
     * did not throw.
     */
    public void unregisterReceivers() {
        try {
            unregisterReceiver(connectivityReceiver);
            unregisterReceiver(localeReceiver);
        } catch (Exception ignore) {

        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so resources resolve in the app's chosen locale before any layout
        // is inflated.
        super.attachBaseContext(LocaleUtils.getLocalizedContext(newBase));
    }

    @Override
    public void onBackPressed() {
        // BackEvent is posted before the default handling pops the back stack or finishes the
        // activity.
        EventBus.post(new BackEvent());
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // If a dialog is showing when the configuration changes, the screen is pinned to portrait.
        if (currentDialog != null && currentDialog.isShowing()) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * On regaining a connection while the footer is visible, it slides the footer away and
     * initialises the task scheduler again. On losing the connection it slides the overlay in.
     * Being online with the footer already hidden does nothing.
     */
    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppUtils.isOnline(getBaseContext()) && footerView.getVisibility() == View.VISIBLE) {
                hideFooterAnimated();
                TaskScheduler.init(getApplicationContext());
            } else if (!AppUtils.isOnline(getBaseContext())) {
                showOverlay();
            }
        }
    };

    /**
     * Matches the plain action string LOCALE_CHANGED, not the system's
     * Intent.ACTION_LOCALE_CHANGED. It replaces any current dialog with a restart prompt that
     * cannot be cancelled, and its button opens MainActivity in a fresh task with a localized
     * context.
     */
    public final BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (currentDialog != null) {
                currentDialog.dismiss();
            }

            Locale currentLocale = Locale.getDefault();

            // Gives the language name in that same language; a German default locale yields
            // "Deutsch".
            String languageToLoad = currentLocale.getDisplayLanguage(currentLocale);

            currentDialog = AlertDialogs.showSimpleDialog(BaseActivity.this, view -> {
                Context localizedContext = LocaleUtils.getLocalizedContext(getBaseContext());
                Intent intent1 = new Intent(localizedContext, MainActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent1);
            }, null, getString(R.string.language_changed), getString(R.string.language_changed_message, languageToLoad),
                    getString(R.string.update_language_restart), null);
            currentDialog.setCancelable(false);
        }
    };

    /**
     * Slides the footer out, then hides both the footer and the overlay, so neither is left
     * visible once the connection is back.
     */
    private void hideFooterAnimated() {
        footerView.clearAnimation();

        Animation outAnim = AnimationUtils.loadAnimation(BaseActivity.this,
                R.anim.overlay_animation_slide_out);
        outAnim.setDuration(200);
        outAnim.setFillAfter(false);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                overlayView.setVisibility(View.GONE);
                footerView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        footerView.setAnimation(outAnim);
        footerView.startAnimation(outAnim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The timer exists only if the lock setting is on at creation.
        if (AppUtils.isInactivityLockEnabled()) {
            createInactivityTimer();
        }

        // started from the launcher while the task already exists, so close this instance
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            // Only a launcher MAIN intent counts here; any other intent that reaches an instance
            // that is not the task root carries on.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The activity is marked paused first, so a timer finish or a showDialogSafely call during
        // teardown does nothing.
        setPaused(true);

        // LaunchActivity never starts the timer in onResume, so it is not cancelled here either.
        if (AppUtils.isInactivityLockEnabled() && (!(this instanceof LaunchActivity))) {
            inactivityTimer.cancel();
        }

        // Unregister for events
        EventBus.unregister(this);

        try {
            // onResume registers the receivers only when the lock is off, so they are unregistered
            // under the same condition.
            if (!AppUtils.isInactivityLockEnabled()) {
                unregisterReceivers();
            }
        } catch (Exception ignore) {
        }

        // emergencyController is only built in updateEmergencyButton, so it may still be null
        // here.
        if (emergencyController != null) emergencyController.hide();
    }

    @Override
    public void onResume() {
        super.onResume();

        // restart when the resources' language differs from the app language
        Locale updatedLocale = LocaleUtils.getLocale(getResources());
        if (!updatedLocale.getLanguage().equals(LocaleUtils.getLanguageCode(this))) {
            Intent intent = getIntent();
            // Restarting with the same intent gives the new instance a freshly localized context.
            // The rest of onResume still runs on this finishing instance.
            finish();
            startActivity(intent);
        }

        EventBus.register(this);

        // Dispatch incoming intent to LockActivity
        startLockIfRequested();

        // Runs before any new session arrives, so the panel first reflects the sessionInfo already
        // held, which is null on a new instance.
        updateEmergencyButton();

        // Null when no location is stored; then no view model or session observation is set up.
        currentHome = TemperatureHelper.getLastLocation();

        if (currentHome != null) {
            // The alarm session's factory directly: ViewModelFactories' other factories wait on the
            // repositories.
            ViewModelProvider.Factory viewModelFactory = new ProSetupViewModelFactory(getBaseContext());
            viewModel = new ViewModelProvider(this, viewModelFactory).get(ProSetupViewModel.class);
            // Observing with this activity as owner ties delivery to its lifecycle, and each
            // session value refreshes the emergency panel through onSessionChanged.
            viewModel.fetchDeviceInfo(currentHome.getId()).observe(this, this::onSessionChanged);
        }

        if (AppUtils.isInactivityLockEnabled()) {
            if (!(this instanceof LaunchActivity)) {
                inactivityTimer.start();
            }
        }

        setPaused(false);

        if (!AppUtils.isInactivityLockEnabled()) {
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, intentFilter);
            IntentFilter localeFilter = new IntentFilter("LOCALE_CHANGED");
            registerReceiver(localeReceiver, localeFilter);
        }

        // With auto-rotate off, or the setting missing (default 0), the screen is forced to
        // portrait. Otherwise the orientation declared for this activity is restored.
        if (Settings.System.getInt(getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            try {
                int requestedOrientation = getPackageManager().getActivityInfo(getComponentName(),
                        PackageManager.GET_META_DATA).screenOrientation;
                setRequestedOrientation(requestedOrientation);
            } catch (PackageManager.NameNotFoundException ignored) {

            }
        }
    }

    private void onSessionChanged(AlarmEvent sessionInfo) {
        this.sessionInfo = sessionInfo;
        updateEmergencyButton();
    }

    public void onSessionResumed() {
        // can be set by subclasses
    }

    /**
     * When a subclass returns true, updateEmergencyButton leaves the panel as it is instead of
     * building it.
     */
    public boolean shouldShowEmergency() {
        // can be set by subclasses
        return false;
    }

    public void onAfterStart() {
        // can be set by subclasses
    }

    @Override
    public void onStart() {
        super.onStart();

        // Register for events
        EventBus.register(this);
        // Each start reports the subclass's analytics screen name.
        Analytics.trackScreen(getAnalyticsName());

        // Snaps the overlay and footer straight to the current connectivity without animation,
        // then clears any animation still running on them.
        if (AppUtils.isOnline(getBaseContext())) {
            overlayView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
        } else {
            overlayView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
        }

        overlayView.clearAnimation();
        footerView.clearAnimation();
    }

    @Override
    public void onStop() {
        if (emergencyController != null) emergencyController.hide();

        // Mirrors onStart's snap to the connectivity state so the views are settled when the
        // activity comes back, and drops any pending fade.
        if (AppUtils.isOnline(getBaseContext())) {
            overlayView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
        } else {
            overlayView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
        }

        overlayView.clearAnimation();
        footerView.clearAnimation();

        // Removing the fade keeps it from running on stopped views after the 2.5 s delay.
        handler.removeCallbacks(fadeRunnable);

        EventBus.unregister(this);

        super.onStop();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Each interaction cancels the countdown and restarts the full two minutes.
        if (AppUtils.isInactivityLockEnabled()) {
            inactivityTimer.cancel();
            inactivityTimer.start();
        }
    }

    public void disablePrompts() {
        this.promptsEnabled = false;
    }

    /** The debug build's marker on set-up screens; this (release) build shows none. */
    public void showDebugMode() {
    }

    public void enablePrompts() {
        this.promptsEnabled = true;
    }

    public boolean arePromptsEnabled() {
        return promptsEnabled;
    }

    @Override
    public void setContentView(View view) {
        // The shared frame is inflated first and the subclass view goes into its
        // fragment_container; bindViews needs the frame's ids to exist.
        super.setContentView(R.layout.activity_base);
        FrameLayout fragmentRoot = findViewById(R.id.fragment_container);
        fragmentRoot.addView(view);

        bindViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base);
        FrameLayout fragmentRoot = findViewById(R.id.fragment_container);
        // Inflating with the container as parent but without attaching gives the child layout
        // params from the container before addView.
        fragmentRoot.addView(getLayoutInflater().inflate(layoutResID, fragmentRoot, false));

        bindViews();
    }

    /**
     * Checks connectivity once. When offline it also slides the overlay in, so a caller can return
     * early on false while the user still sees why.
     */
    public boolean isOnline() {
        boolean isOnlineBefore = AppUtils.isOnline(getBaseContext());

        if (!isOnlineBefore) {
            showOfflineOverlay();
        }

        return isOnlineBefore;
    }

    private void updateEmergencyButton() {
        // siren timer is deactivated or nonexistent
        if (!SirenTimer.getInstance().isRunning()) {
            emergencyView.setVisibility(View.GONE);
            return;
        }

        // The panel is rebuilt on each call: a new controller is created, and new click listeners
        // replace the old ones.
        if (!shouldShowEmergency()) {
            ViewAnimations.fadeTo(emergencyView, 0f, 1f, 250);

            if (sessionInfo != null) {
                // The last argument is the session's escalation need; it is false while no session
                // is known.
                emergencyController = new EmergencyController(this, emergencyView, 0, true,
                        sessionInfo.needsEscalation());
            } else {
                emergencyController = new EmergencyController(this, emergencyView, 0, true,
                        false);
            }
            emergencyController.show();

            findViewById(R.id.emergency_options)
                    .setOnClickListener(view -> {
                        // Opening the siren options needs a connection. When offline, isOnline
                        // shows the overlay and the tap does nothing more.
                        if (!isOnline()) return;
                        int sirenMode = SirenTimer.getInstance().getSirenMode();
                        TorvaTraBottomDialog fragment =
                                TorvaTraBottomDialog.Companion.newInstance(sirenMode);
                        fragment.source = "Other";
                        fragment.show(getSupportFragmentManager(), fragment.getTag());
                    });

            findViewById(R.id.emergency_title)
                    .setOnClickListener(view -> {
                        // A tap on the title starts an emergency with source "Other" only when the
                        // session does not need escalation.
                        if (sessionInfo != null && sessionInfo.needsEscalation()) return;
                        if (emergencyController != null) emergencyController.startEmergency("Other");
                    });
        }
    }

    private void startLockIfRequested() {
        // The start_lock extra asks for LockActivity; entryId and from_launch are passed on with
        // defaults of 0 and true.
        boolean shouldStartLock = getIntent().getBooleanExtra("start_lock", false);
        AppLog.logInfo(tag, "startLock " + String.valueOf(shouldStartLock));
        // Rewriting the extra on this activity's own intent means a later onResume in any activity
        // other than LaunchActivity reads false and does not open the lock again.
        if (shouldStartLock) {
            // the flag is kept only when this is LaunchActivity
            getIntent().putExtra("start_lock", this instanceof LaunchActivity);
            Intent intent = new Intent(this, LockActivity.class);
            intent.putExtra("entryId", getIntent().getIntExtra("entryId", 0));
            intent.putExtra("from_launch", getIntent().getBooleanExtra("from_launch", true));
            startActivity(intent);
        }
    }

    /**
     * Hides the soft keyboard only when the input method is taking text and some view has focus;
     * otherwise it does nothing.
     */
    public void hideKeyboard2() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = this.getCurrentFocus();
        if (imm.isAcceptingText()) {
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
