/*
 * Typed binding for the text_progress layout that keeps only its TextViewPlus label; the
 * ProgressBar passed to the constructor is not stored, so it has to be found through the view
 * tree. Inflation uses ViewDataBinding.inflateInternal and binding an existing view uses
 * ViewDataBinding.bind, both with R.layout.text_progress. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class TextProgressBinding extends ViewDataBinding {
    @NonNull
    public final TextViewPlus label;

    /**
     * Subclasses supply label and progress in that order; only label reaches a field.
     */
    public TextProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, TextViewPlus label2, ProgressBar progress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label2;
    }

    @NonNull
    public static TextProgressBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextProgressBinding inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TextProgressBinding inflateViewAttachedWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the new view to root, while false only borrows root's layout
        // params; either way the binding is returned.
        return (TextProgressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.text_progress, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static TextProgressBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (TextProgressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.text_progress, null, false, bindingComponent);
    }

    /**
     * Expects a view inflated from text_progress; the cast in bindViewWithComponent assumes the
     * binding returned for it belongs to this layout.
     */
    public static TextProgressBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextProgressBinding bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        return (TextProgressBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.text_progress);
    }
}
