/*
 * Abstract view binding for the recycler_list_3 layout that exposes eight views: two ButtonPlus
 * buttons, a NestedScrollView, a TextViewPlus, two LinearLayout panels, a ProgressBar and a
 * RecyclerView. It has no bindable variables, so it only gives typed access to these views. The
 * static inflate and bind methods all call ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the recycler_list_3 id. DataBindingUtil's default component is supplied when none is given.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class RecyclerListBinding3 extends ViewDataBinding {

    @NonNull
    public final ButtonPlus positiveButton;

    @NonNull
    public final ButtonPlus negativeButton;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextViewPlus emptyText;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView list;

    /**
     * All eight views are stored once in final fields, matched by parameter position, and none can
     * be replaced afterwards.
     */
    public RecyclerListBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , ButtonPlus positiveButton
            , ButtonPlus negativeButton
            , NestedScrollView scrollView
            , TextViewPlus emptyText
            , LinearLayout leftPanel
            , LinearLayout rightPanel
            , ProgressBar progress
            , RecyclerView list
    ) {
        // The super call must come first. It records the component, root and local field count
        // used by ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.progress = progress;
        this.list = list;
    }

    /**
     * attachToRoot true adds the inflated tree to root, while false only borrows root's layout
     * parameters.
     */
    @NonNull
    public static RecyclerListBinding3 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the tree is detached and has no parent layout parameters.
     */
    @NonNull
    public static RecyclerListBinding3 inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing recycler_list_3 view instead of inflating one.
     */
    public static RecyclerListBinding3 bind(@NonNull android.view.View view) {
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerListBinding3 bindWithComponent(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The recycler_list_3 id selects the binding class, which is why the cast holds.
        return (RecyclerListBinding3) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.recycler_list_3);
    }

    @Deprecated
    @NonNull
    public static RecyclerListBinding3 inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return (RecyclerListBinding3) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.recycler_list_3, null,
                false, component);
    }

    @Deprecated
    @NonNull
    public static RecyclerListBinding3 inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component
    ) {
        return (RecyclerListBinding3) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.recycler_list_3, root,
                attachToRoot, component);
    }
}
