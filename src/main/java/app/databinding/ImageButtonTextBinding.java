/*
 * Exposes the image, button and text views of the image_button_text layout as fields and supplies
 * the static factories that create the binding. Each factory without a component argument forwards
 * to its sibling with DataBindingUtil's default component, and that sibling calls ViewDataBinding
 * with R.layout.image_button_text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ImageButtonTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  public ImageButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, AppCompatButton button, AppCompatTextView textView) {
    // The base class records the root and the observed field count; the three views are only
    // stored, not configured.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.button = button;
    this.textView = textView;
  }

  @NonNull
  public static ImageButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageButtonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller must add the binding's root to a container
    // itself.
    return ViewDataBinding.<ImageButtonTextBinding>inflateInternal(inflater, R.layout.image_button_text, null, false, component);
  }

  @NonNull
  public static ImageButtonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageButtonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated views; with attachToRoot true they are also
    // added to it.
    return ViewDataBinding.<ImageButtonTextBinding>inflateInternal(inflater, R.layout.image_button_text, root, attachToRoot, component);
  }

  public static ImageButtonTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageButtonTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.image_button_text.
    return (ImageButtonTextBinding)ViewDataBinding.bind(component, view, R.layout.image_button_text);
  }
}
