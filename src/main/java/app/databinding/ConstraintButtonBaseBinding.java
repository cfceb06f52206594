package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

/**
 * Binding for a layout with two dividers, three labels and two buttons.
 */
public abstract class ConstraintButtonBaseBinding extends ViewDataBinding {
    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final AppCompatTextView secondLabel;

    @NonNull
    public final AppCompatTextView thirdLabel;

    @NonNull
    public final AppCompatButton secondButton;

    /**
     * Subclasses must pass views in this parameter order, which differs from the field order.
     * titleText comes first and subtitleText comes just before secondButton.
     */
    public ConstraintButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText, View topDivider, View bottomDivider, AppCompatButton firstButton, AppCompatTextView firstLabel, AppCompatTextView secondLabel, AppCompatTextView thirdLabel, AppCompatTextView subtitleText, AppCompatButton secondButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.firstButton = firstButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.secondButton = secondButton;
    }

    /**
     * This method will bind an inflated view and returns a binding instance.
     */
    public static ConstraintButtonBaseBinding bindView(@NonNull View root) {
        // Uses the default component set through DataBindingUtil, which may be null.
        return bindView(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will bind an inflated view and returns a binding instance.
     *
     * @deprecated With bindingComponent parameter, use {@link #bindView(View)} instead.
     */
    @Deprecated
    public static ConstraintButtonBaseBinding bindView(@NonNull View root,
                                                       @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the root holds a binding of another type. Every
        // factory here uses the same layout id.
        return (ConstraintButtonBaseBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.constraint_button_base);
    }


    /**
     * This method inflates the view and returns a binding instance.
     */
    @NonNull
    public static ConstraintButtonBaseBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will inflate the view and optionally attach it to the parent ViewGroup.
     */
    @NonNull
    public static ConstraintButtonBaseBinding inflateView(@NonNull LayoutInflater inflater,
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
    public static ConstraintButtonBaseBinding inflateView(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ConstraintButtonBaseBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.constraint_button_base, parent, attachToParent, bindingComponent);
    }

    /**
     * This method inflates the view without a parent and returns a binding instance.
     *
     * @deprecated With bindingComponent parameter, use {@link #inflateView(LayoutInflater)}
     * instead.
     */
    @Deprecated
    @NonNull
    public static ConstraintButtonBaseBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attach, the root layout params from the XML are not applied until
        // the view is added to a parent.
        return (ConstraintButtonBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.constraint_button_base, null, false, bindingComponent);
    }

}
