/*
 * Declares the typed binding for the list_item_3 layout: six widget fields, among them two image
 * views, a badge, a button and two text views, with no bindable values. The constructor stores the
 * widgets it receives into final fields. The static bind overloads look up the binding on a view
 * that already exists, and the inflate overloads create a new view through inflateInternal.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ListItemBinding3 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final AppCompatTextView caption;

  /**
   * Typed as the platform ImageView, unlike badge, which is the AppCompat subclass.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Widgets arrive in the order the concrete binding passes them, which differs from the field
   * order above; each field is set by name, not by position.
   */
  public ListItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, ImageView thumbnail, AppCompatButton button, ImageView closeIcon,
      AppCompatImageView badge, LinearLayout container, AppCompatTextView label,
      AppCompatTextView caption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.button = button;
    this.closeIcon = closeIcon;
    this.badge = badge;
    this.label = label;
    this.caption = caption;
  }

  @Deprecated
  public static ListItemBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for list_item_3 on an existing view and casts it to this type.
    return (ListItemBinding3)bind(component, view, R.layout.list_item_3);
  }

  public static ListItemBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates list_item_3 under root, attaching it only when attachToRoot is true.
    return (ListItemBinding3)inflateInternal(inflater, R.layout.list_item_3, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root's layout params are not resolved against
    // a parent.
    return (ListItemBinding3)inflateInternal(inflater, R.layout.list_item_3, null, false, component);
  }
}
