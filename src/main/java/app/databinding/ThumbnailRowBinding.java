/*
 * Holds the four views of the thumbnail_row layout, namely a badge image, two text views and a
 * thumbnail image, and offers static entry points that inflate that layout or wrap a view already
 * inflated from it. Each entry point asks the data binding library for the binding of
 * thumbnail_row and casts it to this type. That cast holds only when the layout's concrete binding
 * extends this class. Overloads without a component use the default one and delegate to the
 * deprecated overloads that take it explicitly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.ThumbnailImageView;

public abstract class ThumbnailRowBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final TextViewPlus titleText;
    @NonNull
    public final TextViewPlus subtitleText;
    @NonNull
    public final ThumbnailImageView thumbnail;

    /**
     * Only assigns references that the subclass constructor has already resolved and cast from its
     * bindings array.
     */
    public ThumbnailRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView badgeImage
        , TextViewPlus titleText
        , TextViewPlus subtitleText
        , ThumbnailImageView thumbnail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.thumbnail = thumbnail;
    }

    @NonNull
    public static ThumbnailRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ThumbnailRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passes root and attachToRoot through, so the view joins root only when the caller asks
        // for it.
        return (ThumbnailRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.thumbnail_row, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ThumbnailRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ThumbnailRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching; the caller must add the returned root
        // view to a hierarchy.
        return (ThumbnailRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.thumbnail_row, null, false, bindingComponent);
    }
    public static ThumbnailRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ThumbnailRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding for a view inflated from thumbnail_row; any other layout fails the
        // cast.
        return (ThumbnailRowBinding)bind(bindingComponent, view, R.layout.thumbnail_row);
    }
}
