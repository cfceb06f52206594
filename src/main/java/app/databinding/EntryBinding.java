/*
 * Declares typed references to the views of the entry layout, plus three bindable variables: an
 * index, an anchor view and a view model. The variable setters and all binding logic are left to a
 * subclass. Callers get an instance from the static inflate or bind methods. These pass
 * R.layout.entry to ViewDataBinding's inflateInternal or bind, which builds the binding registered
 * for that layout. Three fields hold bindings of included layouts, so the views inside those
 * layouts are reached through them. Each getter returns whatever was last written to its field,
 * which is null until a setter runs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.CustomScrollView;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.widget.SeekbarWithIntervals;
import is.torratia.canary.viewmodel.EntryViewModel;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public abstract class EntryBinding extends ViewDataBinding {
    @NonNull
    public final View headerView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextViewPlus titleText;

    @NonNull
    public final TextViewPlus subtitleText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final AppCompatTextView errorText;

    @NonNull
    public final CustomScrollView scrollView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RelativeLayout headerRow;

    @NonNull
    public final LinearLayout bodyRow;

    @NonNull
    public final AppCompatTextView counterText;

    @NonNull
    public final LinearLayout panel;

    @NonNull
    public final RelativeLayout toolbarRow;

    @NonNull
    public final TextViewPlus captionText;

    @NonNull
    public final RelativeLayout footerRow;

    @NonNull
    public final View shadowView;

    @NonNull
    public final AppCompatImageView chevronImage;

    @NonNull
    public final LinearLayout listRow;

    @NonNull
    public final ScrollingPagerIndicator pagerIndicator;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final LinearLayout statusRow;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final RelativeLayout emptyState;

    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final AppCompatImageView rightImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final LinearLayout controlsRow;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final LinearLayout seekRow;

    @NonNull
    public final AppCompatTextView durationText;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final FrameLayout videoFrame;

    @NonNull
    public final FrameLayout progressFrame;

    @NonNull
    public final LinearLayout timelineRow;

    @NonNull
    public final SeekbarWithIntervals seekBar;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final LinearLayout pagerRow;

    @NonNull
    public final AppCompatTextView hintLabel;

    /**
     * Bindable, so the field name gives a property id that notifyPropertyChanged can report.
     * getIndex reads this field directly.
     */
    @Bindable
    public Integer mIndex;

    @Bindable
    public View mAnchorView;

    /**
     * Holds the view model that the concrete binding reads when it executes its bindings.
     * getViewModel returns it unchanged.
     */
    @Bindable
    public EntryViewModel mViewModel;

    /**
     * Binding of an included layout, with its own views and its own pending state.
     */
    @NonNull
    public final RecyclerListBinding3 statusBinding;

    @NonNull
    public final WheelLayoutBinding includedBar;

    @NonNull
    public final ZoomPreviewBinding2 videoBinding;

    /**
     * _localFieldCount is the number of observable fields the concrete binding watches, and it is
     * passed straight to ViewDataBinding. Every other argument is a view or a child binding that
     * mapBindings has already resolved.
     */
    public EntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View headerView, WheelLayoutBinding includedBar, LinearLayout container,
            TextViewPlus titleText, TextViewPlus subtitleText, AppCompatTextView labelText,
            AppCompatTextView valueText, LinearLayout button, AppCompatTextView hintText,
            AppCompatTextView actionText, AppCompatTextView errorText, CustomScrollView scrollView,
            FrameLayout frame, AppCompatTextView footerText, ImageView iconImage,
            RelativeLayout headerRow, LinearLayout bodyRow, AppCompatTextView counterText,
            LinearLayout panel, RelativeLayout toolbarRow, TextViewPlus captionText,
            RelativeLayout footerRow, View shadowView, AppCompatImageView chevronImage,
            LinearLayout listRow, ScrollingPagerIndicator pagerIndicator,
            FrameLayout overlayFrame, ImageButton closeButton, ConstraintLayout cardLayout,
            RecyclerListBinding3 statusBinding, LinearLayout statusRow, AppCompatButton submitButton,
            RelativeLayout emptyState, AppCompatImageView leftImage, AppCompatImageView rightImage,
            ImageView badgeImage, LinearLayout controlsRow, LinearLayout actionsRow,
            AppCompatTextView timeText, ImageView playImage, LinearLayout seekRow,
            AppCompatTextView durationText, LinearLayout bottomBar, ImageView thumbImage,
            ImageView fullImage, FrameLayout videoFrame, ZoomPreviewBinding2 videoBinding,
            FrameLayout progressFrame, LinearLayout timelineRow, SeekbarWithIntervals seekBar,
            ViewPager pager, LinearLayout pagerRow, AppCompatTextView hintLabel) {
        // Java requires the super call first. The final fields are assigned after it, in the order
        // they are declared.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.includedBar = includedBar;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.actionText = actionText;
        this.errorText = errorText;
        this.scrollView = scrollView;
        this.frame = frame;
        this.footerText = footerText;
        this.iconImage = iconImage;
        this.headerRow = headerRow;
        this.bodyRow = bodyRow;
        this.counterText = counterText;
        this.panel = panel;
        this.toolbarRow = toolbarRow;
        this.captionText = captionText;
        this.footerRow = footerRow;
        this.shadowView = shadowView;
        this.chevronImage = chevronImage;
        this.listRow = listRow;
        this.pagerIndicator = pagerIndicator;
        this.overlayFrame = overlayFrame;
        this.closeButton = closeButton;
        this.cardLayout = cardLayout;
        this.statusBinding = statusBinding;
        this.statusRow = statusRow;
        this.submitButton = submitButton;
        this.emptyState = emptyState;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.badgeImage = badgeImage;
        this.controlsRow = controlsRow;
        this.timeText = timeText;
        this.playImage = playImage;
        this.seekRow = seekRow;
        this.durationText = durationText;
        this.bottomBar = bottomBar;
        this.thumbImage = thumbImage;
        this.videoFrame = videoFrame;
        this.videoBinding = videoBinding;
        this.progressFrame = progressFrame;
        this.timelineRow = timelineRow;
        this.seekBar = seekBar;
        this.pager = pager;
        this.pagerRow = pagerRow;
        this.hintLabel = hintLabel;
    }

    /**
     * Abstract, so each concrete binding decides how a new index marks the binding dirty and
     * triggers a rebind.
     */
    public abstract void setIndex(@Nullable Integer index);

    @Nullable
    public Integer getIndex() {
        return mIndex;
    }

    /**
     * Same as setIndex: getAnchorView only reads mAnchorView, so it shows whatever the
     * implementation stored there.
     */
    public abstract void setAnchorView(@Nullable View anchorView);

    @Nullable
    public View getAnchorView() {
        return mAnchorView;
    }

    public abstract void setViewModel(@Nullable EntryViewModel viewModel);

    @Nullable
    public EntryViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component set through DataBindingUtil. Without a parent, layout params from
     * a container are not applied.
     */
    @NonNull
    public static EntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params for the inflated view. When attachToRoot is true, the view
        // is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Each inflate overload ends here or in the next method. inflateInternal inflates
        // R.layout.entry and returns the binding built for it.
        return ViewDataBinding.<EntryBinding>inflateInternal(inflater, R.layout.entry, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static EntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and attachToRoot false leave the view detached, and the caller must add it
        // to a hierarchy.
        return ViewDataBinding.<EntryBinding>inflateInternal(inflater, R.layout.entry, null, false, component);
    }

    /**
     * Wraps a view that is already inflated, for example one from setContentView, instead of
     * inflating a new one.
     */
    public static EntryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EntryBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind looks up the binding for R.layout.entry. The cast narrows the
        // result to this type.
        return (EntryBinding)ViewDataBinding.<EntryBinding>bind(component, view, R.layout.entry);
    }
}
