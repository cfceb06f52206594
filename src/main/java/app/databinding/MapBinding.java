/*
 * Holds typed references to the close icon, back icon, map and action button of the map layout,
 * and offers static factories that produce a binding either from an existing view or by inflating
 * that layout. Every factory passes R.layout.map to ViewDataBinding. Overloads without a component
 * argument fill in DataBindingUtil's default component. The concrete binding the library picks for
 * that layout supplies the views through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import is.torratia.canary.R;

public abstract class MapBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final MapView map;

  @NonNull
  public final AppCompatButton actionButton;

  public MapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon, AppCompatImageView backIcon, MapView map,
      AppCompatButton actionButton, AppCompatTextView title, AppCompatTextView message,
      LinearLayout buttonContainer) {
    // _localFieldCount tells the base class how many observable fields it must track for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.backIcon = backIcon;
    this.map = map;
    this.actionButton = actionButton;
  }

  public static MapBinding bind(@NonNull View view) {
    // Uses the default component. The base call resolves the binding class registered for
    // R.layout.map, and the cast narrows the result.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapBinding) ViewDataBinding.bind(component, view, R.layout.map);
  }

  @NonNull
  public static MapBinding inflate(@NonNull final LayoutInflater inflater) {
    // Goes through the component overload, which inflates with a null parent and attachToRoot
    // false, so the caller must attach the returned root view itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MapBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent typed as Object.
   */
  @NonNull
  @Deprecated
  public static MapBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
    // root supplies layout parameters for the inflated view and, when attachToRoot is true, also
    // receives it as a child.
    return ViewDataBinding.<MapBinding>inflateInternal(inflater, R.layout.map, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MapBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // With no parent, the layout's root layout_ attributes have nothing to resolve against until
    // the caller adds the view to a container.
    return ViewDataBinding.<MapBinding>inflateInternal(inflater, R.layout.map, null, false, component);
  }
}
