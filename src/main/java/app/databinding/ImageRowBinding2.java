/*
 * Gives typed access to the image_row_2 layout: a nested ConfirmDialogBinding for its header, an
 * icon image and a container layout. Static bind and inflate overloads without a component
 * argument use DataBindingUtil's default component. The deprecated overloads pass
 * R.layout.image_row_2 to ViewDataBinding and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ImageRowBinding2 extends ViewDataBinding {

  /**
   * This is a binding object for an included layout, not a view. Values for the header's views are
   * set through its own setters.
   */
  @NonNull
  public final ConfirmDialogBinding header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  /**
   * The three references are stored as given and stay fixed, and the root and observed-field count
   * go to ViewDataBinding.
   */
  public ImageRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConfirmDialogBinding header, ImageView icon, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.icon = icon;
    this.container = container;
  }

  public static ImageRowBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageRowBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of an image_row_2 layout, and the returned binding is cast to this
    // type.
    return (ImageRowBinding2)bind(bindingComponent, view, R.layout.image_row_2);
  }

  @NonNull
  public static ImageRowBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated row is added to root; with false, root at most supplies
    // layout parameters.
    return (ImageRowBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.image_row_2, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ImageRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ImageRowBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.image_row_2, null, false, bindingComponent);
  }
}
