/*
 * Abstract view binding for the layout_gray_bar_with_full_margin layout, with a single exposed
 * view, content, and no bindable variables. Each static factory resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The short overloads
 * use DataBindingUtil's default component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class SingleViewBinding extends ViewDataBinding {

    /**
     * Typed as a plain View, so callers get only View methods unless they cast.
     */
    @NonNull
    public final View content;

    public SingleViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View content
    ) {
        // Hands the component, root and local field count to ViewDataBinding before content is
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }

    @NonNull
    public static SingleViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters and the view stays
        // detached.
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SingleViewBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from this layout rather than creating one.
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SingleViewBinding bindWithComponent(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Uses the same layout id as the inflate paths, so a bound view and an inflated one yield
        // the same binding type.
        return (SingleViewBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.layout_gray_bar_with_full_margin);
    }

    @Deprecated
    @NonNull
    public static SingleViewBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return (SingleViewBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_gray_bar_with_full_margin, null,
                false, component);
    }

    @Deprecated
    @NonNull
    public static SingleViewBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component
    ) {
        return (SingleViewBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_gray_bar_with_full_margin, root,
                attachToRoot, component);
    }
}
