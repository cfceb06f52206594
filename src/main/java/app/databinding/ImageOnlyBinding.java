/*
 * Declares the binding type for the list_dialog_header_footer layout. Every inflate and bind
 * overload resolves to ViewDataBinding using that one layout constant. The overloads without a
 * component argument supply DataBindingUtil's default component and delegate to the deprecated
 * overloads that take one. A concrete subclass, which the data binding runtime chooses for the
 * layout, holds the per-view logic.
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

public abstract class ImageOnlyBinding extends ViewDataBinding {
    public ImageOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView expandImage) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ImageOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes to the two-argument overload with the default component, which inflates without a
        // parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ImageOnlyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout constant here must match the one in bind below. Otherwise, inflating and
        // binding an existing view would build bindings for different layouts.
        return ViewDataBinding.<ImageOnlyBinding>inflateInternal(inflater, R.layout.list_dialog_header_footer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ImageOnlyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ImageOnlyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ImageOnlyBinding>inflateInternal(inflater, R.layout.list_dialog_header_footer, null, false, bindingComponent);
    }
    public static ImageOnlyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImageOnlyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from list_dialog_header_footer. For any other
        // layout, the runtime returns a binding of a different type and the cast throws.
        return (ImageOnlyBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.list_dialog_header_footer);
    }
}
