/*
 * Binds the zoom_preview_2 layout, exposing a ZoomTextureView preview, an overlay image and top
 * and bottom ConstraintLayouts as fields. Binding an existing view and inflating a new one both
 * end in a deprecated overload that passes R.layout.zoom_preview_2 to the base class; the
 * non-deprecated overloads only add DataBindingUtil's default component. No bindable variables are
 * declared.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ZoomTextureView;

public abstract class ZoomPreviewBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView overlayImage;

  @NonNull
  public final ZoomTextureView previewTexture;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * topLayout and bottomLayout share the ConstraintLayout type, so the concrete binding must pass
   * them in exactly this order; a swap compiles but exchanges the two containers.
   */
  public ZoomPreviewBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ZoomTextureView previewTexture, ConstraintLayout topLayout, ConstraintLayout bottomLayout,
      AppCompatImageView overlayImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewTexture = previewTexture;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.overlayImage = overlayImage;
  }

  public static ZoomPreviewBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZoomPreviewBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (ZoomPreviewBinding2)bind(component, view, R.layout.zoom_preview_2);
  }

  @NonNull
  public static ZoomPreviewBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZoomPreviewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ZoomPreviewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ZoomPreviewBinding2)inflateInternal(inflater, R.layout.zoom_preview_2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ZoomPreviewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attach, so the root's layout_
    // attributes are ignored and the caller places the view.
    return (ZoomPreviewBinding2)inflateInternal(inflater, R.layout.zoom_preview_2, null, false, component);
  }
}
