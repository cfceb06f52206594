/*
 * Gives typed access to the views of the button_recycler layout: a ButtonPlus, the binding of an
 * included progress-bar layout used as header, and a RecyclerView. The static factories either
 * inflate that layout through ViewDataBinding.inflateInternal or attach to a view already inflated
 * from it through ViewDataBinding.bind. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the component overloads, so every path ends in one of
 * those two library calls with R.layout.button_recycler. The library returns a concrete subclass,
 * and the casts rely on that.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;

public abstract class ButtonRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final ButtonPlus button;
    /**
     * Holds the child binding, not a View; its views are reached through that binding's own
     * fields.
     */
    @NonNull
    public final ProgressBarBinding header;
    @NonNull
    public final RecyclerView list;

    /**
     * Subclasses pass the views found in the layout, stored here unchanged; _localFieldCount tells
     * the base class how many observable slots to keep.
     */
    public ButtonRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonPlus buttonPlus, ProgressBarBinding progressBarBinding, RecyclerView list2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = buttonPlus;
        this.header = progressBarBinding;
        this.list = list2;
    }

    @NonNull
    public static ButtonRecyclerBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonRecyclerBinding inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ButtonRecyclerBinding inflateViewAttachedWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ButtonRecyclerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.button_recycler, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ButtonRecyclerBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root returns an unattached view, and without a parent the root element's layout
        // attributes are not turned into layout params.
        return (ButtonRecyclerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.button_recycler, null, false, bindingComponent);
    }

    public static ButtonRecyclerBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonRecyclerBinding bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        return (ButtonRecyclerBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.button_recycler);
    }
}
