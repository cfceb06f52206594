/*
 * Gives typed access to the title, content container and list of the text_list layout. It builds
 * the binding either by inflating that layout or by wrapping a view already inflated from it.
 * Factories without a component argument supply DataBindingUtil's default component and forward to
 * the overload that calls ViewDataBinding with R.layout.text_list. The constructor only stores the
 * three views after the base class records the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class TextListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ListView listView;
    @NonNull
    public final TextViewPlus titleText;

    public TextListBinding(final Object bindingComponent, final View view, final int localFieldCount, final TextViewPlus titleText, final LinearLayout contentLayout, final ListView listView) {
        // The base class keeps the root and the observed field count; the views are stored as
        // given.
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.listView = listView;
    }

    public static TextListBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextListBinding bind(@NonNull final View view, @Nullable final Object component) {
        // The cast assumes the view was inflated from R.layout.text_list.
        return (TextListBinding)ViewDataBinding.bind(component, view, R.layout.text_list);
    }

    @NonNull
    public static TextListBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TextListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object component) {
        // Not attached to any parent; the caller adds the binding's root to a container.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.text_list, null, false, component);
    }

    @NonNull
    public static TextListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TextListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final Object component) {
        // viewGroup supplies layout parameters; with attachToRoot true the inflated views are also
        // added to it.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.text_list, viewGroup, attachToRoot, component);
    }
}
