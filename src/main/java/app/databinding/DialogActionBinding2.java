/*
 * Abstract data-binding base for the R.layout.dialog_action_2 layout, exposing its top and bottom
 * divider views as fields. The static factories come in pairs. The ones that are not deprecated
 * supply DataBindingUtil's default component and delegate to the deprecated ones that take a
 * component. Those call ViewDataBinding's bind or inflateInternal with the layout ID and cast the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class DialogActionBinding2 extends ViewDataBinding {

  @NonNull

  public final View topDivider;

  @NonNull

  public final View bottomDivider;



  public DialogActionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, TextViewPlus firstButton, TextViewPlus secondButton, View bottomDivider,
      TextViewPlus message, ImageView checkBox, ImageView internetImage) {
    // _localFieldCount tells the base class how many observable local fields the concrete binding
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;


    this.bottomDivider = bottomDivider;




  }

  public static DialogActionBinding2 bindView(@NonNull View view) {
    return bindWithComponent(view,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogActionBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflateWithDefault(inflater,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogActionBinding2 inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DialogActionBinding2 bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind picks the binding class from the layout ID, so the cast holds only if
    // the class registered for dialog_action_2 extends this type.
    return (DialogActionBinding2) bind(bindingComponent, view, R.layout.dialog_action_2);
  }

  @Deprecated
  @NonNull
  public static DialogActionBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogActionBinding2)inflateInternal(inflater, R.layout.dialog_action_2, root, attachToRoot, component);
  }

   @Deprecated
  @NonNull
  public static DialogActionBinding2 inflateWithDefault(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflateWithComponent with a null root and attaching turned off, so the new view
    // comes back without a parent.
    return (DialogActionBinding2)inflateInternal(inflater, R.layout.dialog_action_2, null, false, component);
  }
}
