/*
 * Keeps typed references to the title, subtitle, action button, icons, two circle views and
 * container of the header_action layout. Its bind and inflate factories resolve the layout through
 * the data binding library by that layout id. The concrete binding builds the views and hands them
 * to the constructor. The factory overloads without a component argument fill in DataBindingUtil's
 * default component and delegate to the component-taking versions, which cast the library's
 * result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class HeaderActionBinding extends ViewDataBinding {

    @NonNull
    public final ButtonPlus actionButton;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final CircleView firstCircle;
    @NonNull
    public final CircleView secondCircle;
    @NonNull
    public final TextViewPlus subtitleText;
    @NonNull
    public final TextViewPlus titleText;

    /**
     * Arguments are matched by position, so the concrete binding's call must keep this order.
     * subText is stored as subtitleText, and the first and second CircleView arguments go to
     * firstCircle and secondCircle respectively.
     */
    public HeaderActionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextViewPlus titleText, ButtonPlus actionButton, AppCompatImageView iconImage, TextViewPlus subText, AppCompatImageView closeIcon, AppCompatImageView arrow, CircleView firstCircle, CircleView secondCircle, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.subtitleText = subText;
        this.closeIcon = closeIcon;
        this.firstCircle = firstCircle;
        this.secondCircle = secondCircle;
        this.container = container;
    }

    public static HeaderActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root comes back unattached and gets no parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeaderActionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The library picks the binding registered for header_action, so the view should come from
        // that layout.
        return (HeaderActionBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.header_action);
    }

    @Deprecated
    @NonNull
    public static HeaderActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HeaderActionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.header_action, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static HeaderActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast is to this abstract type; the object returned is the concrete binding for
        // header_action.
        return (HeaderActionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.header_action, parent, attachToParent, bindingComponent);
    }
}
