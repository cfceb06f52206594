/*
 * Gives typed access to the views of the snapshot_pager layout: previous and next buttons, a
 * pager, image and list, several text views, containers and a triangle indicator. It builds such a
 * binding by inflating that layout or by attaching to a view already inflated from it. It keeps no
 * state beyond final view references set once in the constructor. The overloads without a
 * component argument obtain DataBindingUtil's default component and forward to the ones that take
 * it, which call ViewDataBinding with the same layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TriangleView;

public abstract class SnapshotPagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final View footerView;

  @NonNull
  public final View headerView;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final RelativeLayout overlayContainer;

  @NonNull
  public final RecyclerView snapshotList;

  @NonNull
  public final ImageView snapshotImage;

  @NonNull
  public final ViewPager snapshotPager;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView timestampText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final TriangleView triangleIndicator;

  /**
   * The parameter order differs from the field order and must match the subclass's call exactly.
   * Several parameters share a type, such as the ImageButtons, TextViews and RelativeLayouts, so a
   * swap would compile but wire the wrong view. _localFieldCount goes to ViewDataBinding as the
   * number of observable fields tracked.
   */
  public SnapshotPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton nextButton, ImageButton previousButton, View footerView, View headerView,
      RelativeLayout bottomContainer, ViewPager snapshotPager, AppCompatTextView captionText,
      ImageView snapshotImage, AppCompatTextView subtitleText, RelativeLayout overlayContainer,
      LinearLayout contentLayout, RecyclerView snapshotList, ImageButton menuButton,
      LinearLayout actionBar, RelativeLayout pagerContainer, AppCompatTextView timestampText,
      AppCompatTextView titleText, RelativeLayout topContainer, TriangleView triangleIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.actionBar = actionBar;
    this.bottomContainer = bottomContainer;
    this.footerView = footerView;
    this.headerView = headerView;
    this.menuButton = menuButton;
    this.overlayContainer = overlayContainer;
    this.snapshotList = snapshotList;
    this.snapshotImage = snapshotImage;
    this.snapshotPager = snapshotPager;
    this.captionText = captionText;
    this.subtitleText = subtitleText;
    this.timestampText = timestampText;
    this.titleText = titleText;
    this.topContainer = topContainer;
    this.triangleIndicator = triangleIndicator;
  }

  @NonNull
  public static SnapshotPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SnapshotPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view comes back unattached. R.layout.snapshot_pager
    // must stay the same in every inflate and bind here, or bind would return a binding for a
    // different layout.
    return ViewDataBinding.<SnapshotPagerBinding>inflateInternal(inflater, R.layout.snapshot_pager, null, false, component);
  }

  /**
   * With attachToRoot true the view is added to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static SnapshotPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SnapshotPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SnapshotPagerBinding>inflateInternal(inflater, R.layout.snapshot_pager, root, attachToRoot, component);
  }

  /**
   * This reuses the default component, so a view bound here gets the same component as one created
   * through the one-argument inflate.
   */
  public static SnapshotPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnapshotPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for the view is of another type.
    return (SnapshotPagerBinding)bind(component, view, R.layout.snapshot_pager);
  }
}
