/*
 * Wraps the circle_item layout and keeps a typed reference only to the dot view. Its bind and
 * inflate factories forward to the data binding library with the circle_item layout id, and the
 * overloads without a component argument fill in DataBindingUtil's default component before
 * delegating.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.CircleView;

public abstract class CircleItemBinding extends ViewDataBinding {

    @NonNull
    public final View dot;


    /**
     * Only the dot argument is stored; the base constructor gets the binding component, root view
     * and local field count as passed.
     */
    public CircleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleView circleView, View dot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dot = dot;
    }

    public static CircleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CircleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CircleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Forwards to the four-argument overload, so parent and attachToParent behave as they do
        // for LayoutInflater.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CircleItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CircleItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.circle_item);
    }

    @Deprecated
    @NonNull
    public static CircleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (CircleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.circle_item, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static CircleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Even when attachToParent is false, a non-null parent still supplies layout parameters
        // for the inflated root.
        return (CircleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.circle_item, parent, attachToParent, bindingComponent);
    }
}
