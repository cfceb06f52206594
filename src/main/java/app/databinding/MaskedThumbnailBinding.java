/*
 * Declares the binding for the masked_thumbnail item layout. It exposes seventeen views as final
 * fields, including the thumbnail, the mask drawing view, and the header, footer, and action
 * areas. It also holds two bindable variables, an item position and a ServiceViewModel item, which
 * subclasses set through abstract setters. The static inflate and bind overloads route to
 * ViewDataBinding with the masked_thumbnail layout, adding DataBindingUtil's default component
 * when none is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.device.ServiceViewModel;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.ThumbnailImageView;
import is.torratia.canary.ui.views.masking.MaskDrawingView;

public abstract class MaskedThumbnailBinding extends ViewDataBinding {
    @NonNull
    public final TextViewPlus titleText;
    @NonNull
    public final ThumbnailImageView thumbnail;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final TextViewPlus subtitleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextViewPlus captionText;
    @NonNull
    public final RelativeLayout overlayLayout;
    @NonNull
    public final MaskDrawingView maskView;
    @NonNull
    public final AppCompatTextView actionLabel;
    @NonNull
    public final RelativeLayout actionLayout;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final TextViewPlus footerText;
    /**
     * Bindable position. It is an int, so it reads 0 until setPosition runs.
     */
    @Bindable
    public int mPosition;
    /**
     * Bindable item. It is null until setItem assigns one, so expressions that read it must allow
     * for null.
     */
    @Bindable
    public ServiceViewModel mItem;
    public MaskedThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextViewPlus titleText, ThumbnailImageView thumbnail, LinearLayout container,
        RelativeLayout contentLayout, RelativeLayout headerLayout, RelativeLayout footerLayout,
        TextViewPlus subtitleText, TextView statusText, TextViewPlus captionText,
        RelativeLayout overlayLayout, MaskDrawingView maskView, AppCompatTextView actionLabel,
        RelativeLayout actionLayout, AppCompatButton actionButton, FrameLayout frame,
        RelativeLayout bottomLayout, TextViewPlus footerText) {
        // Calls the ViewDataBinding setup before any view field is assigned. Each field is then
        // assigned exactly once from the matching constructor argument.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.container = container;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.captionText = captionText;
        this.overlayLayout = overlayLayout;
        this.maskView = maskView;
        this.actionLabel = actionLabel;
        this.actionLayout = actionLayout;
        this.actionButton = actionButton;
        this.frame = frame;
        this.bottomLayout = bottomLayout;
        this.footerText = footerText;
    }
    /**
     * Implemented by the concrete binding, which stores mPosition and triggers the dependent
     * expressions to rebind.
     */
    public abstract void setPosition(int position);
    @Nullable
    public ServiceViewModel getItem() {
        // Returns the last item given to setItem, or null if none has been set.
        return mItem;
    }
    /**
     * Abstract so the concrete binding can record the item and schedule a rebind of the views that
     * depend on it.
     */
    public abstract void setItem(@Nullable ServiceViewModel item);
    public int getPosition() {
        return mPosition;
    }
    @NonNull
    public static MaskedThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates with no parent, so the caller attaches the
        // returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MaskedThumbnailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every overload uses R.layout.masked_thumbnail. Keeping inflate and bind on the same
        // constant makes both produce the same binding type.
        return ViewDataBinding.<MaskedThumbnailBinding>inflateInternal(inflater, R.layout.masked_thumbnail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MaskedThumbnailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. The parent is used only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MaskedThumbnailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<MaskedThumbnailBinding>inflateInternal(inflater, R.layout.masked_thumbnail, null, false, bindingComponent);
    }
    public static MaskedThumbnailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MaskedThumbnailBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast succeeds only for views inflated from masked_thumbnail. For any other layout,
        // it throws ClassCastException.
        return (MaskedThumbnailBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.masked_thumbnail);
    }
}
