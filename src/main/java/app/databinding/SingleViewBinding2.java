/*
 * Wraps the single_view_2 layout with one typed reference, contentView, and provides bind and
 * inflate factories that pass the single_view_2 layout id to the data binding library. Overloads
 * that lack a component argument supply DataBindingUtil's default component and delegate.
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

public abstract class SingleViewBinding2 extends ViewDataBinding {

    @NonNull
    public final View contentView;


    /**
     * The view passed as cameraContainer is the one contentView exposes to callers.
     */
    public SingleViewBinding2(Object _bindingComponent, View _root, int _localFieldCount, View cameraContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = cameraContainer;
    }

    public static SingleViewBinding2 bind(@NonNull View view) {
        // Routes through the deprecated overload, so each entry point does its cast to this type
        // in one place.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleViewBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleViewBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent and the attach flag pass unchanged to the four-argument overload.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SingleViewBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SingleViewBinding2) ViewDataBinding.bind(bindingComponent, view, R.layout.single_view_2);
    }

    @Deprecated
    @NonNull
    public static SingleViewBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SingleViewBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.single_view_2, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SingleViewBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is false, a non-null parent only supplies layout parameters.
        return (SingleViewBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.single_view_2, parent, attachToParent, bindingComponent);
    }
}
