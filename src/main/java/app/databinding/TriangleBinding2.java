/*
 * Abstract view binding for the triangle_2 layout that exposes valuesLayout, a LinearLayout, and
 * declares no bindable variables. Its static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the triangle_2 layout id.
 * DataBindingUtil's default component is used when none is passed.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.TriangleView;

public abstract class TriangleBinding2 extends ViewDataBinding {

    @NonNull
    public final LinearLayout valuesLayout;

    /**
     * Views are taken by parameter position, so the concrete binding must pass them in this order.
     */
    public TriangleBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout root
            , LinearLayout headerLayout
            , TextViewPlus titleText
            , TextViewPlus subtitleText
            , AppCompatImageView iconView
            , TextViewPlus valueText
            , TextViewPlus footerText
            , TriangleView triangleView
            , LinearLayout valuesLayout
    ) {
        // The component, root and local field count go to ViewDataBinding before valuesLayout is
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.valuesLayout = valuesLayout;
    }

    /**
     * attachToRoot true adds the inflated tree to root, while false only applies root's layout
     * parameters.
     */
    @NonNull
    public static TriangleBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the tree is detached and has no parent layout parameters.
     */
    @NonNull
    public static TriangleBinding2 inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from triangle_2 instead of building a new one.
     */
    public static TriangleBinding2 bind(@NonNull android.view.View view) {
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TriangleBinding2 bindWithComponent(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The triangle_2 id decides which binding class the library creates, which makes the cast
        // valid.
        return (TriangleBinding2) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.triangle_2);
    }

    @Deprecated
    @NonNull
    public static TriangleBinding2 inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return (TriangleBinding2) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.triangle_2, null,
                false, component);
    }

    @Deprecated
    @NonNull
    public static TriangleBinding2 inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component
    ) {
        return (TriangleBinding2) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.triangle_2, root,
                attachToRoot, component);
    }
}
