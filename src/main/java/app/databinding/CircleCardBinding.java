/*
 * Gives typed access to the circle_card layout, keeping direct references to its CircleView and
 * CardView. Its static factories either inflate the layout or wrap an existing root through
 * ViewDataBinding, which builds the binding for that layout id and returns it cast to this type.
 * The one-argument inflate and bind pass DataBindingUtil's default component and end in the
 * deprecated overloads below.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.CircleView;

public abstract class CircleCardBinding extends ViewDataBinding {
    @NonNull
    public final CircleView circleView;

    @NonNull
    public final CardView cardView;


    /**
     * Receives views already found in the inflated hierarchy. _localFieldCount goes to
     * ViewDataBinding, which sizes its table of observed fields by it.
     */
    public CircleCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                RelativeLayout circleContainer, CircleView circleView,
                                CardView cardView, AppCompatTextView circleLabelText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.circleView = circleView;
        this.cardView = cardView;

    }

    //region Generated inflate methods
    @NonNull
    public static CircleCardBinding inflate(@NonNull LayoutInflater _inflater) {
        //noinspection deprecation
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a non-null _root and attachToRoot false, the root only supplies LayoutParams for the
     * new view, and the caller must add the view itself; with attachToRoot true, the view is added
     * to _root at once.
     */
    @NonNull
    public static CircleCardBinding inflateAttached(
            @NonNull LayoutInflater _inflater,
            @Nullable ViewGroup _root,
            boolean attachToRoot) {
        //noinspection deprecation
        return inflate(_inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Each inflate path ends here or in the two-argument overload. The layout id is fixed, so
     * inflateInternal builds the binding registered for circle_card, and the cast throws
     * ClassCastException if that binding is of another class.
     */
    @Deprecated
    @NonNull
    public static CircleCardBinding inflate(
            @NonNull LayoutInflater _inflater,
            @Nullable ViewGroup _root,
            boolean attachToRoot,
            @Nullable Object _bindingComponent) {

        int layoutResId = R.layout.circle_card;

        return (CircleCardBinding)ViewDataBinding.inflateInternal(
                _inflater, layoutResId, _root, attachToRoot, _bindingComponent);
    }

    /**
     * No parent is given, so the root's layout_ attributes are not turned into LayoutParams, and
     * the view stays detached until the caller adds it.
     */
    @Deprecated
    @NonNull
    public static CircleCardBinding inflate(
            @NonNull LayoutInflater _inflater,
            @Nullable Object _bindingComponent) {

        int layoutResId = R.layout.circle_card;

        // calling the version of inflateInternal create the view from the layout and then binds
        // that view, so the binding can be assigned to the return value.
        return (CircleCardBinding)ViewDataBinding.inflateInternal(
                _inflater, layoutResId, null, false, _bindingComponent);
    }

    //endregion

    //region Generated bind methods
    public static CircleCardBinding bind(@NonNull View v) {
        //noinspection deprecation
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    /**
     * v must be the root of an inflated circle_card layout. The layout id tells ViewDataBinding
     * which binding to build around it.
     */
    @Deprecated
    public static CircleCardBinding bind(@NonNull View v, @Nullable Object bindingComponent) {
        return (CircleCardBinding) ViewDataBinding.bind(bindingComponent, v, R.layout.circle_card);
    }

    //endregion
}
