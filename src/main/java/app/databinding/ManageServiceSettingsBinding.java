/*
 * Defines the binding contract for the premium service settings layout. It exposes the settings
 * form's text views and its four labeled edit fields as final fields, and it holds two bindable
 * variables: a ManageServiceSettingsViewModel and a host View. Subclasses implement the variable
 * setters. The inflate and bind factories resolve the
 * layout_manage_services_premium_service_settings layout through ViewDataBinding, with the default
 * component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import is.torratia.canary.fragments.settings.manageservices.ManageServiceSettingsViewModel;
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class ManageServiceSettingsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final EditTextWithLabel nameField;
    @NonNull
    public final AppCompatTextView label;
    /**
     * Bindable variable read by getViewModel. It stays null until a subclass's setViewModel
     * assigns it.
     */
    @Bindable
    public ManageServiceSettingsViewModel mViewModel;
    /**
     * Bindable host view. Like mViewModel, it is read through a getter and written only by the
     * subclass setter.
     */
    @Bindable
    public View mHostView;
    @NonNull
    public final EditTextWithLabel addressField;
    @NonNull
    public final EditTextWithLabel zipField;
    @NonNull
    public final EditTextWithLabel cityField;
    public ManageServiceSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container, EditTextWithLabel nameField, RelativeLayout layout,
        AppCompatTextView label, AppCompatImageView companyImage, AppCompatTextView footer,
        EditTextWithLabel addressField, EditTextWithLabel zipField,
        EditTextWithLabel cityField) {
        // Runs the ViewDataBinding setup before any view field is assigned. The final fields are
        // then set once and never change.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.nameField = nameField;
        this.label = label;
        this.addressField = addressField;
        this.zipField = zipField;
        this.cityField = cityField;
    }
    /**
     * Abstract so the concrete binding can store the model and mark the expressions that depend on
     * it for rebinding.
     */
    public abstract void setViewModel(@Nullable ManageServiceSettingsViewModel viewModel);
    @Nullable
    public View getHostView() {
        // Returns whatever the last setHostView stored, or null if it was never set.
        return mHostView;
    }
    @Nullable
    public ManageServiceSettingsViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Implemented by the concrete binding. Expressions that use the host view change only through
     * this setter.
     */
    public abstract void setHostView(@Nullable View hostView);
    @NonNull
    public static ManageServiceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the overload that inflates with no parent and
        // without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ManageServiceSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Uses the same layout constant as bind below, so bindings from inflating and from binding
        // refer to the same layout.
        return ViewDataBinding.<ManageServiceSettingsBinding>inflateInternal(inflater, R.layout.layout_manage_services_premium_service_settings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ManageServiceSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates to the deprecated four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ManageServiceSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ManageServiceSettingsBinding>inflateInternal(inflater, R.layout.layout_manage_services_premium_service_settings, null, false, bindingComponent);
    }
    public static ManageServiceSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ManageServiceSettingsBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds an existing view, which must come from the same layout. If the runtime returns a
        // binding for another layout, the cast throws.
        return (ManageServiceSettingsBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_manage_services_premium_service_settings);
    }
}
