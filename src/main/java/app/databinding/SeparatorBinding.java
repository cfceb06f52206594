/*
 * Abstract binding for the separator layout, holding its container LinearLayout and the divider
 * view. Its static bind and inflate overloads reach ViewDataBinding.bind or inflateInternal with
 * R.layout.separator and cast the result, using DataBindingUtil.getDefaultComponent() when no
 * component is passed.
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
import is.torratia.canary.R;

public abstract  class SeparatorBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View divider;

    /**
     * A subclass passes the container first and then the divider; the base constructor takes the
     * component, the root and the observed-field count.
     */
    public SeparatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , View divider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.divider = divider;
    }

    public static SeparatorBinding bind(@NonNull View v) {
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast narrows what the library returns for R.layout.separator to this type.
     */
    @Deprecated
    public static SeparatorBinding bind(@NonNull View v, @Nullable Object bindingComponent) {
        return (SeparatorBinding)ViewDataBinding.bind(bindingComponent, v, R.layout.separator);
    }

    /**
     * root gives the layout params, and the view is added to root only when attachToRoot is true.
     */
    @NonNull
    public static SeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SeparatorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.separator, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and does not attach the view.
     */
    @NonNull
    public static SeparatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SeparatorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.separator, null, false, bindingComponent);
    }

}
