/*
 * Gives typed access to the percent_card layout, keeping nine views: two PercentRelativeLayout
 * containers, a FrameLayout and six text views. The constructor copies each argument into a field
 * whose name differs from the argument's. The static factories pass the percent_card id to
 * ViewDataBinding, which builds the binding for that layout and returns it cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;
import is.torratia.canary.R;

public abstract class PercentCardBinding extends ViewDataBinding {
    /**
     * The card's PercentRelativeLayout, taken from the percentCard argument.
     */
    @NonNull
    public final PercentRelativeLayout container;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Holds the view passed as subtext; callers reach it only as valueText.
     */
    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * The FrameLayout passed as revenueContainer.
     */
    @NonNull
    public final FrameLayout badgeFrame;

    /**
     * The second PercentRelativeLayout, passed as statusContainer and holding the status texts.
     */
    @NonNull
    public final PercentRelativeLayout bottomContainer;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView actionText;


    /**
     * Arguments map to fields by position, not name: title to titleText, message to subtitleText,
     * subtext to valueText, revenueContainer to badgeFrame, statusContainer to bottomContainer and
     * statusDetail to actionText.
     */
    public PercentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 PercentRelativeLayout percentCard, AppCompatTextView title,
                                 AppCompatTextView message, AppCompatTextView subtext,
                                 AppCompatTextView footer, FrameLayout revenueContainer,
                                 PercentRelativeLayout statusContainer, AppCompatTextView status,
                                 AppCompatTextView statusDetail) {
        // _localFieldCount is handed to ViewDataBinding, which sizes its observed-field table by
        // it.
        super(_bindingComponent, _root, _localFieldCount);

        this.container = percentCard;
        this.titleText = title;
        this.subtitleText = message;
        this.valueText = subtext;
        this.footerText = footer;
        this.badgeFrame = revenueContainer;
        this.bottomContainer = statusContainer;
        this.statusText = status;
        this.actionText = statusDetail;

    }

    //region Generated inflate methods
    @NonNull
    public static PercentCardBinding inflate(@NonNull LayoutInflater _inflater) {
        //noinspection deprecation
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, _root is used only to build LayoutParams and the caller must add
     * the view. With true, the view is added to _root at once.
     */
    @NonNull
    public static PercentCardBinding inflateAttached(
            @NonNull LayoutInflater _inflater,
            @Nullable ViewGroup _root,
            boolean attachToRoot) {
        //noinspection deprecation
        return inflate(_inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All inflate paths reach this overload or the two-argument one. The fixed percent_card id
     * decides which binding inflateInternal builds, and the cast throws if it is not this type.
     */
    @Deprecated
    @NonNull
    public static PercentCardBinding inflate(
            @NonNull LayoutInflater _inflater,
            @Nullable ViewGroup _root,
            boolean attachToRoot,
            @Nullable Object _bindingComponent) {

        int layoutResId = R.layout.percent_card;

        return (PercentCardBinding)ViewDataBinding.inflateInternal(
                _inflater, layoutResId, _root, attachToRoot, _bindingComponent);
    }

    /**
     * Inflates with no parent, so no LayoutParams come from the root's layout_ attributes and the
     * view stays detached.
     */
    @Deprecated
    @NonNull
    public static PercentCardBinding inflate(
            @NonNull LayoutInflater _inflater,
            @Nullable Object _bindingComponent) {

        int layoutResId = R.layout.percent_card;

        // calling the version of inflateInternal create the view from the layout and then binds
        // that view, so the binding can be assigned to the return value.
        return (PercentCardBinding)ViewDataBinding.inflateInternal(
                _inflater, layoutResId, null, false, _bindingComponent);
    }

    //endregion

    //region Generated bind methods
    public static PercentCardBinding bind(@NonNull View v) {
        //noinspection deprecation
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    /**
     * v must be the root of an inflated percent_card layout, since the layout id passed here
     * chooses the binding that is built.
     */
    @Deprecated
    public static PercentCardBinding bind(@NonNull View v, @Nullable Object bindingComponent) {
        return (PercentCardBinding) ViewDataBinding.bind(bindingComponent, v, R.layout.percent_card);
    }

    //endregion
}
