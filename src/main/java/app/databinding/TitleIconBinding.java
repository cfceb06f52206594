/*
 * Exposes the label and icon of the title_icon layout as typed fields and supplies bind and
 * inflate factories that pass the title_icon layout id to the data binding library. The overloads
 * without a component argument add DataBindingUtil's default component and delegate to the ones
 * that take it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class TitleIconBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView label;


    /**
     * The label comes before the icon here, the reverse of the field declaration order, and the
     * concrete binding must pass them in this parameter order.
     */
    public TitleIconBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView label, AppCompatImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.icon = icon;
    }

    public static TitleIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Forwards to the four-argument inflate with the default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleIconBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (TitleIconBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.title_icon);
    }

    @Deprecated
    @NonNull
    public static TitleIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller receives a free-standing root
        // to add to a hierarchy.
        return (TitleIconBinding) ViewDataBinding.inflateInternal(inflater, R.layout.title_icon, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static TitleIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (TitleIconBinding) ViewDataBinding.inflateInternal(inflater, R.layout.title_icon, parent, attachToParent, bindingComponent);
    }
}
