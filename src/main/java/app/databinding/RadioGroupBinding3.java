/*
 * Gives typed access to the radio_group_3 layout, exposing a RadioGroup and three RadioButtons.
 * The constructor takes the layout's label, container and error views as well, but stores only the
 * group and its three buttons. The static factories pass the radio_group_3 id to ViewDataBinding,
 * which inflates or wraps the views and returns the built binding cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class RadioGroupBinding3 extends ViewDataBinding {
    /**
     * The selection lives in this group. When the buttons are its direct children, checking one
     * unchecks the others, and getCheckedRadioButtonId returns -1 while none is checked.
     */
    @NonNull
    public final RadioGroup optionGroup;

    /**
     * The first option. Within the group, optionGroup.check(optionOne.getId()) selects it and
     * clears the other two.
     */
    @NonNull
    public final RadioButton optionOne;

    /**
     * The second option; it is exclusive with the others when they share optionGroup.
     */
    @NonNull
    public final RadioButton optionTwo;

    /**
     * The third option; it is checked or cleared through optionGroup like the others.
     */
    @NonNull
    public final RadioButton optionThree;

    /**
     * Only the four arguments named like the fields are stored; the rest are received by position.
     */
    public RadioGroupBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextViewPlus label, ImageView errorIcon, LinearLayout container,
                                 RadioGroup optionGroup, RadioButton optionOne, RadioButton optionTwo,
                                 RadioButton optionThree, ImageView radioGroupErrorIcon,
                                 LinearLayout radioGroupErrorMessageContainer,
                                 TextViewPlus radioGroupErrorMessage, ImageView radioGroupErrorGlow,
                                 LinearLayout radioGroupErrorGlowContainer) {
        // _localFieldCount sizes ViewDataBinding's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);

        this.optionGroup = optionGroup;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
    }

    //region Generated inflate methods
    @NonNull
    public static RadioGroupBinding3 inflate(@NonNull LayoutInflater _inflater) {
        //noinspection deprecation
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null _root gives the inflated view proper LayoutParams. The view is added to _root
     * only when attachToRoot is true.
     */
    @NonNull
    public static RadioGroupBinding3 inflateAttached(
            @NonNull LayoutInflater _inflater,
            @Nullable ViewGroup _root,
            boolean attachToRoot) {
        //noinspection deprecation
        return inflate(_inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Each inflate path ends here or in the two-argument overload. The fixed radio_group_3 id
     * selects the binding that inflateInternal builds, and the cast fails if it is of another
     * class.
     */
    @Deprecated
    @NonNull
    public static RadioGroupBinding3 inflate(
            @NonNull LayoutInflater _inflater,
            @Nullable ViewGroup _root,
            boolean attachToRoot,
            @Nullable Object _bindingComponent) {

        int layoutResId = R.layout.radio_group_3;

        return (RadioGroupBinding3)ViewDataBinding.inflateInternal(
                _inflater, layoutResId, _root, attachToRoot, _bindingComponent);
    }

    /**
     * Inflates with no parent: no LayoutParams are made from the root's layout_ attributes, and
     * the caller must attach the view.
     */
    @Deprecated
    @NonNull
    public static RadioGroupBinding3 inflate(
            @NonNull LayoutInflater _inflater,
            @Nullable Object _bindingComponent) {

        int layoutResId = R.layout.radio_group_3;

        // calling the version of inflateInternal create the view from the layout and then binds
        // that view, so the binding can be assigned to the return value.
        return (RadioGroupBinding3)ViewDataBinding.inflateInternal(
                _inflater, layoutResId, null, false, _bindingComponent);
    }

    //endregion

    //region Generated bind methods
    public static RadioGroupBinding3 bind(@NonNull View v) {
        //noinspection deprecation
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    /**
     * v must be the root of a radio_group_3 hierarchy; the id passed tells ViewDataBinding which
     * binding to build.
     */
    @Deprecated
    public static RadioGroupBinding3 bind(@NonNull View v, @Nullable Object bindingComponent) {
        return (RadioGroupBinding3) ViewDataBinding.bind(bindingComponent, v, R.layout.radio_group_3);
    }

    //endregion
}
