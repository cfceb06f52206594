/*
 * Abstract binding for the item_card layout that carries four bindable variables besides its
 * views: a visibility flag, a ProDevicesViewModel, a ProDevice item and an anchor view. Callers
 * set them through abstract setters that the concrete subclass implements. They read them back
 * through getters that return the public fields directly. The included TriangleRowBinding is
 * exposed as statusView, so its views are reached through that binding. Instances come from the
 * inflate and bind factories, which pass item_card's layout id to the data binding library and
 * cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ItemCardBinding2 extends ViewDataBinding {
    @Bindable
    public Boolean mVisible;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView detailView;
    @NonNull
    public final AppCompatTextView timeView;
    @NonNull
    public final FrameLayout frame;
    /**
     * This is an included layout's binding, not a view; getRoot on it returns the included root
     * view.
     */
    @NonNull
    public final TriangleRowBinding statusView;
    @NonNull
    public final AppCompatImageView imageIcon;
    @NonNull
    public final AppCompatImageView imageArrow;
    /**
     * The field is public and mutable, so assigning it directly bypasses setStatus.
     */
    @Bindable
    public app.cards.ProDevicesViewModel mStatus;
    @Bindable
    public models.ProDevice mItem;
    @Bindable
    public View mAnchorView;

    /**
     * root becomes the binding's root view in the superclass. The view arguments must come in this
     * order because each field is filled by position.
     */
    public ItemCardBinding2(Object _bindingComponent, View root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatButton actionButton, LinearLayout container,
            RelativeLayout infoLayout, AppCompatTextView titleView,
            AppCompatTextView subtitleView, AppCompatTextView detailView,
            AppCompatTextView timeView, FrameLayout frame,
            androidx.appcompat.widget.AppCompatImageView buttonTwo,
            TriangleRowBinding statusView, AppCompatImageView imageIcon,
            AppCompatImageView imageArrow) {
        super(_bindingComponent, root, _localFieldCount);
        this.actionButton = actionButton;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.timeView = timeView;
        this.frame = frame;
        this.statusView = statusView;
        this.imageIcon = imageIcon;
        this.imageArrow = imageArrow;
    }

    @NonNull
    public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (ItemCardBinding2) inflateInternal(inflater,
                R.layout.item_card, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ItemCardBinding2) inflateInternal(inflater, R.layout.item_card, null, false, component);
    }

    public static ItemCardBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCardBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (ItemCardBinding2) bind(component, view, R.layout.item_card);
    }

    /**
     * The subclass decides what storing the value triggers. getVisible reflects it only if that
     * implementation writes mVisible.
     */
    public abstract void setVisible(@Nullable Boolean visible);

    @Nullable
    public Boolean getVisible() {
        return mVisible;
    }

    /**
     * Same contract as setVisible: getStatus returns mStatus, so it shows the new value only if
     * the subclass stores it there.
     */
    public abstract void setStatus(@Nullable app.cards.ProDevicesViewModel status);

    @Nullable
    public app.cards.ProDevicesViewModel getStatus() {
        return mStatus;
    }

    /**
     * getItem returns mItem as is, null until it is set.
     */
    public abstract void setItem(@Nullable models.ProDevice item);

    @Nullable
    public models.ProDevice getItem() {
        return mItem;
    }

    /**
     * getAnchorView returns mAnchorView directly, null until it is set.
     */
    public abstract void setAnchorView(@Nullable android.view.View anchorView);

    @Nullable
    public android.view.View getAnchorView() {
        return mAnchorView;
    }
}
