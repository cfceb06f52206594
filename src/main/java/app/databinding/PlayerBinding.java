/*
 * Abstract data-binding holder for the player layout. It exposes the image, list, text labels, two
 * progress bars and a TextureView as final fields, and carries one variable, mModel, of type
 * DeviceType.Type. setModel is declared abstract and getModel reads the field back. The static
 * inflate and bind overloads all go through ViewDataBinding with R.layout.player, and supply
 * DataBindingUtil's default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.api.models.DeviceType;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class PlayerBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final TextViewPlus subtitleText;

  @NonNull
  public final TextViewPlus emptyText;

  @NonNull
  public final TextViewPlus statusText;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextureView videoView;

  /**
   * Returned by getModel and null by default; the concrete class assigns it through setModel.
   */
  @Bindable
  public DeviceType.Type mModel;

  public PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout contentLayout, RelativeLayout headerLayout,
      LinearLayout layout, ListView listView, TextViewPlus titleText, TextViewPlus subtitleText,
      TextViewPlus emptyText, TextViewPlus statusText, ProgressBar loadingSpinner,
      ProgressBar progressBar, TextureView videoView) {
    // The component, root and local field count go to ViewDataBinding; each view reference is then
    // stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.listView = listView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
    this.statusText = statusText;
    this.loadingSpinner = loadingSpinner;
    this.progressBar = progressBar;
    this.videoView = videoView;
  }

  /**
   * Implemented by the concrete binding class; the parameter is nullable, so the model can be
   * cleared.
   */
  public abstract void setModel(@Nullable DeviceType.Type model);

  @Nullable
  public DeviceType.Type getModel() {
    return mModel;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument gives inflateInternal's result the PlayerBinding type.
    return ViewDataBinding.<PlayerBinding>inflateInternal(inflater, R.layout.player, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PlayerBinding>inflateInternal(inflater, R.layout.player, null, false, component);
  }

  public static PlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view tree inflated from the player layout, since that layout ID
    // decides which binding class is created.
    return (PlayerBinding)ViewDataBinding.bind(component, view, R.layout.player);
  }
}
