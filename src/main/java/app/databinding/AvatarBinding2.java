/*
 * Abstract binding for the avatar_layout layout: it holds the avatar image and the title view and
 * offers static bind and inflate entry points. Each entry point ends in ViewDataBinding.bind or
 * inflateInternal with R.layout.avatar_layout and casts the result to this type, so the concrete
 * binding the library supplies does the view lookup. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.RoundedImageView;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract  class AvatarBinding2 extends ViewDataBinding {

    @NonNull
    public final RoundedImageView avatar;
    @NonNull
    public final TextViewPlus title;

    /**
     * A subclass passes the views it found in this order: avatar, then title, then view. The base
     * constructor receives the component, the root and the count of observed local fields.
     */
    public AvatarBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedImageView avatar
        , TextViewPlus title
        , CircleView view
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.title = title;
    }

    public static AvatarBinding2 bind(@NonNull View v) {
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvatarBinding2 bind(@NonNull View v, @Nullable Object bindingComponent) {
        return (AvatarBinding2)ViewDataBinding.bind(bindingComponent, v, R.layout.avatar_layout);
    }

    /**
     * root supplies the layout params, and the inflated view is added to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static AvatarBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AvatarBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AvatarBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.avatar_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with a null parent and without attaching, so the inflater creates no layout params
     * for the root view.
     */
    @NonNull
    public static AvatarBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AvatarBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (AvatarBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.avatar_layout, null, false, bindingComponent);
    }

}
