/*
 * Abstract binding for the image_text_4 layout, holding an image view and a text view that a
 * generated subclass passes to the constructor. The static methods inflate the layout, optionally
 * under a parent, or bind an existing view, and the ones without a component use DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ImageTextBinding4 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Only imageView and textView are kept. The imageView0 argument is accepted but not stored.
   */
  public ImageTextBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView0, AppCompatImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

  @NonNull
  public static ImageTextBinding4 inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageTextBinding4 inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component. attachToParent decides whether the new view is added
    // to parent.
    return inflateAttachedWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageTextBinding4 inflateAttachedWith(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates image_text_4 and returns the binding created for it.
    return ViewDataBinding.<ImageTextBinding4>inflateInternal(inflater, R.layout.image_text_4, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ImageTextBinding4 inflateWith(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from a container.
    return ViewDataBinding.<ImageTextBinding4>inflateInternal(inflater, R.layout.image_text_4, null, false, component);
  }

  public static ImageTextBinding4 bindView(@NonNull View view) {
    return bindWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageTextBinding4 bindWith(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from image_text_4.
    return (ImageTextBinding4)bind(component, view, R.layout.image_text_4);
  }
}
