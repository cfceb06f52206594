/*
 * Binding type for the text_view_plus layout that declares no view fields and no variables, so the
 * inflated tree is reached through the root that ViewDataBinding holds. Its static factories
 * supply DataBindingUtil's default component when none is passed. They then inflate through
 * ViewDataBinding.inflateInternal with R.layout.text_view_plus, or attach to an existing view
 * through ViewDataBinding.bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class TextViewPlusBinding extends ViewDataBinding {
  public TextViewPlusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus controlSubtitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TextViewPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false by way of the inflater-and-component
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextViewPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextViewPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TextViewPlusBinding>inflateInternal(inflater, R.layout.text_view_plus, root, attachToRoot, component);
  }

  public static TextViewPlusBinding bind(@NonNull View view) {
    // Attaches to an already inflated text_view_plus view instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextViewPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TextViewPlusBinding>inflateInternal(inflater, R.layout.text_view_plus, null, false, component
    );
  }

  @Deprecated
  public static TextViewPlusBinding bind(@NonNull View view, @Nullable Object component) {
    return (TextViewPlusBinding) ViewDataBinding.bind(component, view, R.layout.text_view_plus);
  }

}
