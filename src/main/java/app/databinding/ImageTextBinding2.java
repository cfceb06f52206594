/*
 * Gives typed access to the icon and text views of the image_text_2 layout and declares no
 * bindable variables. Each factory overload without a component argument fills in
 * DataBindingUtil's default component and forwards to the overload that takes one. That overload
 * either inflates image_text_2 through inflateInternal or, in the bind case, wraps an existing
 * view tree through ViewDataBinding.bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ImageTextBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView text;

    /**
     * The super call registers the root and the local field count first; both views are then kept
     * in final fields that never change.
     */
    public ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                AppCompatImageView icon, AppCompatTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.text = text;
    }

    @NonNull
    public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is non-null and attachToRoot is false, root only provides layout parameters
        // for the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path in this class ends here or in the parentless overload, and both name
        // R.layout.image_text_2.
        return inflateInternal(inflater, R.layout.image_text_2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater,
                                            @Nullable Object bindingComponent) {
        // A null parent and false attach return a detached root with no parent layout parameters.
        return inflateInternal(inflater, R.layout.image_text_2, null, false, bindingComponent);
    }

    public static ImageTextBinding2 bind(@NonNull View view) {
        // For a view that is already inflated, so the layout is not inflated a second time.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTextBinding2 bind(@NonNull View view,
                                         @Nullable Object bindingComponent) {
        // The cast is valid only for a view inflated from image_text_2, because the binding is
        // looked up by that layout id.
        return (ImageTextBinding2)bind(bindingComponent, view, R.layout.image_text_2);
    }
}
