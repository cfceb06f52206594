/*
 * Gives typed access to the switch_row_2 layout through four fields: a container, a row, a toggle
 * switch and a footer. The constructor forwards the component, root and observed-field count to
 * ViewDataBinding before storing those views. Each static bind or inflate overload ends in
 * ViewDataBinding's bind or inflateInternal with R.layout.switch_row_2. It supplies
 * DataBindingUtil's default component when the caller gives none.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class SwitchRowBinding3 extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final LinearLayout footer;

  public SwitchRowBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView label, RelativeLayout container, LinearLayout row, SwitchCompat toggle,
      LinearLayout footer, AppCompatTextView subtitle, LinearLayout subtitleRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.row = row;
    this.toggle = toggle;
    this.footer = footer;
  }

  public static SwitchRowBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchRowBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The cast only fits when the view was inflated from switch_row_2.
    return (SwitchRowBinding3)bind(component, view, R.layout.switch_row_2);
  }

  @NonNull
  public static SwitchRowBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with DataBindingUtil's default component, which yields a
    // root that is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SwitchRowBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwitchRowBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (SwitchRowBinding3)inflateInternal(inflater, R.layout.switch_row_2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SwitchRowBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false, so the root
    // is returned unattached and without parent layout params.
    return (SwitchRowBinding3)inflateInternal(inflater, R.layout.switch_row_2, null, false, component);
  }
}
