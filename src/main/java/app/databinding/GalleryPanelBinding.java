/*
 * Exposes typed references to the panels, dividers, pager, grid and footer views of the
 * gallery_panel layout, plus static bind and inflate factories that pass that layout id to the
 * data binding library. The concrete binding hands the views to the constructor, which stores them
 * in fields whose names differ from the parameter names, so check that mapping when a field points
 * at the wrong view. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.TriangleView;

public abstract class GalleryPanelBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout bottomPanel;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextViewPlus footerText;
    @NonNull
    public final LinearLayout footerColumn;
    @NonNull
    public final RelativeLayout headerPanel;
    @NonNull
    public final LinearLayout leftColumn;
    @NonNull
    public final GridView grid;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final TextViewPlus titleText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final RelativeLayout topPanel;

    /**
     * Parameters are positional, so the concrete binding must pass views in this order. Several
     * are renamed when stored: layoutTopPanelDisplay becomes topPanel, layoutFooterDisplay becomes
     * footerColumn, layoutFooterRoomName becomes titleText and layoutFooterLabel becomes
     * footerText.
     */
    public GalleryPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,View topDivider, View bottomDivider, RelativeLayout layoutTopPanelDisplay, ViewPager pager, ImageView roomIconImage, TextViewPlus roomNameText, RelativeLayout layoutBottomPanelDisplay, LinearLayout leftColumn, RelativeLayout headerPanel, LinearLayout layoutFooterDisplay, TextViewPlus layoutFooterRoomName, FrameLayout layoutFooterContainer, TextViewPlus layoutFooterLabel, GridView grid, TriangleView layoutFooterChevron) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.topPanel = layoutTopPanelDisplay;
        this.pager = pager;
        this.bottomPanel = layoutBottomPanelDisplay;
        this.leftColumn = leftColumn;
        this.headerPanel = headerPanel;
        this.footerColumn = layoutFooterDisplay;
        this.titleText = layoutFooterRoomName;
        this.container = layoutFooterContainer;
        this.footerText = layoutFooterLabel;
        this.grid = grid;
    }

    public static GalleryPanelBinding bind(@NonNull View view) {
        // Goes through the deprecated two-argument bind with the default component, so both entry
        // points share one cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GalleryPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GalleryPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GalleryPanelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (GalleryPanelBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.gallery_panel);
    }

    @Deprecated
    @NonNull
    public static GalleryPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attach set to false gives a root that has no layout parameters from a
        // parent, and callers attach it themselves.
        return (GalleryPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.gallery_panel, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static GalleryPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // When parent is given but attachToParent is false, parent only supplies layout parameters
        // for the inflated root.
        return (GalleryPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.gallery_panel, parent, attachToParent, bindingComponent);
    }
}
