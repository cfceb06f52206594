/*
 * Abstract binding for the map_edit layout that exposes two EditTextWithLabel fields (name and
 * email) and a Google Maps MapView. It carries no bindable variables, so its job is view lookup.
 * The inflate overloads create the view tree from map_edit through inflateInternal, and the bind
 * overloads wrap a view already inflated from it. Both fall back to DataBindingUtil's default
 * component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class MapEditBinding extends ViewDataBinding {
    @NonNull
    public final EditTextWithLabel nameField;
    @NonNull
    public final EditTextWithLabel emailField;
    /**
     * A MapView needs its host's lifecycle calls, such as onCreate and onResume, forwarded to it.
     * This binding only exposes the view.
     */
    @NonNull
    public final MapView map;

    public MapEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          EditTextWithLabel nameField, EditTextWithLabel emailField,
                          MapView map, LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
    this.nameField = nameField;
    this.emailField = emailField;
    this.map = map;
  }

  @NonNull
  public static MapEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
    @Deprecated
    @NonNull
    public static MapEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root comes back detached.
        return (MapEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.map_edit, null, false, bindingComponent);
  }
    @NonNull
    public static MapEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    @Deprecated
    @NonNull
    public static MapEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MapEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.map_edit, root, attachToRoot, bindingComponent);
  }
  public static MapEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
    @Deprecated
  public static MapEditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MapEditBinding)bind(bindingComponent, view, R.layout.map_edit);
  }
}
