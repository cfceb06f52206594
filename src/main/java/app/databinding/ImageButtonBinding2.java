/*
 * Declares the binding for the title_button_layout layout and exposes only its button. bind
 * attaches to an already inflated view and inflate creates the views. The overloads without a
 * component fill in DataBindingUtil's default one, and the layout id is passed to ViewDataBinding,
 * whose result is cast back to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ImageButtonBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  /**
   * An icon view is passed in alongside the button but not stored, so only the button is reachable
   * from this type.
   */
  public ImageButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, AppCompatButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public static ImageButtonBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageButtonBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (ImageButtonBinding2)bind(component, view, R.layout.title_button_layout);
  }

  @NonNull
  public static ImageButtonBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static ImageButtonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageButtonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ImageButtonBinding2)inflateInternal(inflater, R.layout.title_button_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImageButtonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ImageButtonBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.title_button_layout, null, false, component);
  }
}
