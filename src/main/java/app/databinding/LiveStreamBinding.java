/*
 * Holds typed references to the views of the live_stream layout, and offers static factories that
 * either inflate that layout or bind an already inflated view tree to it. Every factory overload
 * ends in one of two library calls: ViewDataBinding.bind for an existing root, or
 * ViewDataBinding.inflateInternal for fresh inflation. The overloads that take no component fill
 * in DataBindingUtil.getDefaultComponent(). The class is abstract, so the object handed back is a
 * subclass the data binding library picks from the layout id, and the view fields are final and
 * set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ProgressWheel;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.TriangleView;
import is.torratia.canary.ui.views.WatchLiveTalkButtonView;
import is.torratia.canary.ui.views.ZoomTextureView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public abstract class LiveStreamBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextViewPlus extraText;

  @NonNull
  public final FrameLayout extraLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FrameLayout loadingFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final TextViewPlus headerText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextViewPlus hintText;

  @NonNull
  public final WatchLiveTalkButtonView watchLiveButton;

  @NonNull
  public final TextViewPlus statusText;

  @NonNull
  public final ZoomTextureView videoView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RelativeLayout controlsLayout;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  @NonNull
  public final ImageView backgroundImage;

  // extraIcon, loadingProgress and triangle are accepted but not kept
  public LiveStreamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, AppCompatTextView captionText, AppCompatImageView closeIcon,
      LinearLayout contentLayout, TextViewPlus extraText, FrameLayout extraLayout,
      LinearLayout footerLayout, FrameLayout loadingFrame, FrameLayout overlayFrame,
      AppCompatImageView extraIcon, ProgressWheel loadingProgress, TextViewPlus headerText,
      LinearLayout headerLayout, TextViewPlus hintText, WatchLiveTalkButtonView watchLiveButton,
      TextViewPlus statusText, ZoomTextureView videoView, ConstraintLayout mainLayout,
      RelativeLayout controlsLayout, TriangleView triangle, FrameLayout previewFrame,
      ViewPager viewPager, ScrollingPagerIndicator pagerIndicator, ImageView backgroundImage) {
    // The local field count tells the base class how many observable fields a subclass will track;
    // this class passes it through without using it.
    super(_bindingComponent, _root, _localFieldCount);
    // Each reference is stored exactly as given, and no null check is made here even though the
    // fields are marked @NonNull.
    this.bottomLayout = bottomLayout;
    this.captionText = captionText;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.extraText = extraText;
    this.extraLayout = extraLayout;
    this.footerLayout = footerLayout;
    this.loadingFrame = loadingFrame;
    this.overlayFrame = overlayFrame;
    this.headerText = headerText;
    this.headerLayout = headerLayout;
    this.hintText = hintText;
    this.watchLiveButton = watchLiveButton;
    this.statusText = statusText;
    this.videoView = videoView;
    this.mainLayout = mainLayout;
    this.controlsLayout = controlsLayout;
    this.previewFrame = previewFrame;
    this.viewPager = viewPager;
    this.pagerIndicator = pagerIndicator;
    this.backgroundImage = backgroundImage;
  }

  /**
   * Binds an already inflated tree using the process-wide default component, by delegating to the
   * two-argument overload.
   */
  public static LiveStreamBinding bindView(@NonNull View root) {
    return bindView(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveStreamBinding bindView(@NonNull View root,
      @Nullable Object bindingComponent) {
    // The library resolves the binding for this layout id and the cast narrows it; if the result
    // is of another binding type, the cast raises ClassCastException.
    return (LiveStreamBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.live_stream);
  }

  @NonNull
  public static LiveStreamBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so the result is inflated with no parent and is not
    // attached to anything.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveStreamBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component; when attachToRoot is true,
    // the inflated tree is added to root.
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveStreamBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and then binds it; a non-null root supplies layout
    // params even when attachToRoot is false.
    return ViewDataBinding.<LiveStreamBinding>inflateInternal(inflater, R.layout.live_stream, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LiveStreamBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and false, the views get no parent layout params, and the caller must add
    // the returned root to a container.
    return ViewDataBinding.<LiveStreamBinding>inflateInternal(inflater, R.layout.live_stream, null, false, bindingComponent);
  }
}
