/*
 * Exposes the content and fragment frames, the footer and a ConfirmDialogBinding header of the
 * fragment_container layout, plus static factories that inflate that layout or attach to an
 * existing view. A concrete subclass locates the views and passes them to the constructor, which
 * stores them in final fields. Overloads without a component fill in DataBindingUtil's default.
 * All inflates end in ViewDataBinding.inflateInternal with R.layout.fragment_container, while bind
 * ends in ViewDataBinding.bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import is.torratia.canary.R;

public abstract class FragmentContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConfirmDialogBinding header;

  @NonNull
  public final FrameLayout fragmentFrame;

  @NonNull
  public final RelativeLayout footer;

  public FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, ConfirmDialogBinding header, FrameLayout fragmentFrame,
      FragmentContainerView fragmentContainer, RelativeLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.header = header;
    this.fragmentFrame = fragmentFrame;
    this.footer = footer;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContainerBinding>inflateInternal(inflater, R.layout.fragment_container, root, attachToRoot, component);
  }

  public static FragmentContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload called with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentContainerBinding>inflateInternal(inflater, R.layout.fragment_container, null, false, component
    );
  }

  @Deprecated
  public static FragmentContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind builds for fragment_container to this type.
    return (FragmentContainerBinding) ViewDataBinding.bind(component, view, R.layout.fragment_container);
  }

}
