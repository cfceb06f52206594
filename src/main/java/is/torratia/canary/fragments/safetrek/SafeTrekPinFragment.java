/*
 * A panic-button screen: holding the status area and releasing it starts a ten-second countdown
 * with a four-digit PIN keypad. A full PIN entered during the countdown goes to the PIN-validation
 * endpoint and returns to the hold state; if the countdown finishes, sendAlarm creates an alarm at
 * the last known location, stores it, and starts AlarmUpdateService. While an alarm is active, a
 * full PIN calls updateAlarm to cancel it, deletes the stored alert and stops the service. The
 * touch, click, timer and network callbacks all share currentState, pin, alarm, location and busy,
 * and all redraw the same binding views. Back presses become LocationEvents that onStateEvent
 * handles according to currentState.
 */
package is.torratia.canary.fragments.safetrek;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import app.analytics.Analytics;

import app.databinding.ControlPanelBinding;

import app.api.SafetrekApi;

import app.dialogs.AlertDialogs;
import utils.CountdownTimer;
import app.dialogs.DisplayUtils;
import app.dialogs.EventBus;
import app.dialogs.LocationPermissions;
import app.dialogs.ViewAnimations;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import animation.DecayingCosineInterpolator;

import api.model.UserProfile;
import api.model.UserSession;

import data.location.AlarmStatus;
import data.location.NoonLightAlert;

import is.torratia.canary.R;
import is.torratia.canary.fragments.StackFragment;
import is.torratia.canary.fragments.setup.GetHelpFragment;
import is.torratia.canary.services.noonlight.AlarmUpdateService;
import is.torratia.canary.text.style.CustomTypefaceSpan;
import is.torratia.canary.util.AppUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;

import services.database.NoonLightDatabaseService;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import events.LocationEvent;

import bus.Subscribe;

public class SafeTrekPinFragment extends is.torratia.canary.fragments.StackFragment implements View.OnTouchListener, View.OnClickListener, OnSuccessListener<Location>, CountdownTimer.Listener {
    /**
     * Which screen is showing: HOLD waits for a press, PIN is the counting keypad, ALARM is a
     * raised alarm, and PIN_ALARM is the keypad shown over a raised alarm to cancel it.
     * onStateEvent uses it to decide what back does.
     */
    public enum CurrentState {
        CURRENT_STATE_HOLD,
        CURRENT_STATE_PIN,
        CURRENT_STATE_ALARM,
        CURRENT_STATE_PIN_ALARM
    }

    /**
     * Digits typed so far; onClick never lets it pass four characters. It is cleared on each entry
     * to a keypad state and after the shake that follows a rejected PIN.
     */
    public StringBuilder pin = new StringBuilder();
    /**
     * Latest fix, from either getLastLocation or the update callback. While it is null, sendAlarm
     * restarts the countdown instead of creating an alarm.
     */
    public Location location;
    /**
     * Set when createAlarm succeeds or onResume finds an alarm. submitPin cancels this alarm when
     * it is set and validates the PIN when it is null.
     */
    public NoonLightAlert alarm;
    public ControlPanelBinding binding;
    public CurrentState currentState;
    public CountdownTimer countdownTimer;
    /**
     * Set while createAlarm or a PIN request is in flight, so a second sendAlarm or submitPin
     * returns at once instead of sending a duplicate request.
     */
    public boolean busy = false;
    /**
     * Configured in onViewCreated with no fraction digits and rounding up, so 9001 ms becomes
     * 9.001 and shows "10", while 9000 ms shows "9".
     */
    public NumberFormat numberFormat;
    public Vibrator vibrator;
    public FusedLocationProviderClient locationClient;

    /**
     * Keeps only the newest fix of each batch and ignores empty results, so a missing update never
     * clears a fix already held.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult == null)
                return;

            Location location = locationResult.getLastLocation();
            if (location == null)
                return;

            SafeTrekPinFragment.this.location = location;
        }
    };

    /**
     * Reached from onFinish, or at once when a PIN is rejected mid-countdown. With no fix yet, it
     * puts the screen back to a cleared PIN keypad and restarts the ten-second countdown, giving
     * location updates more time. With a fix, it creates the alarm; on success it saves, switches
     * to the alarm screen and starts the service, and on failure it returns to the hold screen
     * with an error dialog.
     */
    private void sendAlarm() {
        if (busy) {
            return;
        }

        if (location == null) {
            currentState = CurrentState.CURRENT_STATE_PIN;
            pin.setLength(0);

            binding.captionText.setText("- - - -");
            binding.gridContainer.setAlpha(1.0f);

            countdownTimer.start();
            return;
        }

        busy = true;

        showProgress(true, getString(R.string.create_alarm));

        // The alarm is created for the session user's id at the currently held fix.
        SafetrekApi.createAlarm(UserSession.getUser().userId, location, new Callback<NoonLightAlert>() {
            @Override
            public void success(final NoonLightAlert alarm, final Response response) {
                SafeTrekPinFragment.this.alarm = alarm;

                final Context context = getContext();

                // Once the fragment has no context, getString, the database insert and the service
                // start cannot run, so the callback stops here.
                if (context == null) {
                    return;
                }

                NoonLightDatabaseService.insertNoonLightAlert(context, SafeTrekPinFragment.this.alarm, UserSession.getUser());

                showProgress(false, getString(R.string.create_alarm));

                showAlarmState();

                startAlarmService();

                Analytics.logEvent("panic_button", "member_press_alarm_activated");

                // onResume reads this flag to reopen the alarm screen when the user comes back.
                UserSession.getUser().activeAlarm = true;

                busy = false;
            }

            @Override
            public void failure(final RetrofitError error) {

                showProgress(false, getString(R.string.create_alarm));

                busy = false;

                showHoldState();

                // AppUtils pulls a message out of the error response; when that parse throws
                // JSONException, the raw error message is shown instead.
                try {
                    AlertDialogs.showHeaderOnlyDialog(getContext(), AppUtils.getErrorMessageFromRetrofit(error));
                } catch (JSONException e) {
                    AlertDialogs.showHeaderOnlyDialog(getContext(), error.getMessage());
                }
            }
        });
    }

    /**
     * Builds the subtitle from three string resources: a bold lead-in, the regular-weight
     * countdown line with the seconds substituted, and a bold trailing text, all at 14 dp. A
     * single space separates only the first two pieces. Without a context it returns an empty
     * builder. onViewCreated calls it with "10" and onTick calls it on every tick.
     */
    private SpannableStringBuilder buildCountdownText(final String alarmCountDownTime) {

        final Context context = getContext();

        SpannableStringBuilder countdownText = new SpannableStringBuilder();

        if (context == null) {
            return countdownText;
        }

        final Typeface boldTypeface = ResourcesCompat.getFont(context, R.font.arial_bold);
        final Typeface normalTypeface = ResourcesCompat.getFont(context, R.font.open_sans);

        final String beforeCountDownDifference = getString(R.string.create_alarm_countdown_text_before_countdown);
        final String countdownMessage = getString(R.string.create_alarm_countdown_text_countdown, alarmCountDownTime);
        final String afterCountDownText = getString(R.string.create_alarm_countdown_text_after_countdown);

        SpannableString spannableBeforeCountdown = new SpannableString(beforeCountDownDifference);
        // dpToPx turns 14 dp into pixels for the span; each span covers its whole piece so the
        // three typefaces stay separate once appended.
        spannableBeforeCountdown.setSpan(new CustomTypefaceSpan("", boldTypeface, DisplayUtils.dpToPx(context, 14.0F)), 0, beforeCountDownDifference.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        countdownText.append(spannableBeforeCountdown);

        countdownText.append(" ");

        SpannableString spannableCountdown = new SpannableString(countdownMessage);
        spannableCountdown.setSpan(new CustomTypefaceSpan("", normalTypeface, DisplayUtils.dpToPx(context, 14.0F)), 0, countdownMessage.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        countdownText.append(spannableCountdown);

        SpannableString spannableAfterCountdownText = new SpannableString(afterCountDownText);
        spannableAfterCountdownText.setSpan(new CustomTypefaceSpan("", boldTypeface, DisplayUtils.dpToPx(context, 14.0F)), 0, afterCountDownText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        countdownText.append(spannableAfterCountdownText);

        return countdownText;

    }

    /**
     * Called by onClick when the fourth digit is typed. The presence of alarm chooses between two
     * requests: PIN validation during the countdown, or cancelling a raised alarm. Both failure
     * paths shake the caption and then clear the entry for another try.
     */
    private void submitPin() {

        if (busy) {
            return;
        }

        Analytics.logEvent("panic_button", "member_press_PIN_entered");

        busy = true;

        if (isAdded()) {
            showProgress(true, getString(R.string.submit_pin));
        }

        // No alarm is held, so this is the countdown case: success stops the timer and returns to
        // hold, and failure may raise the alarm early.
        if (alarm == null) {

            SafetrekApi.createPinValidation(pin.toString(), UserSession.getUser().resourceUri, new Callback<Void>() {
                @Override
                public void success(final Void aVoid, final Response response) {

                    if (isAdded()) {
                        showProgress(false, getString(R.string.submit_pin));
                    }

                    pin.setLength(0);
                    busy = false;

                    countdownTimer.cancel();
                    startHoldState();

                    UserSession.getUser().activeAlarm = false;
                }

                @Override
                public void failure(final RetrofitError error) {

                    busy = false;

                    // After the fragment is detached, the views and getString are no longer used;
                    // only busy is reset.
                    if (isDetached()) {
                        return;
                    }

                    showProgress(false, getString(R.string.submit_pin));

                    // A wrong PIN while still counting cancels the timer and sends the alarm
                    // immediately instead of waiting for zero.
                    if (countdownTimer.isRunning()) {
                        countdownTimer.cancel();
                        sendAlarm();
                    }

                    Analytics.logEvent("panic_button", "member_press_PIN_failed");

                    // The digits and dashes are reset only when the shake ends, so the rejected
                    // PIN stays visible while the caption shakes.
                    final Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                    shake.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(final Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(final Animation animation) {

                            pin.setLength(0);
                            binding.captionText.setText("- - - -");
                        }

                        @Override
                        public void onAnimationRepeat(final Animation animation) {

                        }
                    });

                    binding.captionText.startAnimation(shake);
                }
            });
        } else {
            // The progress shown a few lines above carries the submit text; this call shows it
            // again with the cancel-alarm text.
            showProgress(true, getString(R.string.cancel_alarm));

            // The PIN is sent with the alarm's id. On success the screen returns to hold, the
            // service is stopped, the stored alert is deleted and alarm is cleared, so the next
            // full PIN goes through validation again.
            SafetrekApi.updateAlarm(alarm.id, pin.toString(), new Callback<Void>() {
                @Override
                public void success(final Void aVoid, final Response response) {
                    if (isAdded()) {
                        showProgress(false, getString(R.string.cancel_alarm));
                    }

                    busy = false;

                    Analytics.logEvent("panic_button", "member_press_alarm_canceled");

                    startHoldState();
                    stopAlarmService();

                    UserSession.getUser().activeAlarm = false;

                    final Context context = getContext();

                    if (context == null) {
                        return;
                    }

                    // Without a context this step is skipped, and alarm also stays set, because
                    // the method returns before clearing it.
                    NoonLightDatabaseService.deleteNoonLightAlert(context, alarm);

                    alarm = null;
                }

                @Override
                public void failure(final RetrofitError error) {
                    // A rejected cancel keeps alarm and the keypad; only the shake and reset
                    // follow.
                    busy = false;

                    Analytics.logEvent("panic_button", "member_press_PIN_failed");

                    if (isDetached()) {
                        return;
                    }

                    showProgress(false, getString(R.string.submit_pin));

                    final Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                    shake.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(final Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(final Animation animation) {

                            pin.setLength(0);
                            binding.captionText.setText("- - - -");
                        }

                        @Override
                        public void onAnimationRepeat(final Animation animation) {

                        }
                    });

                    binding.captionText.startAnimation(shake);
                }
            });
        }
    }

    /**
     * Puts a space after each character and trims the last one: "37--" becomes "3 7 - -". Null
     * input gives null.
     */
    private static String formatPinDigits(final String pin) {

        if (pin == null) {
            return null;
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        char[] pinLetters = pin.toCharArray();
        for(char pinLetter: pinLetters) {
            spannableStringBuilder.append(pinLetter);
            spannableStringBuilder.append(" ");
        }

        final String pinString = spannableStringBuilder.toString();

        return pinString.trim();
    }

    @Override
    public void addFragment(final Fragment fragment, final int containerId) {
        super.addFragment(fragment, containerId);
    }

    /**
     * Shows the keypad over a raised alarm without starting the countdown. The primary button and
     * the actions slide right by the root's width, and the grid pops in after 250 ms, once they
     * have moved off.
     */
    private void showPinAlarmState() {
        currentState = CurrentState.CURRENT_STATE_PIN_ALARM;
        binding.captionText.setText("- - - -");
        ViewAnimations.overshootInWithDelay(binding.gridContainer, 250, 0.0F, 250);
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.subtitleText.setText(R.string.generic_status_initiating);
        binding.frameLayout.setVisibility(View.GONE);
        binding.titleText.setText("");
        binding.circleView.clearAnimation();

        // The root's current width is the slide distance, so the views end past its right edge.
        final int parentWidth = binding.getRoot().getWidth();

        TranslateAnimation primaryAnimation = new TranslateAnimation(0, parentWidth, 0, 0);
        primaryAnimation.setDuration(250);
        TranslateAnimation actionsAnimation = new TranslateAnimation(0, parentWidth, 0, 0);
        actionsAnimation.setDuration(250);

        binding.primaryButton.startAnimation(primaryAnimation);
        binding.actionsLayout.startAnimation(actionsAnimation);
    }

    /**
     * Used after createAlarm fails. It hides the alarm frame and footer, slides the status area up
     * from 60 dp below, and animates out the actions and grid only when they are visible.
     */
    private void showHoldState() {
        currentState = CurrentState.CURRENT_STATE_HOLD;
        binding.frameLayout.setVisibility(View.GONE);
        binding.circleView.clearAnimation();
        binding.footerLayout.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.VISIBLE);
        binding.statusLayout.setVisibility(View.VISIBLE);
        binding.quinaryButton.setVisibility(View.VISIBLE);

        final int fromYOffset = DisplayUtils.dpToPx(getContext(), 60f);

        Animation anim = new TranslateAnimation(0, 0, fromYOffset, 0);
        anim.setDuration(400);

        binding.statusLayout.startAnimation(anim);

        if (binding.actionsLayout.getVisibility() == View.VISIBLE) {
            ViewAnimations.anticipateOut(binding.actionsLayout, 250, 0.0F);
        }

        if (binding.gridContainer.getVisibility() == View.VISIBLE) {
            ViewAnimations.anticipateOut(binding.gridContainer, 250, 0.0F);
        }

        binding.iconView.setImageResource(R.drawable.btn_ptt_press);
    }

    /**
     * Shows the raised-alarm screen. Coming from the PIN_ALARM keypad (grid visible), the actions
     * fade in after a 250 ms delay while the grid leaves; otherwise they fade in at once.
     */
    private void showAlarmState() {
        binding.quinaryButton.setVisibility(View.GONE);

        currentState = CurrentState.CURRENT_STATE_ALARM;

        binding.frameLayout.setVisibility(View.VISIBLE);
        binding.statusLayout.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);

        if (binding.gridContainer.getVisibility() == View.VISIBLE) {
            ViewAnimations.fadeInWithDelay(binding.actionsLayout, 250, 250);
            ViewAnimations.anticipateOut(binding.gridContainer, 250, 0.0F);
        } else {
            ViewAnimations.fadeIn(binding.actionsLayout, 250);
        }

        // Scales the circle from 0 to full size about its centre every 1.2 s, repeating forever;
        // fillAfter keeps the last frame drawn between runs.
        ScaleAnimation anim = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(true);
        anim.setDuration(1200);
        anim.setRepeatCount(Animation.INFINITE);

        anim.setInterpolator(new DecayingCosineInterpolator(0.1, 20.0));

        binding.circleView.startAnimation(anim);

        final int parentWidth = binding.getRoot().getWidth();

        // The reverse of the slide in showPinAlarmState: both views come back in from the right
        // edge.
        TranslateAnimation primaryAnimation = new TranslateAnimation(parentWidth, 0, 0, 0);
        primaryAnimation.setDuration(250);
        TranslateAnimation actionsAnimation = new TranslateAnimation(parentWidth, 0, 0, 0);
        actionsAnimation.setDuration(250);

        binding.primaryButton.startAnimation(primaryAnimation);
        binding.actionsLayout.startAnimation(actionsAnimation);
    }

    /**
     * Used after a PIN is accepted or an alarm cancelled. The grid fades out, and the header
     * overshoots in and then, when that finishes, animates out again after 1250 ms, so it shows
     * only briefly.
     */
    private void startHoldState() {
        currentState = CurrentState.CURRENT_STATE_HOLD;
        binding.quinaryButton.setVisibility(View.VISIBLE);
        binding.footerLayout.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.VISIBLE);
        binding.statusLayout.setVisibility(View.VISIBLE);

        ViewAnimations.fadeOut(binding.gridContainer, 250);
        ViewAnimations.overshootInWithListener(binding.headerLayout, 250, 0.0F, 0, new ViewAnimations.AnimationCompleteListener() {
            @Override
            public void onComplete() {
                ViewAnimations.anticipateOutWithDelay(binding.headerLayout, 250, 0.0F, 1250);
            }
        });

        binding.iconView.setImageResource(R.drawable.btn_ptt_press);
        binding.headerLayout.setVisibility(View.VISIBLE);

        final int fromYOffset = DisplayUtils.dpToPx(getContext(), 60f);

        Animation anim = new TranslateAnimation(0, 0, fromYOffset, 0);
        anim.setDuration(400);

        binding.statusLayout.startAnimation(anim);
    }

    /**
     * Relies on alarm being set, as it is only called from createAlarm's success after alarm is
     * assigned. The "START" action and the alarm_id extra tell AlarmUpdateService which alarm to
     * follow.
     */
    private void startAlarmService() {

        final Context context = getContext();

        if (context == null) {
            return;
        }

        final Intent startIntent = new Intent(context.getApplicationContext(), AlarmUpdateService.class);
        startIntent.setAction("START");
        startIntent.putExtra("alarm_id", alarm.id);

        // From Android O the service must be started with startForegroundService when the app may
        // be in the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getApplicationContext().startForegroundService(startIntent);
        } else {
            context.getApplicationContext().startService(startIntent);
        }
    }

    /**
     * The stop request is delivered through the same start calls; the service reads the "STOP"
     * action.
     */
    private void stopAlarmService() {

        final Context context = getContext();

        if (context == null) {
            return;
        }

        final Intent stopIntent = new Intent(context.getApplicationContext(), AlarmUpdateService.class);
        stopIntent.setAction("STOP");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getApplicationContext().startForegroundService(stopIntent);
        } else {
            context.getApplicationContext().startService(stopIntent);
        }
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The binding is kept for every later view update, so the other methods rely on this
        // having run first.
        binding = ControlPanelBinding.inflateLayout(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        locationClient = null;
        locationCallback = null;
        super.onDestroy();
    }

    /**
     * The countdown reached zero without an accepted PIN.
     */
    @Override
    public void onFinish() {
        sendAlarm();
    }

    /**
     * Restores the screen on return. If the user has a raised alarm, the alarm screen is shown and
     * the alarm is refetched. Otherwise, if the countdown is still running, the keypad is shown
     * again without restarting it.
     */
    @Override
    public void onResume() {
        super.onResume();

        final UserProfile user = UserSession.getUser();

        // The alarm screen is shown before the status reply arrives; alarm stays null if the reply
        // lists no alarms, or fails with none stored here, and a PIN then goes through validation
        // instead of cancelling.
        if (user.activeAlarm) {

            SafetrekApi.fetchAlarmStatus(user.userId, new Callback<AlarmStatus>() {
                @Override
                public void success(final AlarmStatus alarmResponse, final Response response) {
                    // Only the first alarm in the reply is used.
                    if (!alarmResponse.alarms.isEmpty()) {
                        alarm = alarmResponse.alarms.get(0);
                    }
                }

                @Override
                public void failure(final RetrofitError error) {
                    // Without the reply, the alarm stored when it was raised is the one a PIN
                    // cancels; the database is read off the main thread.
                    final Context context = getContext();
                    if (context != null) {
                        new Thread(() -> alarm = NoonLightDatabaseService.getNoonLightAlert(context, user)).start();
                    }
                }
            });

            showAlarmState();
        } else if (countdownTimer.isRunning()) {
            currentState = CurrentState.CURRENT_STATE_PIN;
            binding.statusLayout.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.gridContainer.setVisibility(View.VISIBLE);
            binding.gridContainer.setAlpha(1.0F);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks for high-accuracy fixes about once a second; Looper.myLooper() here is the main
        // thread's, so the callback can update the location field directly.
        final LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(1000L);
        locationRequest.setFastestInterval(1000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        stackActivity.onFragmentStarted();

        // Without location permission no updates are requested; location then stays null, and
        // sendAlarm keeps restarting the countdown.
        if (!LocationPermissions.isAnyLocationPermissionMissing(getContext())) {
            // This fragment is the success listener, so the cached fix arrives in onSuccess before
            // regular updates begin.
            locationClient.getLastLocation().addOnSuccessListener(this);
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }

        // Registration lets onStateEvent receive the LocationEvent posted by the back callback;
        // onStop unregisters it.
        EventBus.register(this);
    }

    @Override
    public void onStop() {
        // Releases the bus, the animations and the location updates that onStart set up.
        EventBus.unregister(this);
        stackActivity.onFragmentStopped();
        binding.circleView.clearAnimation();
        binding.iconView.clearAnimation();
        try {
            locationClient.removeLocationUpdates(locationCallback);
        } catch (final SecurityException e) {
            // ignore
        }
        super.onStop();
    }

    @Override
    public void onSuccess(final Location location) {
        // getLastLocation can deliver null when no fix is cached, and that value is stored as
        // delivered.
        this.location = location;
    }

    /**
     * Called every 50 ms. The phone vibrates for 100 ms only when the shown whole-second count
     * changes: 8950 ms and 8500 ms both show "9" and vibrate once, and 8000 ms shows "8" and
     * vibrates again.
     */
    @Override
    public void onTick(long millisRemaining) {
        double remainingSeconds = millisRemaining / 1000.0;
        final String countString = this.numberFormat.format(remainingSeconds);
        final String titleText = binding.titleText.getText().toString();

        if (!titleText.equalsIgnoreCase(countString)) {
            // Vibration happens only while the fragment is visible, but the text updates either
            // way.
            if (isVisible()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    final VibrationEffect vibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE);
                    vibrator.vibrate(vibrationEffect);
                } else {
                    vibrator.vibrate(100);
                }
            }
        }

        binding.titleText.setText(countString);
        binding.subtitleText.setText(buildCountdownText(countString), TextView.BufferType.SPANNABLE);
    }

    @Subscribe
    public void onStateEvent(final LocationEvent locationEvent) {

        // Back from the PIN_ALARM keypad returns to the alarm screen, and back during the
        // countdown keypad does nothing. From the hold or alarm screen it closes the activity.
        switch (currentState) {

            case CURRENT_STATE_PIN_ALARM:
                showAlarmState();
                break;

            case CURRENT_STATE_PIN:
                break;

            case CURRENT_STATE_ALARM:
            case CURRENT_STATE_HOLD:
            default:
                getActivity().finish();
        }
    }

    /**
     * The status area acts as the panic button. On press it shows the pressed icon and a scale
     * animation, and removes the header and grid if a recent hold state left the header showing.
     * On release it opens the keypad and starts the ten-second countdown. Returning true consumes
     * every event, so the release is delivered; other actions change nothing.
     */
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                binding.quinaryButton.setVisibility(View.GONE);
                binding.iconView.setImageResource(R.drawable.btn_alarm_press);
                binding.statusText.setVisibility(View.GONE);

                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.panic_button_scale);
                binding.iconView.startAnimation(anim);

                if (binding.headerLayout.getVisibility() == View.VISIBLE) {
                    ViewAnimations.anticipateOut(binding.headerLayout, 250, 0.0F);
                    ViewAnimations.anticipateOut(binding.gridContainer, 250, 0.0F);
                }
                break;
            case MotionEvent.ACTION_UP:
                // performClick keeps click and accessibility handling for a view driven by touch
                // events.
                v.performClick();

                Analytics.logEvent("panic_button", "member_press2");

                binding.iconView.clearAnimation();
                binding.statusLayout.setVisibility(View.GONE);
                binding.footerLayout.setVisibility(View.VISIBLE);

                currentState = CurrentState.CURRENT_STATE_PIN;
                pin.setLength(0);

                binding.captionText.setText("- - - -");
                binding.gridContainer.setAlpha(1.0F);
                ViewAnimations.overshootIn(binding.gridContainer, 250, 0.0F);

                countdownTimer.start();
                break;
        }
        return true;
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            // Returns without redrawing the PIN display.
            // The binding's ids (GridLayoutBindingImpl) stand for the panel's help, primary and keypad buttons.
            case R.id.systemStatusButton:
                host.pushFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_SAFETREK_HELP), false);
                return;
            // Opens the keypad over a raised alarm, starting from an empty entry.
            case R.id.actionListView:
                pin.setLength(0);
                showPinAlarmState();
                break;
            case R.id.parallaxView:
            case R.id.startButtons:
            case R.id.arm:
            case R.id.disarm:
            case R.id.logoutButton:
            case R.id.systemStatus:
            case R.id.cancelButtonLayout:
            case R.id.middleSection:
            case R.id.endButtons:
            case R.id.bottomSection:
                // A key adds its own label text, and digits past the fourth are ignored.
                if (!(view instanceof Button)) {
                    return;
                }
                Button btn = (Button)view;
                if (this.pin.length() >= 4) {
                    return;
                }
                this.pin.append(btn.getText());
                break;
            // Removes the last digit; with nothing typed it returns before redrawing.
            case R.id.scrollToBottom:
                if (this.pin.length() == 0) {
                    return;
                }
                pin.deleteCharAt(pin.length() - 1);
                break;
        }

        // Update the pin display
        if (this.pin.length() == 0) {
            this.binding.captionText.setText("- - - -");
        } else {
            // Pads the entry to four places with dashes: with "37", d is 2, giving "37--", shown
            // as "3 7 - -".
            int d = 4 - this.pin.length();
            StringBuilder sb = new StringBuilder(this.pin.toString());
            for (int i = 0; i < d; i++) {
                sb.append("-");
            }
            this.binding.captionText.setText(formatPinDigits(sb.toString()));
            // The fourth digit sends the PIN at once, with no confirm key.
            if (this.pin.length() == 4) {
                submitPin();
            }
        }
    }

    @Override
    public void initViews() {
    }

    /**
     * Wires the panic touch area, the keypad and the other buttons to this fragment. It creates
     * the location client before onStart uses it and sets up the ten-second timer that onTouch
     * starts. The back callback is tied to the view's lifecycle, so it goes away with the view.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.currentState = CurrentState.CURRENT_STATE_HOLD;
        this.locationClient = LocationServices.getFusedLocationProviderClient(getContext());
        this.binding.statusLayout.setOnTouchListener(this);
        this.binding.septenaryButton.setOnClickListener(this);
        this.binding.undenaryButton.setOnClickListener(this);
        this.binding.denaryButton.setOnClickListener(this);
        this.binding.quaternaryButton.setOnClickListener(this);
        this.binding.tertiaryButton.setOnClickListener(this);
        this.binding.nonaryButton.setOnClickListener(this);
        this.binding.octonaryButton.setOnClickListener(this);
        this.binding.secondaryButton.setOnClickListener(this);
        this.binding.senaryButton.setOnClickListener(this);
        this.binding.duodenaryButton.setOnClickListener(this);
        this.binding.closeButton.setOnClickListener(this);
        this.binding.quinaryButton.setOnClickListener(this);
        this.binding.captionText.setText("- - - -");
        // Ten seconds in 50 ms ticks, reporting to onTick and onFinish; the "10" in the initial
        // subtitle below matches this length.
        this.countdownTimer = new CountdownTimer(10000L, 50L, this);
        this.binding.primaryButton.setOnClickListener(this);
        // Back (the header's arrow or the system's) goes to onStateEvent, which decides by state.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                EventBus.post(new LocationEvent());
            }
        });
        this.binding.subtitleText.setText(buildCountdownText("10"), TextView.BufferType.SPANNABLE);
        this.numberFormat = NumberFormat.getNumberInstance();
        this.numberFormat.setMaximumFractionDigits(0);
        this.numberFormat.setRoundingMode(RoundingMode.UP);
        // "vibrator" is the value of Context.VIBRATOR_SERVICE.
        this.vibrator = (Vibrator)getContext().getSystemService("vibrator");
        int fromYOffset = DisplayUtils.dpToPx(getContext(), 60.0F);
        Animation anim = new TranslateAnimation(0, 0, fromYOffset, 0);
        anim.setDuration(400);
        // The status area slides up 60 dp on first show, as it does on each return to the hold
        // state.
        binding.statusLayout.startAnimation(anim);
    }
}
