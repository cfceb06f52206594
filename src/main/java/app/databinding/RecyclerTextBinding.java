/*
 * Declares the typed binding for the recycler_textview layout, a text view above a RecyclerView.
 * Its static factories create a concrete binding either by inflating that layout or by binding an
 * existing view. The short forms pass DataBindingUtil's default component. Callers reach the views
 * through the two final fields once a factory returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.R;

public abstract class RecyclerTextBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView textView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the view references as given. localFieldCount is passed to ViewDataBinding, which
     * uses it to size its observed-field slots.
     */
    public RecyclerTextBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView textView, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static RecyclerTextBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and does not attach, so the caller must add the root to a
        // hierarchy.
        return inflateViewWithComponentNoParent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerTextBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params. attachToParent decides whether the root is also added to
        // parent.
        return inflateViewWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerTextBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast narrows the result to this type, the binding class registered for
        // R.layout.recycler_textview.
        return (RecyclerTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recycler_textview, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static RecyclerTextBinding inflateViewWithComponentNoParent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The same path as inflateViewWithComponent, with a null parent and no attaching.
        return (RecyclerTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recycler_textview, (ViewGroup) null, false, bindingComponent);
    }

    public static RecyclerTextBinding bindView(@NonNull View view) {
        // Expects the root of an already inflated recycler_textview layout, because bind resolves
        // the binding by that layout id.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerTextBinding bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // Binding a view from a different layout would not match R.layout.recycler_textview.
        return (RecyclerTextBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.recycler_textview);
    }
}
