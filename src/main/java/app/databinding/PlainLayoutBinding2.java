/*
 * Declares the plain_layout_2 binding type. Each no-component overload adds DataBindingUtil's
 * default component and delegates to the deprecated overload of the same kind.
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

/**
 * Binding for a layout that exposes no views or variables, only the factory methods below. Every
 * overload must pass the same layout constant, R.layout.plain_layout_2, or inflate and bind would disagree.
 */
public abstract class PlainLayoutBinding2 extends ViewDataBinding {
    /**
     * The local field count is passed straight through to ViewDataBinding, which sizes its
     * observed-field tracking from it.
     */
    public PlainLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static PlainLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Reaches inflateInternal through the two-argument overload with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlainLayoutBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root is used only when attachToRoot is true. With a root and false, the
        // layout gets the parent's layout parameters but is not added.
        return ViewDataBinding.<PlainLayoutBinding2>inflateInternal(inflater, R.layout.plain_layout_2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PlainLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates to the four-argument overload above.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlainLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the returned root is detached and the caller
        // must add it to a hierarchy.
        return ViewDataBinding.<PlainLayoutBinding2>inflateInternal(inflater, R.layout.plain_layout_2, null, false, bindingComponent);
    }
    public static PlainLayoutBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlainLayoutBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view's layout is plain_layout_2. Binding any other layout
        // throws ClassCastException.
        return (PlainLayoutBinding2)ViewDataBinding.bind(bindingComponent, view, R.layout.plain_layout_2);
    }
}
