/*
 * Typed view holder for the recycler_screen layout that keeps actionButton and recyclerView as
 * final fields and declares no bindable variables. Callers get an instance from inflate, which
 * creates the views, or from bind, which wraps a view already inflated from the same layout. Each
 * overload fills in the default binding component when none is given and ends in one call into
 * ViewDataBinding with that layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import is.torratia.canary.R;

public abstract class RecyclerScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * actionButton and recyclerView are assigned directly from the arguments. _localFieldCount goes
   * to ViewDataBinding, which uses it to size its observed-field tracking.
   */
  public RecyclerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView emptySubtitleText, RelativeLayout emptyView, AppCompatImageView iconView,
      AppCompatButton actionButton, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component, which inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates recycler_screen, attaching it to root only when root is non-null
    // and attachToRoot is true, and returns the binding the library builds for it.
    return ViewDataBinding.<RecyclerScreenBinding>inflateInternal(inflater, R.layout.recycler_screen, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerScreenBinding>inflateInternal(inflater, R.layout.recycler_screen, null, false, component);
  }

  public static RecyclerScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view instead of inflating one; the layout id tells the library which
    // binding class to return.
    return (RecyclerScreenBinding)bind(component, view, R.layout.recycler_screen);
  }
}
