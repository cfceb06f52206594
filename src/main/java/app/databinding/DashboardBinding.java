/*
 * Abstract binding for the dashboard layout. It exposes the layout's views as final fields: the
 * header, two profile layouts, the offline, location and success-state layouts, the refresh icon
 * and the RecyclerView list. It also declares three bindable variables: offline, anchorView and
 * viewModel. The setters are abstract, so a concrete subclass decides how a new value reaches the
 * views, while the getters here only return the stored fields. The static bind and inflate
 * overloads all end in ViewDataBinding.bind or inflateInternal with R.layout.dashboard, and those
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.DeviceOfflineLayout;
import is.torratia.canary.ui.views.LinkProfileLayout;
import is.torratia.canary.ui.views.LocationServicesLayout;
import is.torratia.canary.ui.views.SuccessStateLayout;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.viewmodel.DashboardViewModel;

public abstract  class DashboardBinding extends ViewDataBinding {

        @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final DeviceOfflineLayout offlineLayout;
    @NonNull
    public final ButtonPlus retryButton;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final AppCompatImageView logoImage;
    @NonNull
    public final LinkProfileLayout primaryProfile;
    @NonNull
    public final LinkProfileLayout secondaryProfile;
    @NonNull
    public final TextViewPlus titleText;
    @NonNull
    public final LocationServicesLayout locationServices;
    @NonNull
    public final AppCompatImageView refreshIcon;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView dashboardList;
    @NonNull
    public final SuccessStateLayout successState;

    // Data Variables
    @Bindable
    public boolean offline;
    /**
     * Each bindable field is read back by its getter. Writing the public field directly skips the
     * subclass's setter, and with it whatever that setter does to the views.
     */
    @Bindable
    public View anchorView;

    @Bindable
    public DashboardViewModel viewModel;
    /**
     * The concrete subclass passes the views in this order, and each field takes the parameter of
     * the same name.
     */
    public DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ConstraintLayout root, DeviceOfflineLayout offlineLayout, ButtonPlus retryButton, ConstraintLayout headerLayout
        , AppCompatImageView logoImage, LinkProfileLayout primaryProfile, LinkProfileLayout secondaryProfile, LinearLayout layout9, TextViewPlus titleText
        , LocationServicesLayout locationServices, AppCompatImageView refreshIcon, ConstraintLayout contentLayout, RecyclerView dashboardList, SuccessStateLayout successState

        ) {
        super(_bindingComponent, _root, _localFieldCount);
                    this.root = root;
                            this.offlineLayout = offlineLayout;
                            this.retryButton = retryButton;
                            this.headerLayout = headerLayout;
                            this.logoImage = logoImage;
                            this.primaryProfile = primaryProfile;
                            this.secondaryProfile = secondaryProfile;
                            this.titleText = titleText;
                            this.locationServices = locationServices;
                            this.refreshIcon = refreshIcon;
                            this.contentLayout = contentLayout;
                            this.dashboardList = dashboardList;
                            this.successState = successState;
                }

    /**
     * Binds an already-inflated dashboard view using the default component.
     */
    public static DashboardBinding bind(@NonNull View v) {
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DashboardBinding bind(@NonNull View v, @Nullable Object bindingComponent) {
        // The library returns the binding it maps to R.layout.dashboard, and the cast narrows it
        // to this abstract type.
        return (DashboardBinding)ViewDataBinding.bind(bindingComponent, v, R.layout.dashboard);
    }

    /**
     * root supplies the layout params, and the view is added to root only if attachToRoot is true.
     */
    @NonNull
    public static DashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DashboardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dashboard, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with a null parent and without attaching, so the inflater creates no layout params
     * for the root view.
     */
    @NonNull
    public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DashboardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dashboard, null, false, bindingComponent);
    }

/**
 * Implemented by the subclass; getOffline only returns the field this setter is expected to fill.
 */
public abstract void setOffline(boolean offline);

    public boolean getOffline() {
        return offline;
    }

    /**
     * Accepts null, in which case getAnchorView returns null.
     */
    public abstract void setAnchorView(@Nullable View anchorView);

    @Nullable
    public View getAnchorView() {
        return anchorView;
    }

    /**
     * Accepts null, in which case getViewModel returns null until a model is set.
     */
    public abstract void setViewModel(@Nullable DashboardViewModel viewModel);

    @Nullable
    public DashboardViewModel getViewModel() {
        return viewModel;
    }
}
