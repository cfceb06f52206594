/*
 * Plays a scripted device-setup slideshow over a ViewPager, turning scroll position into
 * hand-built animations of mode icons, images, captions and a final OTA panel. onViewCreated finds
 * the views and installs layout listeners that record screenWidth and scale or centre some views.
 * The page listener divides the pager position by seven and sends it to one stage method per
 * range; each stage reads the shared density and screenWidth and writes alpha, padding, margins or
 * X on the same shared views. While started, the fragment is registered on EventBus. An
 * OTA-finished event replaces the share button with a completion button, and a setup-next event
 * hides the pager and snaps every view to its final state.
 */
package is.torratia.canary.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import adapters.SlideShowAdapter;
import bus.Subscribe;
import events.OtaFinishedEvent;
import events.SetupNextEvent;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.viewpagerindicator.CirclePageIndicator;
import app.dialogs.EventBus;

public class DeviceSetupBluetoothViewPagerFragment extends Fragment {
	
	/**
	 * Pages come from SlideShowAdapter; the stage thresholds below assume overall progress is
	 * measured over seven pages.
	 */
	ViewPager viewPager;
	
	private View blackOverlay;
	
	ImageView armedImageView, autoArmImageView;
	private ImageView disarmedImageView, privacyImageView;
	private View armedModeIcon, disarmedModeIcon, privacyModeIcon, autoDisarmIcon, otaFinishLayout;
	private View armedDscText, disarmedDscText, privacyDscText;
	private TextView modeTextView, connectionTextView, downloadingTextView, threeModesTextView;
	
	/**
	 * Root view width in pixels, set by a global-layout listener; it stays 0 until that first
	 * layout, so earlier position math centres on x = 0.
	 */
	int screenWidth;
	/**
	 * Display density used to turn dp values such as 110 or 200 into pixels.
	 */
	private float density;
	
	private OnPageChangeListener pageChangeListener = new OnPageChangeListener(){
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		// Picks a stage from overall progress. For example, position 4 with offset 0.9 gives 4.9 /
		// 7 = 0.70, so animateModeLayout gets (0.70 - 0.67) * 6 = 0.18.
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			float overallProgress = (position + positionOffset) / 7;
			if(overallProgress < 0.67) {
				// Gets the raw page progress (position plus offset), not the divided value, so it
				// spans 0 up to about 4.7.
				applySlideProgress(position + positionOffset);
			} else if(overallProgress < 0.83) {
				animateModeLayout((float)(overallProgress - 0.67)*6);
			} else if(overallProgress < 0.89) {
				// Each later stage first calls the previous stage's reset or set method, so views
				// from the earlier stage sit at their end state even if no callback landed right
				// on the boundary.
				resetLayoutPositions();
				// Each multiplier stretches its band to about 0..1: 0.06 * 16.7, 0.04 * 25 and
				// 0.01 * 100 are all close to 1.
				animateArmedToDisarmed((overallProgress - 0.83f)*16.7f);
			} else if(overallProgress < 0.93){
				setArmedPositions();
				animateDisarmedToPrivacy((overallProgress - 0.89f)*25f);
			} else if(overallProgress < 0.99){
				setDisarmedPositions();
				animatePrivacyToAutoArm((overallProgress - 0.93f)*16.7f);
			} else if(overallProgress <= 1.0){
				setAutoArmPositions();
				animateAutoDisarmToOta((overallProgress - 0.99f)*100f);
				// Only at exactly 1.0 is the OTA panel snapped to its final centred position.
				if(overallProgress >= 1.0) {
					setOtaPositions();
				}
			}
		}

		@Override
		public void onPageSelected(int arg0) {
			
		}
	};
	
	private CirclePageIndicator pageIndicator;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.device_setup_slide_show, container, false);
	}
	
	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewPager = view.findViewById(R.id.pager);
		viewPager.setAdapter(new SlideShowAdapter(getActivity(), true));
		
		blackOverlay = view.findViewById(R.id.black_overlay);
		threeModesTextView = view.findViewById(R.id.canary_three_modes);
		armedImageView = view.findViewById(R.id.device_armed_image_view);
		disarmedImageView = view.findViewById(R.id.device_disarmed_image_view);
		privacyImageView = view.findViewById(R.id.device_privacy_image_view);
		autoArmImageView = view.findViewById(R.id.auto_arm_iamge_view);
		armedModeIcon = view.findViewById(R.id.armed_mode_icon);
		disarmedModeIcon = view.findViewById(R.id.disarmed_mode_icon);
		privacyModeIcon = view.findViewById(R.id.privacy_mode_icon);
		autoDisarmIcon = view.findViewById(R.id.auto_disarm_icon);
		armedDscText = view.findViewById(R.id.armed_dsc_text_vew);
		disarmedDscText = view.findViewById(R.id.disarmed_dsc_text_vew);
		privacyDscText = view.findViewById(R.id.privacy_dsc_text_view);
		modeTextView = view.findViewById(R.id.canary_mode_text_view);
		connectionTextView = view.findViewById(R.id.establishing_connection_text_view);
		downloadingTextView = view.findViewById(R.id.downloading_latest_text_view);
		pageIndicator = view.findViewById(R.id.indicator);
		
		pageIndicator.setViewPager(viewPager);
		pageIndicator.setOnPageChangeListener(pageChangeListener);
		
		// This listener and the next both remove themselves after their first pass, so they run
		// once.
		final ViewTreeObserver observer = armedImageView.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
			    if (observer.isAlive()) {
			        // Scales the armed image so its height matches the mode caption's height; for
			        // example a 60 px caption and a 240 px image give 0.25 on both axes.
			        armedImageView.setScaleY((float)modeTextView.getHeight()/(float)armedImageView.getHeight());
			        armedImageView.setScaleX((float)modeTextView.getHeight()/(float)armedImageView.getHeight());
			        observer.removeGlobalOnLayoutListener(this);
			    }
			}
		});
		
		observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				if(observer.isAlive()) {
					// Centres the caption horizontally using screenWidth; if the root listener has
					// not run yet, screenWidth is still 0.
					modeTextView.setX(screenWidth/2 - modeTextView.getWidth()/2);
					observer.removeGlobalOnLayoutListener(this);
				}
			}
		});
		
		density = getResources().getDisplayMetrics().density;
		
		view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			
			@Override
			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			public void onGlobalLayout() {
				screenWidth = view.getWidth();
				// removeOnGlobalLayoutListener exists only from API 16; older releases use the
				// deprecated name.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
					view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			}
		});
		
		otaFinishLayout = view.findViewById(R.id.ota_finish_layout);
		shareButton = view.findViewById(R.id.share_btn);
		shareButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String body = getString(R.string.check_out_canary);
		        Intent intent = new Intent(Intent.ACTION_SEND);
		        intent.setType("text/plain");
		        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sms_title));
		        intent.putExtra(Intent.EXTRA_TEXT, body);
		        startActivity(intent);
			}
		});
		
		otaCompleteButton = view.findViewById(R.id.ota_complete_btn);
		otaCompleteButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		
		// Down and up events outside the share button return true, marking them handled. Other
		// actions, and touches on the button, return false.
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					if(!isTouchingShareButton(event.getRawX(), event.getRawY())) {
						return true;
					}
				} else if(event.getAction() == MotionEvent.ACTION_UP) {
					if(!isTouchingShareButton(event.getRawX(), event.getRawY())) {
						return true;
					}
				}
				return false;
			}
		});
	}
	
	Button shareButton;
	
	/**
	 * Tests the raw screen point against the button's on-screen rectangle with edges inclusive. A
	 * button at (100, 500) sized 200 x 80 contains (300, 580).
	 */
	final boolean isTouchingShareButton(float rawX, float rawY) {
		int[] location = new int[2];
		shareButton.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		int w = shareButton.getWidth();
		int h = shareButton.getHeight();
		return !(rawX < x || rawX > x+w || rawY < y || rawY > y+h);
	}
	
	/**
	 * Event delivery is limited to the started lifetime; onStop unregisters before calling super.
	 */
	@Override
	public void onStart() {
		super.onStart();
		EventBus.register(this);
	}
	
	@Override
	public void onStop() {
		EventBus.unregister(this);
		super.onStop();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Puts the opening frame back: the overlay is opaque, the icons are hidden and pushed 110 dp
	 * down, and the armed and privacy icons are padded 200 dp to either side.
	 */
	final void resetToInitialState() {
		blackOverlay.setAlpha(1.0f);
		int offset = (int)(200 * density);
		int yOffset = (int)(110 * density);
		armedModeIcon.setPadding(0, yOffset, offset, 0);
		disarmedModeIcon.setPadding(0, yOffset, 0, 0);
		privacyModeIcon.setPadding(offset, yOffset, 0, 0);
		armedModeIcon.setAlpha(0.0f);
		disarmedModeIcon.setAlpha(0.0f);
		privacyModeIcon.setAlpha(0.0f);
		modeTextView.setAlpha(1.0f);
		threeModesTextView.setAlpha(0.0f);
		connectionTextView.setAlpha(1.0f);
		downloadingTextView.setAlpha(1.0f);
	}
	
	// Fades in the mode icons one after another as the first slides scroll by
	private void applySlideProgress(float progress) {
		// At progress 0.5 the overlay is at 0.5 and the armed icon at 0.75; its top padding
		// shrinks from 110 dp as its alpha grows.
		blackOverlay.setAlpha(1.0f-progress);
		float armedIconAlpha;
		if(progress < .67f) {
			armedIconAlpha = 3f*progress/2f;
		} else {
			armedIconAlpha = 1.0f;
		}
		int yOffset = (int)(110 * density *(1f-armedIconAlpha));
		float disarmedIconAlpha;
		if(progress < .17f) {
			disarmedIconAlpha = 0.0f;
		} else if(progress < .83f) {
			disarmedIconAlpha = 3f*(progress - .17f)/2f;
		} else {
			disarmedIconAlpha = 1.0f;
		}
		int disarmedIconY = (int)(110 * density * (1f-disarmedIconAlpha));
		float privacyIconAlpha;
		// Past 0.33 the disarmed icon's alpha is overwritten with the privacy icon's. At 0.5 both
		// become 0.255, not the 0.495 computed above.
		if(progress > .33f) {
			privacyIconAlpha = 3f*(progress - .33f)/2f;
			disarmedIconAlpha = privacyIconAlpha;
		} else {
			privacyIconAlpha = 0;
		}
		int privacyIconY = (int)(110 * density * (1f-privacyIconAlpha));
		armedModeIcon.setAlpha(armedIconAlpha);
		armedModeIcon.setPadding(0, yOffset, armedModeIcon.getPaddingRight(), 0);
		disarmedModeIcon.setAlpha(disarmedIconAlpha);
		disarmedModeIcon.setPadding(0, disarmedIconY, disarmedModeIcon.getPaddingRight(), 0);
		privacyModeIcon.setAlpha(privacyIconAlpha);
		privacyModeIcon.setPadding(privacyModeIcon.getPaddingLeft(), privacyIconY, 0, 0);
		modeTextView.setAlpha(1-progress);
		// The "three modes" caption appears only over the last tenth before 1.0, at ten times the
		// remaining progress.
		threeModesTextView.setAlpha(0.9f>progress?0f:10f*(progress-0.9f));
		connectionTextView.setAlpha(1-progress);
		downloadingTextView.setAlpha(1-progress);  
	}
	
	/**
	 * Snaps to the end of the icon fade-in: overlay gone, armed image doubled in size, all three
	 * icons fully shown and lifted to their final padding.
	 */
	final void showModeLayout() {
		blackOverlay.setAlpha(0.0f);
		threeModesTextView.setAlpha(1.0f);
		armedImageView.setScaleX(2.0f);
        armedImageView.setScaleY(2.0f);
        connectionTextView.setAlpha(0.0f);
		downloadingTextView.setAlpha(0.0f);
		armedModeIcon.setAlpha(1.0f);
		disarmedModeIcon.setAlpha(1.0f);
		privacyModeIcon.setAlpha(1.0f);
		int xOffset = (int)(200 * density);
		armedModeIcon.setPadding(0, 0, xOffset, 0);
		disarmedModeIcon.setPadding(0, 0, 0, 0);
		privacyModeIcon.setPadding(privacyModeIcon.getPaddingLeft(), 0, 0, 0);
		LayoutParams armedIconMarginLayout = (LayoutParams) armedModeIcon.getLayoutParams();
		armedIconMarginLayout.setMargins(0, (int)(120.0*density), 0, 0);
		armedModeIcon.setLayoutParams(armedIconMarginLayout);
		modeTextView.setAlpha(0.0f);
	}
	
	/**
	 * Offset runs from 0 to about 0.96. The armed image shrinks from 2x toward 1x and the other
	 * two icons fade out. The armed icon's top margin falls from 120 dp (80 + 40) toward 40 dp
	 * while its right padding falls from 200 dp toward 0.
	 */
	final void animateModeLayout(float offset) {
		threeModesTextView.setAlpha(1-offset);
		int centerPoint = screenWidth/2;
		disarmedModeIcon.setX(centerPoint-disarmedModeIcon.getWidth()/2);
		privacyModeIcon.setX(centerPoint-privacyModeIcon.getWidth()/2);
		armedImageView.setScaleX(2.0f - offset);
        armedImageView.setScaleY(2.0f - offset);
        disarmedModeIcon.setAlpha(1-offset);
        privacyModeIcon.setAlpha(1-offset);
        LayoutParams armedIconMarginLayout = (LayoutParams) armedModeIcon.getLayoutParams();
        int armedIconYOffset = (int)(80*(1-offset)*density);
        int disarmedDelay = (int)(40*density);
        int privacyDelay = (int)(120*density);
        LayoutParams disarmedLayout = (LayoutParams) disarmedModeIcon.getLayoutParams();
        disarmedLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        disarmedLayout.setMargins(0, privacyDelay, 0, 0);
        disarmedModeIcon.setLayoutParams(disarmedLayout);
        disarmedModeIcon.forceLayout();
        LayoutParams privacyLayout = (LayoutParams) privacyModeIcon.getLayoutParams();
        privacyLayout.setMargins(0, privacyDelay, 0, 0);
        privacyLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        privacyModeIcon.setLayoutParams(privacyLayout);
        armedIconMarginLayout.setMargins(0, (armedIconYOffset+disarmedDelay), 0, 0);
        armedModeIcon.setLayoutParams(armedIconMarginLayout);
        int xOffset = (int)(200 * density * (1-offset));
        armedModeIcon.setPadding(0, 0, xOffset, 0);
        privacyModeIcon.setPadding((int)(200 * density), 0, 0, 0);
        disarmedModeIcon.setPadding(0, 0, 0, 0);
        // The armed description fades in only once offset passes 0.9, so it stays hidden across
        // most of this band.
        armedDscText.setAlpha(offset<=0.9f?0.0f:10f*(offset-0.9f));
		disarmedDscText.setAlpha(0.0f);
		privacyDscText.setAlpha(0.0f);
	}
	
	/**
	 * End state of the mode-layout stage: armed image at 1x, every icon at zero padding and a 40
	 * dp top margin, and all three descriptions fully shown.
	 */
	final void resetLayoutPositions() {
		armedImageView.setScaleX(1.0f);
        armedImageView.setScaleY(1.0f);
        threeModesTextView.setAlpha(0.0f);
        disarmedModeIcon.setAlpha(0.0f);
        privacyModeIcon.setAlpha(0.0f);
        armedModeIcon.setPadding(0, 0, 0, 0);
        disarmedModeIcon.setPadding(0, 0, 0, 0);
        privacyModeIcon.setPadding(0, 0, 0, 0);
        int disarmedDelay = (int)(40*density);
        LayoutParams armedIconMarginLayout = (LayoutParams) armedModeIcon.getLayoutParams();
        armedIconMarginLayout.setMargins(0, disarmedDelay, 0, 0);
        armedModeIcon.setLayoutParams(armedIconMarginLayout);
        LayoutParams layout = (LayoutParams) disarmedModeIcon.getLayoutParams();
		layout.setMargins(0, disarmedDelay, 0, 0);
        layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        disarmedModeIcon.setLayoutParams(layout);
        LayoutParams privacyLayout = (LayoutParams) privacyModeIcon.getLayoutParams();
        privacyLayout.setMargins(0, disarmedDelay, 0, 0);
        privacyLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        privacyModeIcon.setLayoutParams(privacyLayout);
        armedDscText.setAlpha(1.0f);
		disarmedDscText.setAlpha(1.0f);
		privacyDscText.setAlpha(1.0f);
	}
	
	/**
	 * Slides the armed icon off to the left and the disarmed icon in from the right, while the
	 * armed image fades. With screenWidth 1080 and offset 0.5, the armed icon sits at -w/2 and the
	 * disarmed icon at 1080 - w/2.
	 */
	final void animateArmedToDisarmed(float offset) {
		armedDscText.setAlpha(1.0f);
		disarmedDscText.setAlpha(1.0f);
		privacyDscText.setAlpha(1.0f);
		int centerPoint = screenWidth/2;
		int disarmedDelay = (int)(40*density);
		LayoutParams layout = (LayoutParams) disarmedModeIcon.getLayoutParams();
		layout.setMargins(0, disarmedDelay, 0, 0);
		disarmedModeIcon.setLayoutParams(layout);
		LayoutParams privacyLayout = (LayoutParams) privacyModeIcon.getLayoutParams();
		privacyLayout.setMargins(0, disarmedDelay, 0, 0);
		privacyModeIcon.setLayoutParams(privacyLayout);
		disarmedModeIcon.setPadding(0, 0, 0, 0);
        privacyModeIcon.setPadding(0, 0, 0, 0);
        armedImageView.setAlpha(1.0f-offset);
        float armedOffset = screenWidth*offset;
        float disarmedOffset = screenWidth*(1 - offset);
        disarmedModeIcon.setAlpha(1.0f);
        armedModeIcon.setX(centerPoint-armedOffset-armedModeIcon.getWidth()/2);
		disarmedModeIcon.setX(centerPoint+disarmedOffset-disarmedModeIcon.getWidth()/2);
	}
	
	/**
	 * Hides the armed image and parks the armed icon one screen width right of centre, with the
	 * disarmed icon centred.
	 */
	final void setArmedPositions() {
		armedImageView.setAlpha(0.0f);
		int centerPoint = screenWidth/2;
		armedModeIcon.setX(centerPoint+screenWidth-armedModeIcon.getWidth()/2);
		disarmedModeIcon.setX(centerPoint-disarmedModeIcon.getWidth()/2);
	}
	
	/**
	 * Same slide as the armed-to-disarmed stage, one step on: disarmed leaves to the left while
	 * privacy enters from the right.
	 */
	final void animateDisarmedToPrivacy(float offset) {
		int centerPoint = screenWidth/2;
		float disarmedOffset = screenWidth*offset;
        float privacyOffset = screenWidth*(1 - offset);
        disarmedImageView.setAlpha(1.0f-offset);
        disarmedModeIcon.setAlpha(1.0f);
        disarmedModeIcon.setX(centerPoint-disarmedOffset-disarmedModeIcon.getWidth()/2);
        privacyModeIcon.setX(centerPoint+privacyOffset-privacyModeIcon.getWidth()/2);
        privacyModeIcon.setAlpha(1.0f);
	}
	
	final void setDisarmedPositions() {
		int centerPoint = screenWidth/2;
		disarmedImageView.setAlpha(0.0f);
		disarmedModeIcon.setX(centerPoint+screenWidth-disarmedModeIcon.getWidth()/2);
		privacyModeIcon.setX(centerPoint-privacyModeIcon.getWidth()/2);
	}
	
	/**
	 * Crossfades the privacy image into the auto-arm image. The auto-arm image also shrinks from
	 * 1.25x to 1x as the auto-disarm icon slides in from the right; the OTA panel is kept
	 * invisible.
	 */
	final void animatePrivacyToAutoArm(float offset) {
		int centerPoint = screenWidth/2;
		float privacyOffset = screenWidth*offset;
        float autoDisarmOffset = screenWidth*(1 - offset);
        autoArmImageView.setAlpha(offset);
        privacyImageView.setAlpha(1.0f-offset);
        autoArmImageView.setScaleX(1.0f+0.25f*(1-offset));
        autoArmImageView.setScaleY(1.0f+0.25f*(1-offset));
        autoDisarmIcon.setVisibility(View.VISIBLE);
        privacyModeIcon.setX(centerPoint-privacyOffset-privacyModeIcon.getWidth()/2);
        autoDisarmIcon.setX(centerPoint+autoDisarmOffset-autoDisarmIcon.getWidth()/2);
        otaFinishLayout.setAlpha(0.0f);
	}
	
	/**
	 * Only the Y scale is reset to 1 here; the X scale keeps whatever the last animation frame
	 * set.
	 */
	final void setAutoArmPositions() {
		int centerPoint = screenWidth/2;
		privacyImageView.setAlpha(0.0f);
        autoArmImageView.setAlpha(1.0f);
        autoArmImageView.setScaleY(1.0f);
        privacyModeIcon.setX(centerPoint+screenWidth-privacyModeIcon.getWidth()/2);
        autoDisarmIcon.setX(centerPoint-autoDisarmIcon.getWidth()/2);
        otaFinishLayout.setAlpha(0.0f);
	}
	
	/**
	 * Slides the auto-disarm icon out to the left and the OTA panel in from the right, fading the
	 * auto-arm image.
	 */
	final void animateAutoDisarmToOta(float offset) {
		privacyImageView.setAlpha(0.0f);
		int centerPoint = screenWidth/2;
		float autoDisarmOffset = screenWidth*offset;
        float otaOffset = screenWidth*(1 - offset);
        autoDisarmIcon.setX(centerPoint-autoDisarmOffset-autoDisarmIcon.getWidth()/2);
        autoArmImageView.setAlpha(1.0f-offset);
        otaFinishLayout.setAlpha(1.0f);
        otaFinishLayout.setX(centerPoint+otaOffset-otaFinishLayout.getWidth()/2);
	}
	
	/**
	 * Centres the OTA panel and parks the auto-disarm icon one screen width left of centre; a Y
	 * scale of 0 collapses the auto-arm image.
	 */
	final void setOtaPositions() {
		int centerPoint = screenWidth/2;
		autoArmImageView.setScaleY(0.0f);
		autoDisarmIcon.setX(centerPoint-screenWidth-autoDisarmIcon.getWidth()/2);
		otaFinishLayout.setAlpha(1.0f);
		otaFinishLayout.setX(centerPoint-0-otaFinishLayout.getWidth()/2);
	}
	
	private Button otaCompleteButton;
	
	/**
	 * Runs when an OtaFinishedEvent arrives on EventBus while the fragment is started.
	 */
	@Subscribe
    public void onOtaFinished(OtaFinishedEvent event) {
		shareButton.setVisibility(View.GONE);
		otaCompleteButton.setVisibility(View.VISIBLE);
		animateViewIn(otaCompleteButton);
	}
	
	/**
	 * Plays a 750 ms fade-in together with a one-second slide up of 10 px. With
	 * AnimationSet(false) each child keeps its own interpolator, and the view is made visible when
	 * the slide starts.
	 */
	private void animateViewIn(final View view) {
		TranslateAnimation trans = new TranslateAnimation(0, 0, 10, 0);
		trans.setDuration(1000);
		trans.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				view.setVisibility(View.VISIBLE);
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {}
		});
		Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
		fadeIn.setDuration(750);
		fadeIn.setFillAfter(true);
		fadeIn.setFillEnabled(true);
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(fadeIn);
		set.addAnimation(trans);
		view.setAnimation(set);
		set.start();
	}
	
	/**
	 * Skips to the end state without scrolling: the pager is moved to item 6 and hidden. The stage
	 * snap methods then run in slideshow order, so each later call overrides earlier writes to the
	 * same views.
	 */
	@Subscribe
	public void onSlideshowDone(SetupNextEvent event) {
		viewPager.setCurrentItem(6);
		viewPager.setVisibility(View.GONE);
		pageIndicator.setVisibility(View.GONE);
		resetToInitialState();
		showModeLayout();
		resetLayoutPositions();
		setArmedPositions();
		setDisarmedPositions();
		setAutoArmPositions();
		setOtaPositions();
	}

}
