/*
 * Wraps R.layout.map_3 and keeps a MapView, a button, a divider and three LinearLayout containers
 * as final fields. Static factories inflate the layout or bind an existing view from it. Those
 * without a component argument supply DataBindingUtil's default component and delegate to the
 * deprecated overloads, which call ViewDataBinding and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;

public abstract class MapBinding3 extends ViewDataBinding {

    @NonNull
    public final ButtonPlus actionButton;
    @NonNull
    public final LinearLayout containerFirst;
    @NonNull
    public final LinearLayout containerSecond;
    @NonNull
    public final LinearLayout containerThird;
    @NonNull
    public final View divider;
    /**
     * Only a reference: the constructor stores it and calls nothing on it.
     */
    @NonNull
    public final MapView mapView;

    /**
     * Arguments are positional and four of them are LinearLayouts, so a subclass must pass each in
     * exactly this order or the container fields receive the wrong views.
     */
    public MapBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerFirst
        , MapView mapView
        , LinearLayout containerSecond
        , ButtonPlus actionButton
        , View divider
        , AppCompatTextView textFirst
        , AppCompatTextView textSecond
        , LinearLayout containerThird
        , LinearLayout textual
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.containerFirst = containerFirst;
        this.containerSecond = containerSecond;
        this.containerThird = containerThird;
        this.divider = divider;
        this.mapView = mapView;
    }

    /**
     * The view must have been inflated from R.layout.map_3 for the cast in the deprecated overload
     * to succeed.
     */
    public static MapBinding3 bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated view is added to root or root is used only for
     * layout parameters.
     */
    @NonNull
    public static MapBinding3 inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static MapBinding3 inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws ClassCastException if the library's binding for R.layout.map_3 is of another type.
     */
    @NonNull
    @Deprecated
    public static MapBinding3 inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MapBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.map_3, root, attachToRoot, bindingComponent);
    }
    /**
     * Same as the four-argument form with parent null and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static MapBinding3 inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MapBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.map_3, null, false, bindingComponent);
    }
    @Deprecated
    public static MapBinding3 bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (MapBinding3) ViewDataBinding.bind(bindingComponent, view, R.layout.map_3);
    }
}
