/*
 * Wraps R.layout.list_3, keeping only a ListView reference, and offers static factories to inflate
 * the layout or bind an existing view from it. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which cast what ViewDataBinding
 * returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ListBinding3 extends ViewDataBinding {

    @NonNull
    public final ListView listView;

    public ListBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ListView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }

    /**
     * The view must come from R.layout.list_3, because the result is cast to ListBinding3.
     */
    public static ListBinding3 bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is false the new view is not added to root; root then only supplies layout
     * parameters.
     */
    @NonNull
    public static ListBinding3 inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Null parent and no attachment, as in the two-argument deprecated overload.
     */
    @NonNull
    public static ListBinding3 inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast throws ClassCastException if the library's binding for R.layout.list_3 is not a
     * ListBinding3.
     */
    @NonNull
    @Deprecated
    public static ListBinding3 inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.list_3, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ListBinding3 inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ListBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.list_3, null, false, bindingComponent);
    }
    @Deprecated
    public static ListBinding3 bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (ListBinding3) ViewDataBinding.bind(bindingComponent, view, R.layout.list_3);
    }
}
