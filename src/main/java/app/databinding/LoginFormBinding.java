/*
 * Keeps references to the login_form layout's two icons, its username and password inputs and the
 * RelativeLayout around the form, and provides the usual inflate and bind factories for that
 * layout. Factories lacking a component argument pass the default binding component on to the
 * deprecated overloads, which hand R.layout.login_form to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class LoginFormBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final RelativeLayout formLayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final EditTextWithLabel usernameInput;

  @NonNull
  public final EditTextWithLabel passwordInput;

  /**
   * Positions matter here: both inputs share the EditTextWithLabel type, so swapping usernameInput
   * and passwordInput would still compile yet wire each field to the other widget.
   */
  public LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, EditTextWithLabel usernameInput,
      LinearLayout contentLayout, EditTextWithLabel passwordInput, RelativeLayout formLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.usernameInput = usernameInput;
    this.passwordInput = passwordInput;
    this.formLayout = formLayout;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates login_form through data binding and returns its binding; with
    // attachToRoot false, root only lends layout parameters.
    return ViewDataBinding.<LoginFormBinding>inflateInternal(inflater, R.layout.login_form, root, attachToRoot, component);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoginFormBinding>inflateInternal(inflater, R.layout.login_form, null, false, component);
  }

  public static LoginFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFormBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from login_form, since the binding class is looked up by that
    // layout id before the cast.
    return (LoginFormBinding)bind(component, view, R.layout.login_form);
  }
}
