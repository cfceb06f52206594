/*
 * Gives typed access to the layout_service_membership_benefits layout, keeping its label text,
 * arrow icon and TriangleView. The constructor stores arguments in fields with different names.
 * The static factories pass that layout id to ViewDataBinding, which builds the binding for the
 * layout and returns it cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TriangleView;

public abstract class TriangleRowBinding2 extends ViewDataBinding {
    /**
     * Receives the titleText argument.
     */
    @NonNull
    public final AppCompatTextView labelText;

    /**
     * Receives the rightImage argument.
     */
    @NonNull
    public final AppCompatImageView arrowIcon;

    /**
     * The custom TriangleView, passed as triangleView.
     */
    @NonNull
    public final TriangleView triangle;


    /**
     * Arguments map to fields by role: titleText to labelText, rightImage to arrowIcon and
     * triangleView to triangle.
     */
    public TriangleRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppCompatTextView titleText, LinearLayout trianglePanel,
                                  AppCompatImageView rightImage, TriangleView triangleView) {
        // _localFieldCount sizes ViewDataBinding's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);

        this.labelText = titleText;
        this.arrowIcon = rightImage;
        this.triangle = triangleView;

    }

    //region Generated inflate methods
    @NonNull
    public static TriangleRowBinding2 inflate(@NonNull LayoutInflater _inflater) {
        //noinspection deprecation
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, _root only supplies LayoutParams and the caller adds the view. With
     * true, the view is added to _root immediately.
     */
    @NonNull
    public static TriangleRowBinding2 inflateAttached(
            @NonNull LayoutInflater _inflater,
            @Nullable ViewGroup _root,
            boolean attachToRoot) {
        //noinspection deprecation
        return inflate(_inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All inflate paths end here or in the two-argument overload, and the layout id decides which
     * binding inflateInternal builds.
     */
    @Deprecated
    @NonNull
    public static TriangleRowBinding2 inflate(
            @NonNull LayoutInflater _inflater,
            @Nullable ViewGroup _root,
            boolean attachToRoot,
            @Nullable Object _bindingComponent) {

        // The id is layout_service_membership_benefits, not a layout named after the class.
        int layoutResId = R.layout.layout_service_membership_benefits;

        return (TriangleRowBinding2)ViewDataBinding.inflateInternal(
                _inflater, layoutResId, _root, attachToRoot, _bindingComponent);
    }

    /**
     * Inflates without a parent, so no LayoutParams come from the root's layout_ attributes and
     * the view stays unattached.
     */
    @Deprecated
    @NonNull
    public static TriangleRowBinding2 inflate(
            @NonNull LayoutInflater _inflater,
            @Nullable Object _bindingComponent) {

        int layoutResId = R.layout.layout_service_membership_benefits;

        // calling the version of inflateInternal create the view from the layout and then binds
        // that view, so the binding can be assigned to the return value.
        return (TriangleRowBinding2)ViewDataBinding.inflateInternal(
                _inflater, layoutResId, null, false, _bindingComponent);
    }

    //endregion

    //region Generated bind methods
    public static TriangleRowBinding2 bind(@NonNull View v) {
        //noinspection deprecation
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    /**
     * v must be the root of a layout_service_membership_benefits hierarchy. A view from another
     * layout gives a binding of another class, and the cast below then throws.
     */
    @Deprecated
    public static TriangleRowBinding2 bind(@NonNull View v, @Nullable Object bindingComponent) {
        return (TriangleRowBinding2) ViewDataBinding.bind(bindingComponent, v, R.layout.layout_service_membership_benefits);
    }

    //endregion
}
