/*
 * Abstract binding for the recycler_list_4 layout, exposing a title, a progress bar, a
 * RecyclerView and an empty-state text. A generated subclass supplies the views through the
 * constructor. The static methods inflate the layout or bind an inflated view, and those without a
 * component fall back to DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import is.torratia.canary.R;

public abstract class RecyclerListBinding4 extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * Seven views are accepted in this order, but only titleText, progressBar, recyclerView and
   * emptyText are stored. The panel container, titleText0 and subtitleText arguments are not kept.
   */
  public RecyclerListBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, LinearLayout panelContainer, TextView titleText0,
      TextView subtitleText, ProgressBar progressBar, RecyclerView recyclerView,
      AppCompatTextView emptyText) {
    // _localFieldCount sets how many observable slots the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @NonNull
  public static RecyclerListBinding4 inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerListBinding4 inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component. attachToParent decides whether the new view is added
    // to parent.
    return inflateAttachedWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerListBinding4 inflateAttachedWith(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates recycler_list_4 and returns the binding created for it.
    return ViewDataBinding.<RecyclerListBinding4>inflateInternal(inflater, R.layout.recycler_list_4, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static RecyclerListBinding4 inflateWith(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from a container.
    return ViewDataBinding.<RecyclerListBinding4>inflateInternal(inflater, R.layout.recycler_list_4, null, false, component);
  }

  public static RecyclerListBinding4 bindView(@NonNull View view) {
    return bindWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerListBinding4 bindWith(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from recycler_list_4.
    return (RecyclerListBinding4)bind(component, view, R.layout.recycler_list_4);
  }
}
