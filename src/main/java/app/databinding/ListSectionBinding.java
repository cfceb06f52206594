/*
 * Abstract binding for the list_section layout. It exposes an action button, a title, a subtitle,
 * a footer, a RecyclerView and a content field as final fields. The static bind and inflate
 * overloads all end in ViewDataBinding.bind or inflateInternal with R.layout.list_section and cast
 * the result, filling in DataBindingUtil.getDefaultComponent() where no component is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract  class ListSectionBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton actionButton;
    /**
     * content holds a ProgressBarBinding object rather than a view, so anything inside it is
     * reached through that object.
     */
    @NonNull
    public final ProgressBarBinding content;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextViewPlus title;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView footer;

    /**
     * The parameter order (subtitle, action button, content, list, title, footer) differs from the
     * field order, and a subclass must pass its arguments in this order.
     */
    public ListSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView subtitle
        , AppCompatButton actionButton
        , ProgressBarBinding content
        , RecyclerView list
        , TextViewPlus title
        , AppCompatTextView footer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitle = subtitle;
        this.actionButton = actionButton;
        this.content = content;
        this.list = list;
        this.title = title;
        this.footer = footer;
    }

    public static ListSectionBinding bind(@NonNull View v) {
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListSectionBinding bind(@NonNull View v, @Nullable Object bindingComponent) {
        // The library returns the binding it maps to R.layout.list_section, and the cast narrows
        // it to this type.
        return (ListSectionBinding)ViewDataBinding.bind(bindingComponent, v, R.layout.list_section);
    }

    /**
     * root supplies the layout params, and the inflated view joins root only when attachToRoot is
     * true.
     */
    @NonNull
    public static ListSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListSectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_section, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the view comes back unattached.
     */
    @Deprecated
    @NonNull
    public static ListSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ListSectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_section, null, false, bindingComponent);
    }

}
