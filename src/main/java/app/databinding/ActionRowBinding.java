/*
 * Abstract view binding for the action_row layout, exposing a button, the row container and two
 * text views, plus two bindable variables, customView and model. Every static factory ends in one
 * of two ViewDataBinding calls keyed by the action_row layout id: inflateInternal builds a new
 * view tree and bind wraps an existing one. The overloads without a component argument supply
 * DataBindingUtil's default component. The view fields are set once in the constructor, while the
 * variables change through the abstract setters that a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

import viewmodels.MembershipViewModel;

public abstract class ActionRowBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * getCustomView returns this field as it is, and it stays null until something assigns it.
     */
    @Bindable
    public View customView;

    @Bindable
    public MembershipViewModel model;

    /**
     * The first three arguments go straight to ViewDataBinding. The four views are kept in final
     * fields, so they cannot be swapped after construction.
     */
    public ActionRowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton actionButton
            , LinearLayout actionRow
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.actionRow = actionRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setCustomView(@Nullable android.view.View customView);

    @Nullable
    public View getCustomView() { return customView; }

    /**
     * Left abstract so the concrete binding decides how a new model, or null, reaches the views.
     */
    public abstract void setModel(@Nullable MembershipViewModel model);

    @Nullable
    public MembershipViewModel getModel() { return model; }

    @NonNull
    public static ActionRowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated row is added to root; with false, root only supplies
        // layout parameters.
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActionRowBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Passes no parent, so the row is neither attached nor given parent layout parameters.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActionRowBinding bind(@NonNull android.view.View view) {
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActionRowBinding bindWithComponent(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The cast is valid because the library picks the binding class from the action_row id
        // passed here.
        return (ActionRowBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.action_row);
    }

    @Deprecated
    @NonNull
    public static ActionRowBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return (ActionRowBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater,
                R.layout.action_row, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActionRowBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component
    ) {
        return (ActionRowBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater,
                R.layout.action_row, root, attachToRoot, component);
    }
}
