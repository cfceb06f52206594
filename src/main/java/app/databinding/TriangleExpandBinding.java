/*
 * Abstract binding for the layout_membership_benefits layout that keeps a reference to its
 * LinearLayout container. It holds three bindable inputs: an expanded flag, a LocationModel and an
 * anchor view. The setters are abstract and left to a concrete subclass, and the getters return
 * the stored m-fields. Instances come from inflate with layout_membership_benefits or from bind on
 * a view inflated from it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.api.model.LocationModel;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.TriangleView;

public abstract class TriangleExpandBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    /**
     * Boxed Boolean with three states: null before assignment, true and false. Unboxing a null
     * throws a NullPointerException.
     */
    @Bindable
    public Boolean mExpanded;
    @Bindable
    public LocationModel mModel;
    /**
     * Nullable like the other inputs, and getAnchor returns it exactly as assigned.
     */
    @Bindable
    public View mAnchor;

    public TriangleExpandBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextViewPlus description, LinearLayout container, TriangleView trangle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
    public abstract void setExpanded(@Nullable Boolean expanded);
    public abstract void setModel(@Nullable LocationModel model);
    public abstract void setAnchor(@Nullable View anchor);
    @Nullable
    public Boolean getExpanded() {
        return mExpanded;
    }
    @Nullable
    public LocationModel getModel() {
        return mModel;
    }

    @Nullable
    public View getAnchor() {
        return mAnchor;
    }
    @NonNull
    public static TriangleExpandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TriangleExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The layout resource is layout_membership_benefits rather than a name that matches the
        // class, and bind uses the same id.
        return (TriangleExpandBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_membership_benefits, null, false, bindingComponent);
    }
    @NonNull
    public static TriangleExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TriangleExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TriangleExpandBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_membership_benefits, root, attachToRoot, bindingComponent);
    }
    public static TriangleExpandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TriangleExpandBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (TriangleExpandBinding)bind(bindingComponent, view, R.layout.layout_membership_benefits);
    }
}
