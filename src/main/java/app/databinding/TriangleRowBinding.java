/*
 * Typed view holder for the layout_pro_mon_benefits layout that exposes a left and a right
 * LinearLayout and a label AppCompatTextView, with no bindable variables. The inflate overloads
 * create the views from that layout, and the bind overloads wrap a view already inflated from it.
 * Each supplies the default binding component when the caller passes none and ends in one
 * ViewDataBinding call keyed by the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TriangleView;

public abstract class TriangleRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final LinearLayout rightContainer;

  /**
   * Fields are filled directly from the matching arguments; _localFieldCount passes through to
   * ViewDataBinding.
   */
  public TriangleRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftContainer, AppCompatTextView labelText, LinearLayout rightContainer, TriangleView triangleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftContainer = leftContainer;
    this.labelText = labelText;
    this.rightContainer = rightContainer;
  }

  @NonNull
  public static TriangleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload, which inflates with no parent and leaves attaching to the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TriangleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TriangleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root when one is given; with attachToRoot true the new views are also added
    // to root.
    return ViewDataBinding.<TriangleRowBinding>inflateInternal(inflater, R.layout.layout_pro_mon_benefits, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TriangleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TriangleRowBinding>inflateInternal(inflater, R.layout.layout_pro_mon_benefits, null, false, component);
  }

  public static TriangleRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TriangleRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for an existing view by this layout id, then casts it to this class.
    return (TriangleRowBinding)bind(component, view, R.layout.layout_pro_mon_benefits);
  }
}
