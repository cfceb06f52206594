/*
 * Shows a tutorial overlay on the main screen that walks through four steps, with the current step
 * number kept in FeatureFlags: watch live (1), sensor data (2), mode change (3) and menu (4).
 * showStep has no case for step 0, so nothing is shown at that step. onViewCreated binds the views
 * for the device at the activity's current position and attaches the listeners. Each step listener
 * stores a new step and calls hideTutorial, which fades the overlay out and posts an UpdateEvent
 * 500 ms later. The EventBus hands that event back to onUpdateEvent, and showStep then sets which
 * views are visible, fades the overlay in and posts an AnimateArrowEvent for that step's arrow.
 * positionViews runs on each layout pass to keep the labels and arrows beside their targets, and
 * bus delivery only works between registration in onStart/onResume and unregistration in
 * onPause/onStop.
 */
package is.torratia.canary.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import is.torratia.canary.R;
import is.torratia.canary.ui.MainActivity;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.util.AnalyticsLogger;
import is.torratia.canary.util.AnimationUtil;
import is.torratia.canary.util.ConnectivityUtils;
import app.dialogs.DisplayUtils;
import app.dialogs.EventBus;
import app.dialogs.FeatureFlags;
import is.torratia.canary.util.LocationUtil;

import bus.Subscribe;
import events.AnimateArrowEvent;
import events.BackEvent;
import events.RefreshEvent;
import events.UpdateEvent;
import location.CurrentLocation;
import location.LocationStore;
import models.DeviceInfo;
import modes.ModeInfo;
import stores.ModeStore;
import stores.SettingsStore;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Every event handler below relies on the view fields set in onViewCreated, and those stay null
 * when the device list is empty.
 */
public class TutorialFragment extends Fragment {

    Button watchLiveButton;
    ImageButton menuButton;

    private View tutorialModeLayout;
    private View sensorDataLayout;
    private TextView watchLiveDscTextView;
    private TextView sensorDscTextView;
    private TextView modeChangeDscTextView;
    private TextView menuDscTextView;
    private ImageView arrowOne;
    private ImageView arrowTwo;
    private ImageView arrowThree;
    private ImageView arrowFour;

    /**
     * Read once from the app state in onViewCreated. onViewCreated compares its uri with the
     * privacy mode URI, while showStep compares its resourceUri.
     */
    ModeInfo currentMode;
    private TextView deviceTempTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Devices of the current location. With none, the fragment removes itself with no
        // animation and returns before any field is bound, which is why showStep checks arrowOne
        // for null.
        List<DeviceInfo> deviceList = SettingsStore.getDevices(LocationUtil.getLocationId());
        if (deviceList.isEmpty()) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this)
                    .setCustomAnimations(0, 0)
                    .commit();
            return;
        }

        // A null activity leaves every view field unbound, and the tutorial never shows.
        MainActivity mainActivity = ((MainActivity) getActivity());
        if (mainActivity != null) {
            int position = mainActivity.getPosition();
            AnalyticsLogger.log("TutorialFragment", "Position " + position);
            // The activity's position indexes the device list, so it must be below
            // deviceList.size() or get throws IndexOutOfBoundsException.
            final DeviceInfo device = deviceList.get(position);


            // The touch listener consumes every touch on the overlay's root.
            view.setOnTouchListener(new TouchListener(this));

            Button leftAlertButton = view.findViewById(R.id.alert_button_left);
            leftAlertButton.setOnClickListener(new AlertLeftClickListener(this));

            watchLiveButton = view.findViewById(R.id.watch_live_button);
            tutorialModeLayout = view.findViewById(R.id.tutorial_mode_layout);
            sensorDataLayout = view.findViewById(R.id.sensor_data_layout);

            watchLiveDscTextView = view.findViewById(R.id.watch_live_dsc_text_view);
            sensorDscTextView = view.findViewById(R.id.sensor_dsc_text_view);
            modeChangeDscTextView = view.findViewById(R.id.mode_change_dsc_text_view);
            menuDscTextView = view.findViewById(R.id.menu_dsc_text_view);
            deviceTempTextView = view.findViewById(R.id.device_temp_textview);

            Button rightAlertButton = view.findViewById(R.id.alert_button_right);
            menuButton = view.findViewById(R.id.menu_button);
            currentMode = LocationUtil.getAppState().currentMode;

            // The right button gets the same device as the sensor listener, so its step skipping
            // sees the same isEnabled value.
            rightAlertButton.setOnClickListener(new AlertRightClickListener(this, view, device));

            arrowOne = view.findViewById(R.id.arrow_one);
            arrowTwo = view.findViewById(R.id.arrow_two);
            arrowThree = view.findViewById(R.id.arrow_three);
            arrowFour = view.findViewById(R.id.arrow_four);


            ViewTreeObserver vto = view.getViewTreeObserver();
            // The listener is never removed, so positionViews runs again on every global layout
            // pass, not only the first.
            vto.addOnGlobalLayoutListener(new GlobalLayoutListener(this, view));

            watchLiveButton.setOnClickListener(new WatchLiveClickListener(this));

            sensorDataLayout.setOnClickListener(new SensorClickListener(this, device, view));

            menuButton.setOnClickListener(new MenuClickListener(this, view));

            ModeClickListener onClickListener = new ModeClickListener(this);


            String selectedModeUri = ModeStore.get().uri;
            // The mode icon follows ModeStore's selected URI, not currentMode, so the two can
            // differ.
            setModeIcon((ImageView) tutorialModeLayout.findViewById(R.id.location_mode), (CircleView) tutorialModeLayout.findViewById(R.id.mode_background_color), selectedModeUri);
            tutorialModeLayout.setOnClickListener(onClickListener);

            // With a step active, the view starts GONE and only becomes visible through the
            // fade-in in showStep. Because && binds tighter than ||, step 1 turns into 2 when the
            // mode is privacy or when the device is disabled. Either way the UpdateEvent 500 ms
            // later shows the stored step.
            if (FeatureFlags.getTutorialStep() > 0) {
                view.setVisibility(View.GONE);

                if (FeatureFlags.getTutorialStep() == 1 &&
                                (currentMode != null && currentMode.uri.equalsIgnoreCase("/v1/modes/3/") ||
                                (!device.isEnabled))) {

                    // if canary unavailable or privacy mode skip live view
                    FeatureFlags.setTutorialStep(2);
                }
                EventBus.postDelayed(new UpdateEvent(), 500);
            }

            updateTemperature();
        }
    }

    /**
     * Example: if watchLiveButton sits at absolute y 1000, its label is 60 px high and bigSpacing
     * comes to 110 px, the label goes to 1000 − (60 + 110) = 830. The menu label is the one placed
     * below its target instead of above.
     */
    final void positionViews() {

        // Layout callbacks can arrive while the fragment has no view; nothing is moved then.
        if (getView() == null) {
            return;
        }

        int bigSpacing = DisplayUtils.dpToPx(getActivity(), 55);
        int smallSpacing = DisplayUtils.dpToPx(getActivity(), 20);

        watchLiveDscTextView.setY(ConnectivityUtils.getAbsoluteY(watchLiveButton) - (watchLiveDscTextView.getHeight() + bigSpacing));

        sensorDscTextView.setY(ConnectivityUtils.getAbsoluteY(sensorDataLayout) - (sensorDscTextView.getHeight() + bigSpacing));

        modeChangeDscTextView.setY(ConnectivityUtils.getAbsoluteY(tutorialModeLayout) - (modeChangeDscTextView.getHeight() + bigSpacing));

        menuDscTextView.setY(ConnectivityUtils.getAbsoluteY(menuButton) + menuButton.getHeight() + bigSpacing);

        float arrowOneY = ConnectivityUtils.getAbsoluteY(watchLiveButton) - (arrowOne.getHeight() + smallSpacing);
        arrowOne.setY(arrowOneY);

        float arrowTwoY = ConnectivityUtils.getAbsoluteY(sensorDataLayout) - (arrowTwo.getHeight() + smallSpacing);
        arrowTwo.setY(arrowTwoY);

        float arrowThreeY = ConnectivityUtils.getAbsoluteY(tutorialModeLayout) - (arrowThree.getHeight() + smallSpacing);
        arrowThree.setY(arrowThreeY);
    }

    /**
     * Below top level, the activity's back stack is popped. At top level the overlay fades out
     * over 400 ms. Since the stored step is unchanged, the UpdateEvent brings the same step back.
     */
    @Subscribe
    public void onBackEvent(BackEvent event) {
        if (!MainActivity.isTopLevel) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            EventBus.postDelayed(new UpdateEvent(), 400);
            AnimationUtil.fadeOutView(getView(), 400);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unregister(this);
    }

    /**
     * Toggles the mode picker. If a fragment tagged "CustomerFragment" is already in the child
     * manager, a press pops it, moves on to step 4 and hides the tutorial. hideTutorial also posts
     * an UpdateEvent after 500 ms, so the step is refreshed twice.
     */
    private void showCustomerFragment(View triangle) {
        FragmentManager fragmentManager = getChildFragmentManager();

        if (fragmentManager.findFragmentByTag("CustomerFragment") != null) {
            fragmentManager.popBackStack();
            FeatureFlags.setTutorialStep(4);
            hideTutorial();
            EventBus.postDelayed(new UpdateEvent(), 400);

        } else {
            int[] location = new int[2];
            triangle.getLocationOnScreen(location);

            View trianlgeView = triangle.findViewById(R.id.triangle);

            int leftOffset = location[0];
            float x = leftOffset + trianlgeView.getX() + DisplayUtils.dpToPx(this.getActivity(), 6);

            View thisView = getView();
            if (thisView != null) {
                // avatar_container is made visible before the picker is added into it, and
                // BackStackChangedListener hides it again.
                thisView.findViewById(R.id.avatar_container).setVisibility(View.VISIBLE);

                // The mode picker (ModeFragment) stands for the lost ModeCustomerFragment.newInstance(-1, x).
                ModeFragment fragment = new ModeFragment();
                // The back stack entry lets popBackStack on the next press remove the picker, with
                // its fade-out exit animation.
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, 0, 0, R.anim.fade_out)
                        .add(R.id.avatar_container, fragment, "CustomerFragment")
                        .addToBackStack(null)
                        .commit();

                // A new listener is added on each opening. Each one removes itself once the child
                // back stack is empty.
                fragmentManager.addOnBackStackChangedListener(new BackStackChangedListener(this, fragmentManager));
            }
        }
    }

    /**
     * The step is not changed here, so the overlay only fades out and the next UpdateEvent shows
     * the same step again.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        hideTutorial();
    }

    /**
     * Only the four URIs below set the resource ids. Any other value leaves both at 0 when they
     * are passed to getColor and setImageResource.
     */
    private void setModeIcon(ImageView imageView, CircleView circle, String selectedModeUri) {

        int colorResourceId = 0;
        int drawableResourceId = 0;

        switch (selectedModeUri) {
            case "/v1/modes/3/": {
                colorResourceId = R.color.black_thirty;
                drawableResourceId = R.drawable.mode_privacy_icon;
                break;
            }

            case "/v1/modes/0/": {
                colorResourceId = R.color.light_red_forty;
                drawableResourceId = R.drawable.mode_error_icon;
                break;
            }

            case "/v1/modes/1/": {
                colorResourceId = R.color.vivid_yellow_thirty;
                drawableResourceId = R.drawable.mode_disarmed_icon;
                break;
            }

            case "/v1/modes/2/": {
                colorResourceId = R.color.dark_moderate_cyan_thirty;
                drawableResourceId = R.drawable.mode_armed_icon;
                break;
            }
        }

        circle.setBackgroundColor(getResources().getColor(colorResourceId));
        imageView.setImageResource(drawableResourceId);
    }

    /**
     * Formats a fixed 23.33f after LocationUtil.convertTemperature as a whole number with
     * grouping. HALF_UP rounding makes 23.5 show as "24" and 23.33 as "23". With no
     * CurrentLocation, F is the unit.
     */
    private void updateTemperature() {

        DecimalFormat decimalFormat = new DecimalFormat("#,##0");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);

        float temperature = LocationUtil.convertTemperature(23.33f);
        CurrentLocation light = LocationStore.get();

        String temp = (decimalFormat.format(temperature)) + "\u00B0";
        if (light != null) {
            temp += light.isCelsius ? "C" : "F";
        } else {
            temp += "F";
        }

        deviceTempTextView.setText(temp);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.register(this);
    }

    /**
     * refreshTutorialState runs before registration, so showStep can post its delayed arrow event
     * before the bus knows this fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshTutorialState();
        EventBus.register(this);
    }

    private void refreshTutorialState() {
        int step = FeatureFlags.getTutorialStep();
        showStep(step);
    }

    /**
     * Shows one step. Any value other than 1–4 matches no case and leaves the views as they are,
     * which after hideTutorial means faded out.
     */
    private void showStep(int step) {
        View thisView = getView();
        // arrowOne is null when onViewCreated returned early, and then every other view field is
        // null too.
        if (thisView != null && arrowOne != null) {
            // Clearing all four arrows stops the previous step's bounce before the new arrow
            // starts.
            arrowOne.clearAnimation();
            arrowTwo.clearAnimation();
            arrowThree.clearAnimation();
            arrowFour.clearAnimation();

            if (currentMode != null && currentMode.resourceUri.equalsIgnoreCase("/v1/modes/3/") && step == 1) {

                // privacy mode skips the live view step
                step = 2;
            }

            switch (step) {
                case 1: {
                    thisView.findViewById(R.id.device_tutorial_layout).setVisibility(View.VISIBLE);
                    thisView.findViewById(R.id.tutorial_layout).setVisibility(View.VISIBLE);
                    thisView.findViewById(R.id.setup_one_layout).setVisibility(View.GONE);

                    watchLiveButton.setVisibility(View.VISIBLE);
                    watchLiveDscTextView.setVisibility(View.VISIBLE);

                    sensorDscTextView.setVisibility(View.INVISIBLE);
                    tutorialModeLayout.setVisibility(View.GONE);

                    arrowOne.setVisibility(View.VISIBLE);
                    arrowTwo.setVisibility(View.GONE);
                    arrowThree.setVisibility(View.GONE);
                    arrowFour.setVisibility(View.GONE);

                    // The arrow event is posted 1000 ms later, after the overlay has begun fading
                    // in.
                    AnimationUtil.fadeIn(thisView, 500, 250 + 500);
                    EventBus.postDelayed(new AnimateArrowEvent(arrowOne, false), 1000);
                    break;
                }

                case 2: {
                    thisView.findViewById(R.id.tutorial_layout).setVisibility(View.VISIBLE);
                    thisView.findViewById(R.id.setup_one_layout).setVisibility(View.GONE);
                    watchLiveButton.setVisibility(View.INVISIBLE);
                    sensorDataLayout.setVisibility(View.VISIBLE);

                    arrowOne.setVisibility(View.GONE);
                    arrowTwo.setVisibility(View.VISIBLE);
                    arrowThree.setVisibility(View.GONE);
                    arrowFour.setVisibility(View.GONE);

                    watchLiveDscTextView.setVisibility(View.INVISIBLE);
                    sensorDscTextView.setVisibility(View.VISIBLE);
                    tutorialModeLayout.setVisibility(View.GONE);

                    AnimationUtil.fadeIn(thisView, 500, 250 + 500);
                    EventBus.postDelayed(new AnimateArrowEvent(arrowTwo, false), 1000);
                    break;
                }

                case 3: {
                    sensorDataLayout.setVisibility(View.INVISIBLE);
                    sensorDscTextView.setVisibility(View.INVISIBLE);
                    watchLiveButton.setVisibility(View.INVISIBLE);
                    thisView.findViewById(R.id.setup_one_layout).setVisibility(View.GONE);
                    tutorialModeLayout.setVisibility(View.VISIBLE);
                    modeChangeDscTextView.setVisibility(View.VISIBLE);
                    arrowOne.setVisibility(View.GONE);
                    arrowTwo.setVisibility(View.GONE);
                    arrowThree.setVisibility(View.VISIBLE);
                    arrowFour.setVisibility(View.GONE);

                    // Step 3 waits longer than the others, with the arrow at 1400 ms and a longer
                    // fade delay.
                    EventBus.postDelayed(new AnimateArrowEvent(arrowThree, false), 1400);
                    AnimationUtil.fadeIn(thisView, 500, 650 + 500);
                    break;
                }

                case 4: {
                    thisView.findViewById(R.id.tutorial_layout).setVisibility(View.VISIBLE);
                    thisView.findViewById(R.id.setup_one_layout).setVisibility(View.GONE);
                    watchLiveButton.setVisibility(View.INVISIBLE);
                    arrowOne.setVisibility(View.GONE);
                    thisView.findViewById(R.id.setup_one_layout).setVisibility(View.GONE);
                    arrowTwo.setVisibility(View.GONE);
                    arrowThree.setVisibility(View.GONE);
                    arrowFour.setVisibility(View.VISIBLE);

                    AnimationUtil.fadeIn(thisView, 500, 250 + 500);

                    tutorialModeLayout.setVisibility(View.INVISIBLE);
                    modeChangeDscTextView.setVisibility(View.INVISIBLE);

                    menuButton.setVisibility(View.VISIBLE);
                    menuDscTextView.setVisibility(View.VISIBLE);

                    // Only step 4 passes reverse=true, the step whose label positionViews puts
                    // below its target rather than above.
                    EventBus.postDelayed(new AnimateArrowEvent(arrowFour, true), 1000);
                    break;

                }
            }
        }
    }


    /**
     * The 500 ms UpdateEvent matches the 500 ms fade, so showStep reads the newly stored step only
     * after the overlay has gone.
     */
    public void hideTutorial() {
        View thisView = getView();
        if (thisView != null) {
            AnimationUtil.fadeOutView(thisView, 500);
            EventBus.postDelayed(new UpdateEvent(), 500);
        }
    }

    @Subscribe
    public void onUpdateEvent(UpdateEvent event) {
        refreshTutorialState();
    }

    @Subscribe
    public void onAnimationEvent(AnimateArrowEvent animateArrowEvent) {
        // The bounce distance is 5 dp converted to pixels. Both animations run for 400 ms on the
        // arrow the event carries.
        int bouceStrength = DisplayUtils.dpToPx(getActivity(), 5);
        AnimationUtil.fadeOut(animateArrowEvent.arrow, 400);
        AnimationUtil.animateArrow(animateArrowEvent.arrow, animateArrowEvent.reverse, bouceStrength, 400);

        // These lines only log the first arrow's width, the event arrow's width in dp and the
        // label text size.
        AnalyticsLogger.log("TutorialFragment", String.valueOf( DisplayUtils.pxToDp(getActivity(), arrowOne.getWidth())));
        AnalyticsLogger.log("TutorialFragment", String.valueOf(DisplayUtils.pxToDp(getActivity(), animateArrowEvent.arrow.getWidth())));
        AnalyticsLogger.log("TutorialFragment", String.valueOf(watchLiveDscTextView.getTextSize()));


    }

    // The listener classes below were lost in decompilation; each holds only what its caller passes.

    /** The overlay takes every touch, so the screen below it does not react while the tutorial shows. */
    static class TouchListener implements View.OnTouchListener {
        TouchListener(TutorialFragment fragment) {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    }

    /** The left alert button skips the tutorial: no step is stored and the overlay fades out. */
    static class AlertLeftClickListener implements View.OnClickListener {
        private final TutorialFragment fragment;

        AlertLeftClickListener(TutorialFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            FeatureFlags.setTutorialStep(0);
            fragment.hideTutorial();
        }
    }

    /**
     * The right alert button goes on to the next step; after the menu step (4) the tutorial ends.
     * From step 1 a disabled device skips the live view step, as onViewCreated does.
     */
    static class AlertRightClickListener implements View.OnClickListener {
        private final TutorialFragment fragment;
        private final DeviceInfo device;

        AlertRightClickListener(TutorialFragment fragment, View view, DeviceInfo device) {
            this.fragment = fragment;
            this.device = device;
        }

        @Override
        public void onClick(View v) {
            int step = FeatureFlags.getTutorialStep();
            // Example: step 3 gives 4, and step 4 or higher gives 0.
            int next = step >= 4 ? 0 : step + 1;
            // From step 0, next is 1, and a disabled device turns that into 2. This check only
            // applies on the way to step 1.
            if (next == 1 && !device.isEnabled) next = 2;
            FeatureFlags.setTutorialStep(next);
            fragment.hideTutorial();
        }
    }

    /** Places the labels and arrows once the views have their sizes, and again on each layout pass. */
    static class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final TutorialFragment fragment;

        GlobalLayoutListener(TutorialFragment fragment, View view) {
            this.fragment = fragment;
        }

        @Override
        public void onGlobalLayout() {
            fragment.positionViews();
        }
    }

    /** Step 1 done (watch live): on to the sensor data step. */
    static class WatchLiveClickListener implements View.OnClickListener {
        private final TutorialFragment fragment;

        WatchLiveClickListener(TutorialFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            FeatureFlags.setTutorialStep(2);
            fragment.hideTutorial();
        }
    }

    /** Step 2 done (sensor data): on to the mode change step. */
    static class SensorClickListener implements View.OnClickListener {
        private final TutorialFragment fragment;

        SensorClickListener(TutorialFragment fragment, DeviceInfo device, View view) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            FeatureFlags.setTutorialStep(3);
            fragment.hideTutorial();
        }
    }

    /** Step 4 done (menu): the tutorial ends and the overlay fades out. */
    static class MenuClickListener implements View.OnClickListener {
        private final TutorialFragment fragment;

        MenuClickListener(TutorialFragment fragment, View view) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            FeatureFlags.setTutorialStep(0);
            fragment.hideTutorial();
        }
    }

    /** Step 3: the mode button opens (or closes) the mode picker under its triangle. */
    static class ModeClickListener implements View.OnClickListener {
        private final TutorialFragment fragment;

        ModeClickListener(TutorialFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.showCustomerFragment(v);
        }
    }

    /** Hides avatar_container again once the mode picker has been popped. */
    static class BackStackChangedListener implements FragmentManager.OnBackStackChangedListener {
        private final TutorialFragment fragment;
        private final FragmentManager fragmentManager;

        BackStackChangedListener(TutorialFragment fragment, FragmentManager fragmentManager) {
            this.fragment = fragment;
            this.fragmentManager = fragmentManager;
        }

        @Override
        public void onBackStackChanged() {
            View view = fragment.getView();
            // Only the picker adds entries to this child manager, so an empty stack means the
            // picker was popped. The listener then removes itself so it does not run again.
            if (fragmentManager.getBackStackEntryCount() == 0 && view != null) {
                view.findViewById(R.id.avatar_container).setVisibility(View.GONE);
                fragmentManager.removeOnBackStackChangedListener(this);
            }
        }
    }
}
