/*
 * Shows a location's membership screen: a vertical stack of page layouts animated by a horizontal
 * ViewPager, an activate button that slides up as the pager leaves page 0, and a warranty blurb
 * with a tappable link. showMembership stores its location and membership, binds them once the
 * view exists, and for an inactive membership installs the pages adapter. onPageScrolled then
 * turns each pager offset into slides, crossfades and alpha changes on the paired page layouts,
 * the button and the nav arrows. It also reports progress to an optional ProgressListener. The
 * button's resting and collapsed Y values come from a one-shot layout pass, and the current page
 * is saved in onPause so it can be restored later.
 */
package is.torratia.canary.fragments.settings;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import adapters.PagesAdapter;

import databinding.MembershipBinding;

import entities.Membership;

import app.api.MembershipApi;

import app.api.model.LocationModel;

import app.analytics.Analytics;

import is.torratia.canary.ConsentUrls;
import is.torratia.canary.R;
import is.torratia.canary.text.style.CustomTypefaceSpan;
import is.torratia.canary.ui.WebActivity;
import is.torratia.canary.util.AnimationUtil;
import is.torratia.canary.util.ConnectivityUtil;
import app.dialogs.DisplayUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MembershipFragment extends SettingsFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private MembershipBinding binding;

    /**
     * Kept even while the view is absent so showMembership can be replayed from onViewCreated.
     */
    private Membership membership;

    private LocationModel location;

    /**
     * Saved in onPause and restored by showMembership when the adapter is reinstalled.
     */
    private int currentPage;

    /**
     * Collapsed Y of the add-member button, computed after the first layout; 0 means not yet
     * measured.
     */
    private float offsetY;

    private int topMargin;

    /**
     * Resting Y of the add-member button on page 0, captured once; 0 means not yet captured.
     */
    private float initialY = 0;

    private ProgressListener listener;

    /**
     * Makes the details-read analytics event fire at most once per fragment instance.
     */
    private boolean hasTrackedDetails = false;

    public interface ProgressListener {
        /**
         * Receives 0..1 progress of the header collapse along with the pager position it came
         * from.
         */
        void onProgress(float progress, int position);
    }

    @Override
    public String getScreenName() {
        return "membership_settings";
    }

    @Override
    public void initViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MembershipBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.addMemberButton.setOnClickListener(this);
        binding.incidentSupportButton.setOnClickListener(this);
        binding.backToTopLayout.setOnClickListener(this);
        binding.pager.setOnPageChangeListener(this);

        float transVal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());

        AnimationUtil.startBounceAnimation(binding.scrollDownArrow, false, transVal, 400);
        AnimationUtil.startBounceAnimation(binding.backToTopArrow, false, -transVal, 400);

        setupWarrantyText();

        topMargin = DisplayUtils.dpToPx(getContext(), 115);

        // Button height and view positions are only known after layout, so the measuring is
        // deferred to the first global layout.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the repositioning below runs a single time, not on every
                // later layout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // collapsed position of the button once the pager leaves the first page
                offsetY = -1f * (binding.addMemberButton.getHeight() / 2) + topMargin;

                // Only the first captured Y is kept, so a button already moved by an earlier pass
                // is not mistaken for its resting position.
                if (initialY == 0) {
                    initialY = binding.addMemberButton.getY();
                }

                // move images below their text where they would overlap
                attachImageBelow(binding.page1Text, binding.page1Image);
                attachImageBelow(binding.page2Text, binding.page2Image);
                attachImageBelow(binding.page3Text, binding.page3Image);
                attachImageBelow(binding.page4Text, binding.page4Image);
                attachImageBelow(binding.page5Text, binding.page5Image);
                attachImageBelow(binding.page6Text, binding.page6Image);
                attachImageBelow(binding.page7Text, binding.page7Image);

                // Puts the button where the current page expects it, for example after a restored
                // page other than 0.
                if (binding.pager.getCurrentItem() == 0) {
                    binding.addMemberButton.setY(initialY);
                } else {
                    binding.addMemberButton.setY(offsetY);
                }
            }
        });

        // Replays data passed to showMembership before the binding existed.
        showMembership(location, membership);
    }

    /**
     * Re-anchors an image under its text when the gap between them is smaller than the large
     * margin, then scales the drawable to cover the view horizontally centred and top-aligned.
     * Example: a 300x200 view with a 150x200 drawable gives scale max(2, 1) = 2, a 300x400 image,
     * translateX 0, and the lower 200 px cropped. The measured sizes are the ones from before the
     * new layout rule takes effect.
     */
    private void attachImageBelow(View anchorView, ImageView imageView) {
        int bottomMargin = ((int) getResources().getDimension(R.dimen.large_margin));

        if ((imageView.getTop() - anchorView.getBottom()) < bottomMargin) {
            RelativeLayout.LayoutParams imgVwLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            imgVwLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imgVwLayoutParams.addRule(RelativeLayout.BELOW, anchorView.getId());
            imageView.setLayoutParams(imgVwLayoutParams);

            int imgVwWidth = imageView.getMeasuredWidth();
            int imgVwHeight = imageView.getMeasuredHeight();

            Drawable drawable = imageView.getDrawable();

            if (drawable != null) {
                int imgWidth = drawable.getIntrinsicWidth();
                int imgHeight = drawable.getIntrinsicHeight();

                // Taking the larger ratio makes the image fill both dimensions, cropping the
                // overflow instead of letterboxing.
                float scaleFactor = Math.max((float) imgVwWidth / imgWidth,
                        (float) imgVwHeight / imgHeight);

                Matrix matrix = new Matrix();
                matrix.setScale(scaleFactor, scaleFactor);

                // Horizontal translation centres the scaled image; no vertical translation, so it
                // stays pinned to the top.
                float translateX = (imgVwWidth - (scaleFactor * imgWidth)) / 2f;
                matrix.postTranslate(translateX, 0);

                imageView.setScaleType(ImageView.ScaleType.MATRIX);
                imageView.setImageMatrix(matrix);
            }
        }
    }

    private void setupWarrantyText() {
        // Opens the extended warranty page in an external viewer; the link keeps the link colour
        // but has no underline.
        ClickableSpan termsSpanClickable = new ClickableSpan() {
            public void onClick(View view) {
                Uri uri = Uri.parse(ConsentUrls.getExtendedWarrantyUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            public void updateDrawState(TextPaint tp) {
                tp.setColor(tp.linkColor);
                tp.setUnderlineText(false);
            }
        };

        String warrantyDescription = getString(R.string.extended_warranty_dsc);
        String learnMoreString = getString(R.string.deductible_learn_more);
        SpannableStringBuilder learnMore = buildLinkText(warrantyDescription, learnMoreString, termsSpanClickable);

        // Without LinkMovementMethod the ClickableSpan would not receive taps; the transparent
        // highlight hides the tap background.
        binding.warrantyText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.warrantyText.setHighlightColor(Color.TRANSPARENT);
        binding.warrantyText.setText(learnMore);
    }

    /**
     * Joins the text and link label into one string. The intro is set in the light font and the
     * label in the regular font, both at 16sp converted to pixels, and the label carries the click
     * span.
     */
    private SpannableStringBuilder buildLinkText(String text, String learnMoreString, ClickableSpan clickableSpan) {
        SpannableString spannableIntro = new SpannableString(text);
        SpannableString spannableLearnMore = new SpannableString(learnMoreString);
        Typeface typefaceLight = ResourcesCompat.getFont(requireContext(), R.font.gibson_light);
        Typeface typefaceRegular = ResourcesCompat.getFont(requireContext(), R.font.gibson_regular);
        spannableLearnMore.setSpan(clickableSpan, 0, learnMoreString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        spannableIntro.setSpan(new CustomTypefaceSpan("", typefaceLight, size), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableLearnMore.setSpan(new CustomTypefaceSpan("", typefaceRegular, size), 0, learnMoreString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        SpannableStringBuilder learnMore = new SpannableStringBuilder();
        learnMore.append(spannableIntro);
        learnMore.append(spannableLearnMore);

        return learnMore;
    }

    /**
     * Builds the same link layout as the warranty text, but the link points at the deductible
     * page.
     */
    private SpannableStringBuilder buildLearnMoreText(String text) {

        ClickableSpan termsSpanClickable = new ClickableSpan() {
            public void onClick(View view) {
                Uri uri = Uri.parse(ConsentUrls.getDeductibleUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            public void updateDrawState(TextPaint tp) {
                tp.setColor(tp.linkColor);
                tp.setUnderlineText(false);
            }
        };
        String learnMoreString = getString(R.string.deductible_learn_more);
        SpannableStringBuilder learnMore = buildLinkText(text, learnMoreString, termsSpanClickable);

        return learnMore;
    }

    /**
     * Stores both arguments first, even when the view is not ready, so the values are remembered
     * for onViewCreated and onActivityResult. Nothing is bound until the binding, device and
     * membership are all non-null.
     */
    public void showMembership(LocationModel device, Membership membership) {
        location = device;
        this.membership = membership;

        if (binding == null || device == null || membership == null) {
            return;
        }

        binding.setMembership(membership);
        binding.setLocation(device);
        binding.locationHeader.setLocation(device);

        // An active member who is offline does not see the incident support button.
        if (membership.active && !ConnectivityUtil.isConnected(getContext())) {
            binding.incidentSupportButton.setVisibility(View.GONE);
        }

        if (!membership.active) {
            // Pages are only set up for an inactive membership; an active one just stops the
            // scroll arrow bouncing.
            binding.pager.setAdapter(new PagesAdapter(getContext(), device.getMembershipPages()));
            binding.pager.setCurrentItem(currentPage);
            // Replays a settled scroll for each page from 0 up to the restored one, because every
            // case only fixes its own pair of layouts. Example: currentPage 2 runs case 0 (reset),
            // case 1 (page 2 shown) and case 2 (page 3 shown).
            for (int i = 0; i <= currentPage; i++) {
                onPageScrolled(i, 0f, 0);
            }
        } else {
            binding.scrollDownArrow.clearAnimation();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Position p animates page p+2 over page p+1 by the offset and pins the previous pair at
        // 1, so the stack ends on the page the pager is scrolling toward.
        switch (position) {
            case 0:
                // At rest on page 0, pairs from 7/6 down to 3/2 are reset in this order. Each call
                // re-shows the top view that the previous call pushed down, so only the last
                // layouts handled stay visible.
                if (positionOffset == 0) {
                    // reset the following pages
                    transitionPair(binding.page7Layout, binding.page6Layout, 0f);
                    transitionPair(binding.page6Layout, binding.page5Layout, 0f);
                    transitionPair(binding.page5Layout, binding.page4Layout, 0f);
                    transitionPair(binding.page4Layout, binding.page3Layout, 0f);
                    transitionPair(binding.page3Layout, binding.page2Layout, 0f);
                }

                updateTopPanel(positionOffset);

                break;
            case 1:
                if (!hasTrackedDetails) {
                    hasTrackedDetails = true;
                    Analytics.trackEvent("membership", "read_membership_details", "membership_settings");
                }

                // Pins the top panel fully transitioned, because page 0 stops reporting once the
                // pager has moved past it.
                updateTopPanel(1f);

                transitionPair(binding.page3Layout, binding.page2Layout, positionOffset);

                // Tells the listener the header is fully collapsed whenever page 1 is scrolled.
                if (listener != null) {
                    listener.onProgress(1f, position);
                }

                break;
            case 2:
                transitionPair(binding.page3Layout, binding.page2Layout, 1f);
                transitionPair(binding.page4Layout, binding.page3Layout, positionOffset);
                break;
            case 3:
                transitionPair(binding.page4Layout, binding.page3Layout, 1f);
                transitionPair(binding.page5Layout, binding.page4Layout, positionOffset);
                break;
            case 4:
                transitionPair(binding.page5Layout, binding.page4Layout, 1f);
                transitionPair(binding.page6Layout, binding.page5Layout, positionOffset);
                break;
            case 5:
                transitionPair(binding.page6Layout, binding.page5Layout, 1f);
                transitionPair(binding.page7Layout, binding.page6Layout, positionOffset);
                break;
            case 6:
                transitionPair(binding.page7Layout, binding.page6Layout, 1f);
                break;
        }

        updateNavAlpha(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // fades the scroll arrow out on leaving the first pages and the back-to-top control in on the last page
    private void updateNavAlpha(int position, float positionOffset) {

        // No adapter means an active membership or data not yet shown, so the arrows are left
        // alone.
        PagerAdapter adapter = binding.pager.getAdapter();

        if (adapter == null) {
            return;
        }

        int itemCount = adapter.getCount();

        // For 7 pages, nearEnd is true for positions 0 to 5 and atEnd only for 6; the back-to-top
        // control is opaque only at atEnd and 0 otherwise.
        boolean nearEnd = itemCount - 2 >= position;
        boolean atEnd = (itemCount - 1) == position;

        float alphaE = 0f;
        float alphaD = atEnd ? 1f : !nearEnd ? (20f * positionOffset) - 19f : 0f;

        if (positionOffset < 0.05 && !atEnd) {
            // Arrow alpha falls linearly from 1 at offset 0 to 0 at offset 0.05; for example,
            // offset 0.02 gives alpha 0.6.
            alphaE = (-20f * positionOffset) + 1f;

        } else if (positionOffset > 0.95 && !nearEnd) {
            // crossfade from edge
            alphaE = (20f * positionOffset) - 19f;
        }

        binding.scrollDownArrow.setAlpha(alphaE);
        binding.backToTopLayout.setAlpha(alphaD);
    }

    /**
     * Crossfades page 2 in over page 1 and slides page 2 up from the bottom of the container.
     * Example: height 800 and offset 0.25 give page 2 a Y of 600. It also moves the button.
     */
    private void updateTopPanel(float positionOffset) {
        crossfadePair(binding.page2Layout, binding.page1Layout, positionOffset);
        updateHeaderPosition(positionOffset);
        binding.page1Layout.setVisibility(View.VISIBLE);
        binding.page2Layout.setVisibility(View.VISIBLE);
        ViewGroup inboxContainer = ((ViewGroup) binding.page1Layout.getParent());
        int containerHeight = inboxContainer.getHeight();
        float diff = (1 - positionOffset) * containerHeight;
        binding.page2Layout.setY(diff);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Remembered so showMembership can restore the page on the next bind.
        currentPage = binding.pager.getCurrentItem();
    }

    private void updateHeaderPosition(float positionOffset) {

        // Does nothing until the layout pass has captured both button positions and the root has a
        // height.
        if (initialY == 0 || offsetY == 0 || binding.getRoot().getHeight() == 0) {
            return;
        }

        float alpha = 0f;

        // Collapse and progress finish at half the scroll; from offset 0.5 on, alpha stays 0 and
        // progress is 1.
        if (positionOffset < 0.5f) {
            // scroll halfway
            alpha = 1f - (positionOffset * 2f);

            if (listener != null) {
                listener.onProgress(positionOffset * 2f, 0);
            }

        } else if (listener != null) {
            listener.onProgress(1f, 0);
        }

        // Interpolates between resting and collapsed Y. Example: initialY 600, offsetY 100 and
        // offset 0.25 give alpha 0.5 and Y = 250 + 100 = 350.
        float diff = (initialY - offsetY) * alpha;

        binding.addMemberButton.setY(diff + offsetY);
    }

    /**
     * Applies both the slide and the crossfade for one offset; order does not matter since they
     * set different properties.
     */
    private void transitionPair(View bottom, View top, float positionOffset) {
        slidePair(bottom, top, positionOffset);
        crossfadePair(bottom, top, positionOffset);
    }

    /**
     * During the first half of the scroll the top view fades from 1 to 0 while the bottom stays
     * hidden; during the second half the bottom fades from 0 to 1. Example: offset 0.75 gives
     * bottom 0.5 and top 0, and at 0.5 both are 0.
     */
    private void crossfadePair(View bottom, View top, float positionOffset) {

        float alphaTop = 0f;
        float alphaBottom = 0f;

        if (positionOffset < 0.5f) {
            alphaBottom = 1f - (positionOffset * 2f);
        } else {
            alphaTop = (positionOffset - 0.5f) * 2f;
        }

        bottom.setVisibility(View.VISIBLE);
        top.setVisibility(View.VISIBLE);
        bottom.setAlpha(alphaTop);
        top.setAlpha(alphaBottom);
    }

    /**
     * Moves the top view up by offset times the parent height and raises the bottom from one full
     * height to 0. Example: height 800 and offset 0.5 put top at -400 and bottom at 400.
     */
    private void slidePair(View bottom, View top, float positionOffset) {
        top.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.VISIBLE);

        ViewGroup inboxContainer = ((ViewGroup) bottom.getParent());
        int containerHeight = inboxContainer.getHeight();

        float diff = containerHeight * (positionOffset);
        top.setY(diff * -1);
        float diffBottom = containerHeight * (1f - positionOffset);
        bottom.setY(diffBottom);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.incident_support_btn:
                Analytics.trackEvent("membership", "contact_incident_support", "membership_settings");
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+15555550123", null)));
                break;
            case R.id.add_member_button:
                String url = ConsentUrls.getActivateMembershipUrl(location, getContext());
                Analytics.trackEvent("membership", "add_membership", "membership_settings", null, location.getId(), null);
                String title = getString(R.string.activate_membership);
                Intent intent = WebActivity.createIntent(getContext(), url, title, true);
                // Started for a result so onActivityResult can refetch the membership when the web
                // flow returns.
                startActivityForResult(intent, 9251);
                break;
            case R.id.back_to_top_layout:
                // Scrolls back through the intermediate pages with animation, so onPageScrolled
                // rewinds each layout pair on the way.
                binding.pager.setCurrentItem(0, true);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request code, even a cancel, triggers a refetch; a failed fetch
        // leaves the screen unchanged.
        if (requestCode == 9251) {
            MembershipApi.getMembership(location.getId(), new Callback<Membership>() {
                @Override
                public void success(Membership membership, Response response) {
                    showMembership(location, membership);
                }

                @Override
                public void failure(RetrofitError error) {
                }
            });
        }
    }

    /**
     * The listener stays null until set; every progress call checks for that first.
     */
    public void setHeaderListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void onRefreshSettings() {

    }
}
