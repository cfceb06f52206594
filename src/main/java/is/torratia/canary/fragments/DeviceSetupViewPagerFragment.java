/*
 * Shows a slideshow in a ViewPager with a circle page indicator, and animates the device images,
 * mode icons and captions laid over it as the user swipes. onViewCreated looks up the views and
 * hands a page-change listener to the indicator. It also registers three global layout listeners
 * that each remove themselves once their condition holds: one records the root width, one centres
 * the mode text, and one scales the armed image and applies the first page's state. Each scroll
 * callback routes the page position and offset to a pair of methods, where one pins the state the
 * previous page ends in and the other interpolates by the offset. The methods share the density
 * and screenWidth fields, and every horizontal position is computed from screenWidth / 2.
 */
package is.torratia.canary.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapters.SlideShowAdapter;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.viewpagerindicator.CirclePageIndicator;

public class DeviceSetupViewPagerFragment extends Fragment {

    /**
     * The nested listeners read and change this image and armedImage, and the armed layouts scale
     * armedImage between 1x and 2x.
     */
    ImageView autoArmImage;
    ImageView armedImage;

    private ImageView disarmedImage;

    private ImageView privacyImage;

    private View armedModeIcon;

    private View disarmedModeIcon;

    private View privacyModeIcon;

    private ViewPager pager;

    private View blackOverlay;

    private TextView modeTextView;

    private TextView connectionTextView;

    private TextView threeModesTextView;

    /**
     * Built during field initialisation with this fragment, so the listener holds a reference to
     * it for as long as it is registered.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    /**
     * Pixels per dp, taken from the display metrics in onViewCreated; it is 0 until then, so every
     * dp-based padding and margin computed earlier would come out as 0.
     */
    private float density;

    /**
     * Root view width in pixels, written by ViewLayoutListener; it stays 0 until the first layout
     * pass, and ModeLayoutListener waits for it to become non-zero.
     */
    int screenWidth;

    private View autoDisarmIcon;

    private View armedDscTextView;
    private View disarmedDscTextView;
    private View privacyDscTextView;

    public DeviceSetupViewPagerFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the flag under "show_header" in the arguments bundle; nothing in this class reads it
     * back.
     */
    public static DeviceSetupViewPagerFragment newInstance(boolean showHeader) {
        DeviceSetupViewPagerFragment f = new DeviceSetupViewPagerFragment();
        Bundle b = new Bundle();
        b.putBoolean("show_header", showHeader);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.device_setup_bluetooth_slide_show, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = view.findViewById(R.id.pager);
        SlideShowAdapter adapter = new SlideShowAdapter(getActivity());
        pager.setAdapter(adapter);
        blackOverlay = view.findViewById(R.id.black_overlay);
        threeModesTextView = view.findViewById(R.id.canary_three_modes);
        armedImage = view.findViewById(R.id.device_armed_image_view);
        disarmedImage = view.findViewById(R.id.device_disarmed_image_view);
        privacyImage = view.findViewById(R.id.device_privacy_image_view);
        autoArmImage = view.findViewById(R.id.auto_arm_iamge_view);

        armedModeIcon = view.findViewById(R.id.armed_mode_icon);
        disarmedModeIcon = view.findViewById(R.id.disarmed_mode_icon);
        privacyModeIcon = view.findViewById(R.id.privacy_mode_icon);
        autoDisarmIcon = view.findViewById(R.id.auto_disarm_icon);

        armedDscTextView = view.findViewById(R.id.armed_dsc_text_vew);
        disarmedDscTextView = view.findViewById(R.id.disarmed_dsc_text_vew);
        privacyDscTextView = view.findViewById(R.id.privacy_dsc_text_view);


        modeTextView = view.findViewById(R.id.canary_mode_text_view);
        connectionTextView = view.findViewById(R.id.establishing_connection_text_view);
        // The page-change listener is handed to the indicator here rather than added to the pager
        // directly.
        CirclePageIndicator indicator = view.findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(pageChangeListener);

        // Layout height and width are 0 initially, add a listener for their
        // values to be set and calculate some layout measures based on them
        ViewTreeObserver viewTreeObserver = armedImage.getViewTreeObserver();

        viewTreeObserver.addOnGlobalLayoutListener(new InitialLayoutListener(this));

        viewTreeObserver.addOnGlobalLayoutListener(new ModeLayoutListener(this));

        density = getResources().getDisplayMetrics().density;

        // Registered on the root view, whose width becomes screenWidth.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, view));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * State for page 0 at offset 0, matching updateSlideTransition(0): overlay opaque, icons
     * hidden and pushed down 110dp, armed icon right-padded 200dp and privacy icon left-padded
     * 200dp (at density 2.0 that is 400 px and 220 px).
     */
    final void setInitialLayout() {
        // black overlay completely opaque
        blackOverlay.setAlpha(1.0f);
        // 200 and 110 dp values
        int horizontalPadding = (int) (200 * density);
        int verticalPadding = (int) (110 * density);
        armedModeIcon.setPadding(0, verticalPadding, horizontalPadding, 0);
        disarmedModeIcon.setPadding(0, verticalPadding, 0, 0);
        privacyModeIcon.setPadding(horizontalPadding, verticalPadding, 0, 0);
        armedModeIcon.setAlpha(0.0f);
        disarmedModeIcon.setAlpha(0.0f);
        privacyModeIcon.setAlpha(0.0f);
        modeTextView.setAlpha(1.0f);
        threeModesTextView.setAlpha(0.0f);
        connectionTextView.setAlpha(1.0f);
    }

    /**
     * The three mode icons fade in on staggered windows, each 2/3 of the offset wide: armed over 0
     * to 0.67, disarmed over 0.17 to 0.83, privacy from 0.33 on. At offset 0.5 the alphas are
     * 0.75, about 0.5 and about 0.26.
     */
    private void updateSlideTransition(float transitionAmount) {
        blackOverlay.setAlpha(1.0f - transitionAmount);

        float armedAlpha, disarmedAlpha, privacyAlpha;

        if (transitionAmount < 0.67f) {
            armedAlpha = 3.0f * transitionAmount / 2.0f;
        } else {
            armedAlpha = 1.0f;
        }

        // Top padding shrinks as the icon fades in, so it rises into place; at density 2.0 and
        // alpha 0.75 it is (int) (2 * 110 * 0.25) = 55 px.
        int armedPadding = (int) (density * 110 * (1.0f - armedAlpha));

        if (transitionAmount < 0.17f) {
            disarmedAlpha = 0.0f;
        } else if (transitionAmount < 0.83f){
            disarmedAlpha = 3.0f * (transitionAmount - 0.17f) / 2.0f;
        } else {
            disarmedAlpha = 1.0f;
        }

        int disarmedPadding = (int) (density * 110 * (1.0f - disarmedAlpha));

        if (transitionAmount > 0.33f) {
            privacyAlpha = 3.0f * (transitionAmount - 0.33f) / 2.0f;
        } else {
            privacyAlpha = 0.0f;
        }

        int privacyPadding = (int) (density * 110 * (1.0f - privacyAlpha));

        armedModeIcon.setAlpha(armedAlpha);
        // Keeps the horizontal padding set by setInitialLayout and changes only the top padding.
        armedModeIcon.setPadding(0, armedPadding, armedModeIcon.getPaddingRight(), 0);
        disarmedModeIcon.setAlpha(disarmedAlpha);
        disarmedModeIcon.setPadding(0, disarmedPadding, disarmedModeIcon.getPaddingRight(), 0);
        privacyModeIcon.setAlpha(privacyAlpha);
        privacyModeIcon.setPadding(privacyModeIcon.getPaddingLeft(), privacyPadding, 0, 0);

        modeTextView.setAlpha(1.0f - transitionAmount);
        // The "three modes" text stays hidden until offset 0.9 and then fades in over the last
        // tenth, for example 0.5 at offset 0.95.
        threeModesTextView.setAlpha(transitionAmount < 0.9f ? 0.0f : (10.0f * (transitionAmount - 0.9f)));
        connectionTextView.setAlpha(1.0f - transitionAmount);
    }

    /**
     * End state of page 0. The page-1 scroll callback re-applies it before every
     * updateArmedTransition call, so page 1 always starts from the same values.
     */
    final void setArmedLayout() {
        // black overlay completely transparent
        blackOverlay.setAlpha(0);

        // mode names fully visible
        threeModesTextView.setAlpha(1.0f);

        // device image big
        armedImage.setScaleX(2.0f);
        armedImage.setScaleY(2.0f);

        // Mode icons are visible but move to the side
        armedModeIcon.setAlpha(1.0f);
        disarmedModeIcon.setAlpha(1.0f);
        privacyModeIcon.setAlpha(1.0f);

        int padding = (int) (200 * density);
        armedModeIcon.setPadding(0, 0, padding, 0);
        disarmedModeIcon.setPadding(0, 0, 0, 0);
        privacyModeIcon.setPadding(privacyModeIcon.getPaddingLeft(), 0, 0, 0);

        RelativeLayout.LayoutParams armedIconParams =
                (RelativeLayout.LayoutParams) armedModeIcon.getLayoutParams();
        // Its 120dp top margin matches updateArmedTransition's margin at offset 0, which is 80dp +
        // 40dp.
        armedIconParams.setMargins(0, (int) (120.0 * density), 0, 0);
        armedModeIcon.setLayoutParams(armedIconParams);

        modeTextView.setAlpha(0.0f);
    }

    /**
     * Page 1 interpolates from setArmedLayout towards setDefaultLayout. The image scale goes from
     * 2 to 1, the armed icon's right padding from 200dp to 0 and its top margin from 120dp to
     * 40dp, while the disarmed and privacy icons fade out.
     */
    final void updateArmedTransition(float transitionAmount) {
        threeModesTextView.setAlpha(1.0f - transitionAmount);

        // Integer division; with screenWidth 1080 and an icon 200 px wide, the icon's x is 540 -
        // 100 = 440.
        int middlePoint = screenWidth / 2;
        disarmedModeIcon.setX(middlePoint - disarmedModeIcon.getWidth() / 2);
        privacyModeIcon.setX(middlePoint - privacyModeIcon.getWidth() / 2);

        armedImage.setScaleX(2.0f - transitionAmount);
        armedImage.setScaleY(2.0f - transitionAmount);

        disarmedModeIcon.setAlpha(1.0f - transitionAmount);
        privacyModeIcon.setAlpha(1.0f - transitionAmount);

        RelativeLayout.LayoutParams newLayoutParams =
                (RelativeLayout.LayoutParams) armedModeIcon.getLayoutParams();
        // At density 2.0 and offset 0.5, this is (int) (0.5 * 160) = 80, and the next line adds 80
        // for a 160 px margin.
        int topMargin = (int) ((1.0f - transitionAmount) * 80 * density);
        topMargin = topMargin + (int)(40*density);

        int disarmedIconsTopMargin = (int) (120 * density);
        RelativeLayout.LayoutParams disarmedIconLayoutParams =
                (RelativeLayout.LayoutParams) disarmedModeIcon.getLayoutParams();
        disarmedIconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        disarmedIconLayoutParams.setMargins(0, disarmedIconsTopMargin, 0, 0);
        disarmedModeIcon.setLayoutParams(disarmedIconLayoutParams);
        // Flags the disarmed icon so the next layout pass measures it again with its new
        // parameters.
        disarmedModeIcon.forceLayout();

        RelativeLayout.LayoutParams privacyIconLayoutParams =
                (RelativeLayout.LayoutParams) privacyModeIcon.getLayoutParams();
        privacyIconLayoutParams.setMargins(0, disarmedIconsTopMargin, 0, 0);
        privacyIconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        privacyModeIcon.setLayoutParams(privacyIconLayoutParams);

        newLayoutParams.setMargins(0, topMargin, 0, 0);
        armedModeIcon.setLayoutParams(newLayoutParams);
        int padding = (int) (200 * density * (1.0f - transitionAmount));
        armedModeIcon.setPadding(0, 0, padding, 0);
        privacyModeIcon.setPadding((int) (200 * density), 0, 0, 0);
        disarmedModeIcon.setPadding(0, 0, 0, 0);

        // The armed description fades in over the last tenth, reaching 1 at offset 1, the same
        // value setDefaultLayout then sets.
        armedDscTextView.setAlpha(transitionAmount < 0.9f ? 0.0f : (10.0f * (transitionAmount - 0.9f)));
        disarmedDscTextView.setAlpha(0.0f);
        privacyDscTextView.setAlpha(0.0f);
    }

    /**
     * End state of page 1 and the base that each page-2 scroll resets to: the image returns to
     * normal scale, only the armed icon stays visible, all padding is cleared, every icon sits
     * 40dp from the top, and all three descriptions are shown.
     */
    final void setDefaultLayout() {
        // device image normal
        armedImage.setScaleX(1.0f);
        armedImage.setScaleY(1.0f);

        // mode names completely transparent
        threeModesTextView.setAlpha(0.0f);

        disarmedModeIcon.setAlpha(0.0f);
        privacyModeIcon.setAlpha(0.0f);

        armedModeIcon.setPadding(0, 0, 0, 0);
        disarmedModeIcon.setPadding(0, 0, 0, 0);
        privacyModeIcon.setPadding(0, 0, 0, 0);

        RelativeLayout.LayoutParams armedIconParams =
                (RelativeLayout.LayoutParams) armedModeIcon.getLayoutParams();
        armedIconParams.setMargins(0, (int) (40 * density), 0, 0);
        armedModeIcon.setLayoutParams(armedIconParams);

        final int disarmedIconTopMargin = (int) (40 * density);
        RelativeLayout.LayoutParams disarmedIconParams =
                (RelativeLayout.LayoutParams) disarmedModeIcon.getLayoutParams();
        disarmedIconParams.setMargins(0, disarmedIconTopMargin, 0, 0);
        disarmedIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        disarmedModeIcon.setLayoutParams(disarmedIconParams);

        RelativeLayout.LayoutParams privacyIconParams =
                (RelativeLayout.LayoutParams) privacyModeIcon.getLayoutParams();
        privacyIconParams.setMargins(0, disarmedIconTopMargin, 0, 0);
        privacyIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        privacyModeIcon.setLayoutParams(privacyIconParams);

        armedDscTextView.setAlpha(1.0f);
        disarmedDscTextView.setAlpha(1.0f);
        privacyDscTextView.setAlpha(1.0f);
    }

    /**
     * Page 2 pins the descriptions, margins and padding on every call, then slides the armed icon
     * out to the left and the disarmed icon in from the right, one screen width apart, while the
     * armed image fades out.
     */
    final void updateDisarmedTransition(float amount) {
        armedDscTextView.setAlpha(1.0f);
        disarmedDscTextView.setAlpha(1.0f);
        privacyDscTextView.setAlpha(1.0f);

        int middlePoint = screenWidth / 2;
        int disarmedIconTopMargin = (int) (40 * density);

        RelativeLayout.LayoutParams disarmedIconParams =
                (RelativeLayout.LayoutParams) disarmedModeIcon.getLayoutParams();
        disarmedIconParams.setMargins(0, disarmedIconTopMargin, 0, 0);
        disarmedModeIcon.setLayoutParams(disarmedIconParams);

        RelativeLayout.LayoutParams privacyIconParams =
                (RelativeLayout.LayoutParams) privacyModeIcon.getLayoutParams();
        privacyIconParams.setMargins(0, disarmedIconTopMargin, 0, 0);
        privacyModeIcon.setLayoutParams(privacyIconParams);

        disarmedModeIcon.setPadding(0, 0, 0, 0);
        privacyModeIcon.setPadding(0, 0, 0, 0);

        armedImage.setAlpha(1.0f - amount);

        // The armed icon slides out to the left while the
        // disarmed icon slides in from the right
        float shiftLeft = screenWidth * amount;
        float shiftRight = screenWidth * (1.0f - amount);

        disarmedModeIcon.setAlpha(1.0f);
        // With screenWidth 1080, an icon 200 px wide and amount 0.25, the armed icon's x is 540 -
        // 270 - 100 = 170 and the disarmed icon's is 540 + 810 - 100 = 1250, still off screen.
        armedModeIcon.setX(middlePoint - shiftLeft - armedModeIcon.getWidth() / 2);
        disarmedModeIcon.setX(middlePoint + shiftRight - disarmedModeIcon.getWidth() / 2);
    }

    /**
     * End state of page 2: the armed icon is parked one screen width right of centre, off screen,
     * and the disarmed icon is centred.
     */
    final void centerIconsHorizontally() {
        int middlePoint = screenWidth / 2;
        armedModeIcon.setX(screenWidth + middlePoint - armedModeIcon.getWidth() / 2);
        disarmedModeIcon.setX(middlePoint - disarmedModeIcon.getWidth() / 2);
    }


    /**
     * Page 3 uses the same one-screen-width slide: the disarmed icon leaves to the left, the
     * privacy icon enters from the right, and the disarmed image fades out.
     */
    final void updatePrivacyTransition(float amount) {

        int middlePoint = screenWidth / 2;
        float shiftLeft = screenWidth * amount;
        float shiftRight = screenWidth * (1.0f - amount);
        disarmedImage.setAlpha(1.0f - amount);

        disarmedModeIcon.setAlpha(1.0f);
        disarmedModeIcon.setX(middlePoint - shiftLeft - disarmedModeIcon.getWidth() / 2);

        privacyModeIcon.setX(middlePoint + shiftRight - privacyModeIcon.getWidth() / 2);
        privacyModeIcon.setAlpha(1.0f);
    }

    /**
     * End state of page 3: the disarmed icon is parked off screen to the right and the privacy
     * icon is centred.
     */
    final void offsetIconsRight() {
        int middlePoint = screenWidth / 2;
        disarmedModeIcon.setX(screenWidth + middlePoint - disarmedModeIcon.getWidth() / 2);
        privacyModeIcon.setX(middlePoint - privacyModeIcon.getWidth() / 2);
    }

    /**
     * Page 4 slides the privacy icon out to the left and the auto-disarm icon in from the right,
     * cross-fading the privacy image into the auto-arm image.
     */
    final void updateAutoArmTransition(float amount) {

        int middleX = screenWidth / 2;
        float shiftLeft = screenWidth * amount;
        float shiftRight = screenWidth * (1.0f - amount);

        autoArmImage.setAlpha(amount);

        privacyImage.setAlpha(1.0f - amount);

        // Evaluates to 1.25 - 0.25 * amount, so the auto-arm image shrinks from 1.25x at offset 0
        // to 1x at offset 1, for example 1.125 at 0.5.
        autoArmImage.setScaleX(1.0f + (amount - 1.0f) * -0.25f);
        autoArmImage.setScaleY(1.0f + (amount - 1.0f) * -0.25f);

        // Shown on every page-4 scroll, since no other method here sets this icon's visibility.
        autoDisarmIcon.setVisibility(View.VISIBLE);
        privacyModeIcon.setX(middleX - shiftLeft - privacyModeIcon.getWidth() / 2);
        autoDisarmIcon.setX(middleX + shiftRight - autoDisarmIcon.getWidth() / 2);
    }

    /**
     * Final state for every position from 5 on: the privacy image is hidden, the auto-arm image is
     * opaque at normal scale, the privacy icon is parked off screen to the right, and the
     * auto-disarm icon is centred.
     */
    final void setAutoDisarmLayout() {
        int middleX = screenWidth / 2;
        privacyImage.setAlpha(0.0f);
        autoArmImage.setAlpha(1.0f);
        autoArmImage.setScaleX(1.0f);
        autoArmImage.setScaleY(1.0f);
        privacyModeIcon.setX(screenWidth + middleX - privacyModeIcon.getWidth() / 2);
        autoDisarmIcon.setX(middleX - autoDisarmIcon.getWidth() / 2);
    }

    /**
     * Each page's scroll feeds its offset into that page's transition, after fixing the end state
     * of the page before, so a fling that skips ahead still leaves the earlier views in place.
     */
    static final class PageChangeListener implements ViewPager.OnPageChangeListener {
        private final DeviceSetupViewPagerFragment fragment;

        PageChangeListener(DeviceSetupViewPagerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the leftmost visible page and positionOffset, from 0 up to 1, is how far
            // the next page has scrolled in.
            if (position == 0) {
                fragment.updateSlideTransition(positionOffset);
            } else if (position == 1) {
                fragment.setArmedLayout();
                fragment.updateArmedTransition(positionOffset);
            } else if (position == 2) {
                fragment.setDefaultLayout();
                fragment.updateDisarmedTransition(positionOffset);
            } else if (position == 3) {
                fragment.centerIconsHorizontally();
                fragment.updatePrivacyTransition(positionOffset);
            } else if (position == 4) {
                fragment.offsetIconsRight();
                fragment.updateAutoArmTransition(positionOffset);
            } else {
                fragment.setAutoDisarmLayout();
            }
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /** Once sized, the device image is scaled to the mode text's height and the first page's state is set. */
    static final class InitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final DeviceSetupViewPagerFragment fragment;

        InitialLayoutListener(DeviceSetupViewPagerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onGlobalLayout() {
            ViewTreeObserver observer = fragment.armedImage.getViewTreeObserver();
            // Waits for a non-zero image height, so the division below never divides by 0. The
            // isAlive check is needed because removing a listener from a dead observer throws
            // IllegalStateException.
            if (observer.isAlive() && fragment.armedImage.getHeight() > 0) {
                // Scales the image so its height matches the mode text; for example, a text 60 px
                // high and an image 300 px high give a scale of 0.2.
                float scale = (float) fragment.modeTextView.getHeight() / (float) fragment.armedImage.getHeight();
                fragment.armedImage.setScaleX(scale);
                fragment.armedImage.setScaleY(scale);
                fragment.setInitialLayout();
                // Unregistering makes this run once, so later layout passes do not undo the
                // scroll-driven changes.
                observer.removeOnGlobalLayoutListener(this);
            }
        }
    }

    /** Centres the mode text on the screen once the screen width is known. */
    static final class ModeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final DeviceSetupViewPagerFragment fragment;

        ModeLayoutListener(DeviceSetupViewPagerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onGlobalLayout() {
            ViewTreeObserver observer = fragment.armedImage.getViewTreeObserver();
            // Keeps firing on each layout pass until ViewLayoutListener has stored a non-zero
            // screenWidth.
            if (observer.isAlive() && fragment.screenWidth > 0) {
                // With screenWidth 1080 and a text 300 px wide, the text's x is 540 - 150 = 390.
                fragment.modeTextView.setX(fragment.screenWidth / 2 - fragment.modeTextView.getWidth() / 2);
                observer.removeOnGlobalLayoutListener(this);
            }
        }
    }

    /** Stores the root view's width, which every transition centres on. */
    static final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final DeviceSetupViewPagerFragment fragment;
        private final View view;

        ViewLayoutListener(DeviceSetupViewPagerFragment fragment, View view) {
            this.fragment = fragment;
            this.view = view;
        }

        @Override
        public void onGlobalLayout() {
            // Runs once, storing the root width on the first layout pass and unregistering
            // straight after.
            fragment.screenWidth = view.getWidth();
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
