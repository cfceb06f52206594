/*
 * Gives typed access to an action button and a content layout from the relative_button_2 layout,
 * stored in final fields by the constructor. Each static factory passes that layout id to
 * ViewDataBinding's inflateInternal or bind and casts the result to this type. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class RelativeButtonBinding2 extends ViewDataBinding {
    @NonNull
    public final ButtonPlus actionButton;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * A subclass must pass five views in this order: empty text, action button, status text,
     * content layout, title image.
     */
    public RelativeButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            TextViewPlus emptyText, ButtonPlus actionButton, TextViewPlus statusText,
            RelativeLayout contentLayout, ImageView titleImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static RelativeButtonBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component. When attachToRoot is
        // true, the view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RelativeButtonBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout must contain views of the types the concrete binding casts to, or those casts
        // fail.
        return ViewDataBinding.<RelativeButtonBinding2>inflateInternal(inflater, R.layout.relative_button_2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RelativeButtonBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RelativeButtonBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Uses a null parent and attachToRoot false, so the caller must place the returned root in
        // a hierarchy.
        return ViewDataBinding.<RelativeButtonBinding2>inflateInternal(inflater, R.layout.relative_button_2, null, false, bindingComponent);
    }

    public static RelativeButtonBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RelativeButtonBinding2 bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Expects the root of an inflated relative_button_2 layout. The result is cast to this
        // type.
        return (RelativeButtonBinding2)bind(bindingComponent, view, R.layout.relative_button_2);
    }
}
