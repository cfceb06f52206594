/*
 * Exposes seven views of the pager layout as final fields and offers static factories that inflate
 * R.layout.pager_layout_2, optionally into a parent, or bind an existing root of it, each
 * returning the result cast to this type. With no bindable variables or setters, callers act on
 * the views directly, for example by giving pager an adapter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

/**
 * Abstract base for layout R.layout.pager_layout_2; it only holds view references, and a subclass fills them
 * through the constructor.
 */
public abstract class PagerLayoutBinding2 extends ViewDataBinding {

    @NonNull
    public final TextViewPlus titleView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final AppCompatTextView subtitleView;

    /**
     * A ViewPager2 shows no pages until it has an adapter, and this class sets none.
     */
    @NonNull
    public final ViewPager2 pager;

    /**
     * A subclass must pass its views in this parameter order, because each stored field takes the
     * argument at its position: titleView takes the first view argument and pager the last.
     */
    public PagerLayoutBinding2(final Object _bindingComponent, final View _root, final int _localFieldCount, final TextViewPlus titleView, final AppCompatButton actionButton, final LinearLayout contentLayout, final TextViewPlus tvTitleHolder, final AppCompatImageView iconView, final AppCompatImageView closeIcon, final LinearLayout llTitleHolder, final AppCompatTextView subtitleView, final TextViewPlus tvDescHolder, final ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.closeIcon = closeIcon;
        this.subtitleView = subtitleView;
        this.pager = pager;
    }

    /**
     * Inflates without a parent, so attach binding.getRoot() afterwards.
     */
    @NonNull
    public static PagerLayoutBinding2 inflateView(@NonNull final LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    // R.layout.pager_layout_2 is the layout resource this binding belongs to.
    @Deprecated
    @NonNull
    public static PagerLayoutBinding2 inflateView(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // The null parent means the root's layout_ attributes from XML are not turned into layout
        // params until the root is added to a container.
        return (PagerLayoutBinding2) inflateInternal(inflater, R.layout.pager_layout_2, null, false, component);
    }

    /**
     * With attachToRoot true, the root is added to root at once; with false, root only supplies
     * layout params.
     */
    @NonNull
    public static PagerLayoutBinding2 inflateViewAttached(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflateViewAttached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PagerLayoutBinding2 inflateViewAttached(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object component) {
        return (PagerLayoutBinding2) inflateInternal(inflater, R.layout.pager_layout_2, root, attachToRoot, component);
    }

    /**
     * Wraps a view that was already inflated from this layout, using the default component.
     */
    public static PagerLayoutBinding2 bindView(@NonNull final View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PagerLayoutBinding2 bindViewWithComponent(@NonNull final View view,
            @Nullable final Object bindingComponent) {
        // Expects view to be the root of a R.layout.pager_layout_2 layout; the result is cast to this type.
        return (PagerLayoutBinding2)bind(bindingComponent, view, R.layout.pager_layout_2);
    }
}
