/*
 * Holds the views of the profile layout — a container, five labelled edit fields and a toolbar
 * field of type CircleLayoutBinding — together with static factories that inflate R.layout.profile
 * or bind an existing root through the data binding library. Factories without a component
 * argument pass DataBindingUtil.getDefaultComponent() to their deprecated overloads, so only two
 * library calls do the work.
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
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class ProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditTextWithLabel nameField;

  @NonNull
  public final EditTextWithLabel emailField;

  @NonNull
  public final EditTextWithLabel phoneField;

  @NonNull
  public final EditTextWithLabel addressField;

  @NonNull
  public final EditTextWithLabel zipField;

  @NonNull
  public final CircleLayoutBinding toolbar;

  /**
   * Receives the views the concrete binding found in the hierarchy. Every field is final and
   * assigned exactly once here.
   */
  public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView alsTitle, CircleLayoutBinding toolbar, LinearLayout container,
      EditTextWithLabel nameField, EditTextWithLabel emailField, EditTextWithLabel phoneField,
      EditTextWithLabel addressField, EditTextWithLabel zipField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.nameField = nameField;
    this.emailField = emailField;
    this.phoneField = phoneField;
    this.addressField = addressField;
    this.zipField = zipField;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false returns a detached view that the caller must add to a
    // parent.
    return ViewDataBinding.<ProfileBinding>inflateInternal(inflater, R.layout.profile, null, false, bindingComponent);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // With a non-null root and attachToRoot true, the inflated view is added to root, and the
    // binding for the profile layout is still what comes back.
    return ViewDataBinding.<ProfileBinding>inflateInternal(inflater, R.layout.profile, root, attachToRoot, bindingComponent);
  }

  public static ProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Expects view to be the root of an inflated profile layout; the cast to this type relies on
    // that.
    return (ProfileBinding)bind(bindingComponent, view, R.layout.profile);
  }
}
