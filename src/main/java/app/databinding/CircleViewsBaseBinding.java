package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.CircleCustomView;

/**
 * Binding for a ConstraintLayout holding seven CircleCustomView views.
 */
public abstract class CircleViewsBaseBinding extends ViewDataBinding {
    @NonNull
    public final CircleCustomView circleOne;

    @NonNull
    public final CircleCustomView circleTwo;

    @NonNull
    public final CircleCustomView circleThree;

    @NonNull
    public final CircleCustomView circleFour;

    @NonNull
    public final CircleCustomView circleFive;

    @NonNull
    public final CircleCustomView circleSix;

    @NonNull
    public final CircleCustomView circleSeven;

    @NonNull
    public final ConstraintLayout circleRoot;

    /**
     * The seven circles are passed in order one to seven, followed by the ConstraintLayout root.
     * Subclasses must keep this order, because the fields are assigned by position.
     */
    public CircleViewsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleCustomView circleOne, CircleCustomView circleTwo, CircleCustomView circleThree, CircleCustomView circleFour, CircleCustomView circleFive, CircleCustomView circleSix, CircleCustomView circleSeven, ConstraintLayout circleRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleOne = circleOne;
        this.circleTwo = circleTwo;
        this.circleThree = circleThree;
        this.circleFour = circleFour;
        this.circleFive = circleFive;
        this.circleSix = circleSix;
        this.circleSeven = circleSeven;
        this.circleRoot = circleRoot;
    }

    /**
     * This method will bind an inflated view and returns a binding instance.
     */
    public static CircleViewsBaseBinding bindView(@NonNull View root) {
        // Uses the default component set through DataBindingUtil, which may be null.
        return bindView(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will bind an inflated view and returns a binding instance.
     *
     * @deprecated With bindingComponent parameter, use {@link #bindView(View)} instead.
     */
    @Deprecated
    public static CircleViewsBaseBinding bindView(@NonNull View root,
                                                  @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the root holds a binding of another type. Every
        // factory here passes the same layout id, so bind and inflate agree.
        return (CircleViewsBaseBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.circle_views_base);
    }


    /**
     * This method inflates the view and returns a binding instance.
     */
    @NonNull
    public static CircleViewsBaseBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will inflate the view and optionally attach it to the parent ViewGroup.
     */
    @NonNull
    public static CircleViewsBaseBinding inflateView(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the default component. If attachToParent is true, parent must not be
        // null.
        return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will inflate the view and optionally attach it to the parent ViewGroup.
     *
     * @deprecated With bindingComponent parameter, use {@link #inflateView(LayoutInflater,
     * ViewGroup, boolean)} instead.
     */
    @Deprecated
    @NonNull
    public static CircleViewsBaseBinding inflateView(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (CircleViewsBaseBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.circle_views_base, parent, attachToParent, bindingComponent);
    }

    /**
     * This method inflates the view without a parent and returns a binding instance.
     *
     * @deprecated With bindingComponent parameter, use {@link #inflateView(LayoutInflater)}
     * instead.
     */
    @Deprecated
    @NonNull
    public static CircleViewsBaseBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root ConstraintLayout gets no
        // layout params from the XML until it is added to a parent.
        return (CircleViewsBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.circle_views_base, null, false, bindingComponent);
    }

}
