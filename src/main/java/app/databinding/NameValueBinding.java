/*
 * Binds the name_value layout, giving typed fields for an icon, a name text and a value text. Each
 * non-deprecated bind or inflate overload supplies DataBindingUtil's default component and
 * delegates to a deprecated overload, which passes R.layout.name_value to the base class and casts
 * the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class NameValueBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * nameText and valueText share the AppCompatTextView type, so swapping them where this
   * constructor is called still compiles but wires each field to the wrong view.
   */
  public NameValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView nameText, AppCompatTextView valueText, AppCompatImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.valueText = valueText;
    this.iconImage = iconImage;
  }

  public static NameValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NameValueBinding bind(@NonNull View view, @Nullable Object component) {
    return (NameValueBinding)bind(component, view, R.layout.name_value);
  }

  @NonNull
  public static NameValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NameValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing a parent lets the inflater resolve the root's layout parameters even when
    // attachToRoot is false; with true, the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NameValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (NameValueBinding)inflateInternal(inflater, R.layout.name_value, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NameValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (NameValueBinding)inflateInternal(inflater, R.layout.name_value, null, false, component);
  }
}
