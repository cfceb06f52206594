/*
 * Abstract data-binding holder for R.layout.video_panel. It keeps an image view, a content
 * container, four text labels, two progress bars and a TextureView as final fields, and carries
 * one bindable model value of type DeviceType.Type. Instances come from the static inflateView and
 * bindView overloads, which default the binding component and forward to deprecated overloads that
 * call the library and cast. Writes to the model go through the abstract setModel, which a
 * concrete subclass implements, while getModel returns the stored field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class VideoPanelBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  public app.api.models.DeviceType.Type model;
  @NonNull
  public final android.widget.ImageView imageView;
  @NonNull
  public final android.widget.LinearLayout contentLayout;
  @NonNull
  public final is.torratia.canary.ui.views.TextViewPlus labelOne;
  @NonNull
  public final is.torratia.canary.ui.views.TextViewPlus labelTwo;
  @NonNull
  public final is.torratia.canary.ui.views.TextViewPlus labelThree;
  @NonNull
  public final is.torratia.canary.ui.views.TextViewPlus labelFour;
  @NonNull
  public final android.widget.ProgressBar spinnerOne;
  @NonNull
  public final android.widget.ProgressBar spinnerTwo;
  @NonNull
  public final android.view.TextureView videoView;

  /**
   * After the base constructor runs, the fields are assigned the arguments as given; none of them
   * is checked for null.
   */
  public VideoPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imageView, android.widget.LinearLayout contentLayout,
      android.widget.RelativeLayout progressLayout, android.widget.LinearLayout labelLayout,
      is.torratia.canary.ui.views.TextViewPlus labelOne,
      is.torratia.canary.ui.views.TextViewPlus labelTwo,
      is.torratia.canary.ui.views.TextViewPlus labelThree,
      is.torratia.canary.ui.views.TextViewPlus labelFour, android.widget.ProgressBar spinnerOne,
      android.widget.ProgressBar spinnerTwo, android.view.TextureView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.spinnerOne = spinnerOne;
    this.spinnerTwo = spinnerTwo;
    this.videoView = videoView;
  }

  @NonNull
  public static VideoPanelBinding inflateView(@NonNull LayoutInflater layoutInflater) {
    return inflateView(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoPanelBinding inflateView(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards the parent and attach flag unchanged and defaults the component.
    return inflateView(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoPanelBinding inflateView(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return (VideoPanelBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.video_panel, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static VideoPanelBinding inflateView(@NonNull LayoutInflater layoutInflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the returned root in
    // a view tree.
    return (VideoPanelBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.video_panel, null, false, bindingComponent);
  }

  public static VideoPanelBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoPanelBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    return (VideoPanelBinding)bind(bindingComponent, view, R.layout.video_panel);
  }

  /**
   * Declared abstract, so each concrete subclass decides how a new model is stored and bound; the
   * argument may be null.
   */
  public abstract void setModel(@Nullable app.api.models.DeviceType.Type model);

  @Nullable
  public app.api.models.DeviceType.Type getModel() {
    // Returns whatever was last stored in the field, which is null until a subclass writes it.
    return model;
  }
}
