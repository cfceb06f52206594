/*
 * Declares the abstract binding for switch_row_4. It keeps six of its views as final fields plus a
 * bindable DeviceDetailViewModel item. A concrete subclass supplies setItem, while getItem reads
 * the mItem field directly. Static inflate and bind methods create or look up the binding through
 * ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.cards.DeviceDetailViewModel;
import is.torratia.canary.R;

public abstract class SwitchRowBinding4 extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final SwitchCompat firstSwitch;

  @NonNull
  public final SwitchCompat secondSwitch;

  @NonNull
  public final RelativeLayout switchContainer;

  @Bindable
  public DeviceDetailViewModel mItem;

  public SwitchRowBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView nameTextView, RelativeLayout rootLayout, View topDivider,
      View bottomDivider, AppCompatTextView valueTextView, SwitchCompat firstSwitch,
      SwitchCompat secondSwitch, AppCompatTextView textView2, RelativeLayout switchContainer) {
    // The local field count sets how many observable fields the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.switchContainer = switchContainer;
  }

  /**
   * Implemented by the concrete binding, which decides how a new item reaches the views.
   */
  public abstract void setItem(@Nullable DeviceDetailViewModel item);

  @Nullable
  public DeviceDetailViewModel getItem() {
    // Returns null until an item has been assigned.
    return mItem;
  }

  @NonNull
  public static SwitchRowBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwitchRowBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates switch_row_4 under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<SwitchRowBinding4>inflateInternal(inflater, R.layout.switch_row_4, root, attachToRoot, component);
  }

  @NonNull
  public static SwitchRowBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwitchRowBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<SwitchRowBinding4>inflateInternal(inflater, R.layout.switch_row_4, null, false, component);
  }

  public static SwitchRowBinding4 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchRowBinding4 bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from switch_row_4 and casts it to this
    // type.
    return (SwitchRowBinding4)bind(component, view, R.layout.switch_row_4);
  }
}
