/*
 * Abstract view binding for the thumbnail layout that gives typed access to eight views: a
 * ThumbnailImageView, an ImageView, an AppCompatImageView icon, two TextViewPlus texts and three
 * FrameLayout frames. It has no bindable variables. Each static factory calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the thumbnail layout id. The
 * overloads without a component pass DataBindingUtil's default component.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.ThumbnailImageView;

public abstract class ThumbnailBinding extends ViewDataBinding {

    @NonNull
    public final ThumbnailImageView thumbnail;

    @NonNull
    public final FrameLayout thumbnailFrame;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextViewPlus label;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextViewPlus subtitle;

    @NonNull
    public final FrameLayout badgeFrame;

    /**
     * Views are matched to fields by parameter position, so the concrete binding must pass them in
     * this exact order.
     */
    public ThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ThumbnailImageView thumbnail
            , FrameLayout thumbnailFrame
            , ImageView imageView
            , ProgressBar progress
            , TextViewPlus label
            , FrameLayout frame
            , AppCompatImageView icon
            , TextViewPlus subtitle
            , FrameLayout badgeFrame
    ) {
        // ViewDataBinding receives the component, root and local field count before any view field
        // is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.thumbnailFrame = thumbnailFrame;
        this.imageView = imageView;
        this.label = label;
        this.frame = frame;
        this.icon = icon;
        this.subtitle = subtitle;
        this.badgeFrame = badgeFrame;
    }

    /**
     * attachToRoot true adds the thumbnail tree to root, while false keeps it detached and only
     * applies root's layout parameters.
     */
    @NonNull
    public static ThumbnailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes no parent, so the tree is detached and gets no parent layout parameters.
     */
    @NonNull
    public static ThumbnailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from the thumbnail layout.
     */
    public static ThumbnailBinding bind(@NonNull android.view.View view) {
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThumbnailBinding bindWithComponent(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The thumbnail id decides which binding class the library creates, so the cast holds.
        return (ThumbnailBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.thumbnail);
    }

    @Deprecated
    @NonNull
    public static ThumbnailBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // A null root with false attachToRoot gives a detached tree.
        return (ThumbnailBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.thumbnail, null,
                false, component);
    }

    @Deprecated
    @NonNull
    public static ThumbnailBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component
    ) {
        return (ThumbnailBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.thumbnail, root,
                attachToRoot, component);
    }
}
