/*
 * Holds typed references to the location form and map views plus one bindable LocationViewModel,
 * and provides static factories that inflate or bind R.layout.location_map and cast the result to
 * this type. The factories without a component argument pass DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads that take one. getLocation reads the location field as stored, and
 * the abstract setter decides how a model reaches the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.viewmodel.LocationViewModel;

/**
 * Abstract binding for layout R.layout.location_map with one bindable variable, location; a concrete subclass
 * implements setLocation.
 */
public abstract class LocationMapBinding extends ViewDataBinding {

    @NonNull
    public final EditTextWithLabel nameField;

    @NonNull
    public final EditTextWithLabel addressField;

    @NonNull
    public final EditTextWithLabel cityField;

    @NonNull
    public final EditTextWithLabel zipField;

    /**
     * This is a public field, so assigning it directly bypasses setLocation and that write reaches
     * no view. It is null until a value is set.
     */
    @Bindable
    public LocationViewModel location;

    @NonNull
    public final AppCompatTextView statusText;

    /**
     * The MapView is exposed as-is, and this class makes no lifecycle calls on it, so its owner
     * must forward onCreate, onResume and the other lifecycle calls.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final AppCompatImageView pinIcon;

    @NonNull
    public final AppCompatButton saveButton;

    /**
     * A subclass must pass its views in this parameter order, because each final field takes the
     * argument at its position; _localFieldCount goes to ViewDataBinding unchanged.
     */
    public LocationMapBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final EditTextWithLabel nameField, final EditTextWithLabel addressField, final EditTextWithLabel cityField, final EditTextWithLabel zipField, final AppCompatTextView statusText, final RelativeLayout locationToolbar, final MapView mapView, final AppCompatImageView pinIcon, final AppCompatButton saveButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameField = nameField;
        this.addressField = addressField;
        this.cityField = cityField;
        this.zipField = zipField;
        this.statusText = statusText;
        this.mapView = mapView;
        this.pinIcon = pinIcon;
        this.saveButton = saveButton;
    }

    public abstract void setLocation(@Nullable final LocationViewModel location);

    @Nullable
    public LocationViewModel getLocation() {
        return location;
    }

    /**
     * Inflates detached, so the caller must attach binding.getRoot() itself.
     */
    @NonNull
    public static LocationMapBinding inflateView(@NonNull final LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    // R.layout.location_map is the layout resource this binding belongs to.
    @Deprecated
    @NonNull
    public static LocationMapBinding inflateView(@NonNull final LayoutInflater inflater,
            @Nullable final Object component) {
        return (LocationMapBinding) inflateInternal(inflater, R.layout.location_map, null, false, component);
    }

    @NonNull
    public static LocationMapBinding inflateViewAttached(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default component; with attachToRoot false, root only supplies layout params
        // for the inflated root.
        return inflateViewAttached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LocationMapBinding inflateViewAttached(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object component) {
        return (LocationMapBinding) inflateInternal(inflater, R.layout.location_map, root, attachToRoot, component);
    }

    public static LocationMapBinding bindView(@NonNull final View view) {
        // Wraps a view that was already inflated from R.layout.location_map instead of inflating
        // it again.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LocationMapBinding bindViewWithComponent(@NonNull final View view,
            @Nullable final Object bindingComponent) {
        // view must be the root of a R.layout.location_map layout.
        return (LocationMapBinding)bind(bindingComponent, view, R.layout.location_map);
    }
}
