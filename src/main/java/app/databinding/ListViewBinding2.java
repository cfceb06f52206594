/*
 * Abstract binding for the list_view layout that pairs a ListView with the binding of an included
 * header layout. The inflate overloads create the layout through the data binding library, and the
 * bind overloads wrap an existing view. Each overload casts the library's result to this class.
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

public abstract class ListViewBinding2 extends ViewDataBinding {
    @NonNull
    public final ListView listView;
    /**
     * Typed as a binding rather than a view because the header comes from an included layout; call
     * getRoot on it to get the header's root view.
     */
    @NonNull
    public final ConfirmDialogBinding header;

    public ListViewBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            ListView listView, ConfirmDialogBinding header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.header = header;
    }

    @NonNull
    public static ListViewBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListViewBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (ListViewBinding2) inflateInternal(inflater,
                R.layout.list_view, root, attachToRoot, component);
    }

    @NonNull
    public static ListViewBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListViewBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and false, the root gets no LayoutParams from its XML, and the caller
        // must add it to a hierarchy itself.
        return (ListViewBinding2) inflateInternal(inflater, R.layout.list_view, null, false, component);
    }

    public static ListViewBinding2 bind(@NonNull View view) {
        // Wraps an already inflated list_view root instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListViewBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (ListViewBinding2) bind(component, view, R.layout.list_view);
    }
}
