/*
 * Wraps the recycler_list layout, exposing its single RecyclerView along with static factories
 * that inflate or bind that layout. The bindView overloads go through ViewDataBinding.bind and the
 * inflateLayout overloads through inflateInternal. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent(). The class is abstract and leaves the binding pass to the
 * subclass the library creates for the layout id.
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

public abstract class RecyclerListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored once; the field is final and is not rechecked for null.
        this.recyclerView = recyclerView;
    }

    public static RecyclerListBinding bindView(@NonNull View root) {
        return bindView(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerListBinding bindView(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast raises ClassCastException if the binding resolved for root is not a
        // RecyclerListBinding.
        return (RecyclerListBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.recycler_list);
    }

    @NonNull
    public static RecyclerListBinding inflateLayout(@NonNull LayoutInflater inflater) {
        // Ends up inflating with no parent and without attaching.
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerListBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root.
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerListBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot false, root only supplies layout params.
        return ViewDataBinding.<RecyclerListBinding>inflateInternal(inflater, R.layout.recycler_list, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static RecyclerListBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The caller must add the returned root to a container.
        return ViewDataBinding.<RecyclerListBinding>inflateInternal(inflater, R.layout.recycler_list, null, false, bindingComponent);
    }
}
