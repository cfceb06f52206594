/*
 * Holds typed references to the views of the button_layout resource and offers static factories
 * that either inflate that layout or bind an already inflated root view. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to their deprecated twins, so
 * every path ends in inflateInternal or bind with R.layout.button_layout. The concrete binding
 * supplies the views through the constructor, and the final fields never change after
 * construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ButtonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextViewPlus messageView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final ButtonPlus primaryButton;

  @NonNull
  public final ButtonPlus secondaryButton;

  /**
   * Takes the view instances already located in the inflated hierarchy. The parameter order
   * differs from the field declaration order, so arguments must be matched to fields by name, not
   * by position.
   */
  public ButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus primaryButton, ButtonPlus secondaryButton, ImageView iconView,
      LinearLayout buttonRow, TextViewPlus messageView, AppCompatTextView titleView,
      Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRow = buttonRow;
    this.actionButton = actionButton;
    this.messageView = messageView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @NonNull
  public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent: root is null and attachToRoot is false, so the returned binding's
    // root view is detached and the caller must add it to a hierarchy.
    return ViewDataBinding.<ButtonLayoutBinding>inflateInternal(inflater, R.layout.button_layout, null, false, bindingComponent);
  }

  @NonNull
  public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ButtonLayoutBinding>inflateInternal(inflater, R.layout.button_layout, root, attachToRoot, bindingComponent);
  }

  public static ButtonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on view being the root of an inflated button_layout, since
    // R.layout.button_layout is the layout id handed to the library here.
    return (ButtonLayoutBinding)bind(bindingComponent, view, R.layout.button_layout);
  }
}
