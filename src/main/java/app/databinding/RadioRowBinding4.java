/*
 * Abstract view binding for the radio_row_4 layout, exposing two RelativeLayout containers, an
 * icon, title and subtitle text views, and a RadioButton. It carries two bindable variables: item,
 * a StandardOption, and customView. All static factories end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the radio_row_4 layout id, and the shorter overloads use
 * DataBindingUtil's default component. The concrete subclass implements setItem and setCustomView,
 * while the getters return the public fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.device.StandardOption;
import is.torratia.canary.R;

public abstract class RadioRowBinding4 extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final AppCompatImageView itemIcon;

    @NonNull
    public final RelativeLayout row;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final RadioButton radio;

    /**
     * Null until assigned. getItem returns this field without copying or checking it.
     */
    @Bindable
    public StandardOption item;

    @Bindable
    public View customView;

    /**
     * Six views are stored in final fields, matched by parameter position, and the first three
     * arguments belong to ViewDataBinding.
     */
    public RadioRowBinding4(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout container
            , AppCompatImageView itemIcon
            , RelativeLayout row
            , AppCompatTextView title
            , AppCompatTextView subtitle
            , RadioButton radio
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.itemIcon = itemIcon;
        this.row = row;
        this.title = title;
        this.subtitle = subtitle;
        this.radio = radio;
    }

    /**
     * Abstract so the concrete binding controls how a StandardOption, or null, is shown in the
     * row.
     */
    public abstract void setItem(@Nullable StandardOption item);

    @Nullable
    public StandardOption getItem() { return item; }

    public abstract void setCustomView(@Nullable android.view.View customView);

    @Nullable
    public View getCustomView() { return customView; }

    /**
     * With attachToRoot false, root only supplies layout parameters for the inflated row.
     */
    @NonNull
    public static RadioRowBinding4 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RadioRowBinding4 inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing radio_row_4 view instead of inflating a new one.
     */
    public static RadioRowBinding4 bind(@NonNull android.view.View view) {
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RadioRowBinding4 bindWithComponent(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The layout id is what makes the cast valid, because the library picks the binding class
        // from it.
        return (RadioRowBinding4) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.radio_row_4);
    }

    @Deprecated
    @NonNull
    public static RadioRowBinding4 inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return (RadioRowBinding4) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.radio_row_4, null,
                false, component);
    }

    @Deprecated
    @NonNull
    public static RadioRowBinding4 inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component
    ) {
        return (RadioRowBinding4) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.radio_row_4, root,
                attachToRoot, component);
    }
}
