/*
 * Binds the settings_option layout, holding typed references to its title, subtitle and radio
 * group along with two bindable variables, a View and a DeviceDetailViewModel. Static bind and
 * inflate helpers resolve the layout through the data binding library. setView and setItem are
 * left abstract for the concrete binding, and the getters return whatever mView and mItem
 * currently hold.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.cards.DeviceDetailViewModel;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class SettingsOptionBinding extends ViewDataBinding {

    /**
     * Stays null until a value is stored; getView returns it as it is.
     */
    @Bindable
    public View mView;
    @Bindable
    public DeviceDetailViewModel mItem;
    @NonNull
    public final RadioGroup optionGroup;
    @NonNull
    public final TextViewPlus subtitleText;
    @NonNull
    public final TextViewPlus titleText;

    /**
     * Views arrive by position from the concrete binding. optionTitle and optionSubtitle become
     * titleText and subtitleText, and the group is kept as optionGroup.
     */
    public SettingsOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout optionLayout, TextViewPlus optionTitle, TextViewPlus optionSubtitle, RadioGroup optionGroup, RadioButton optionRadio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = optionTitle;
        this.subtitleText = optionSubtitle;
        this.optionGroup = optionGroup;
    }

    public static SettingsOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingsOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingsOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsOptionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SettingsOptionBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.settings_option);
    }

    @Deprecated
    @NonNull
    public static SettingsOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SettingsOptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.settings_option, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SettingsOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (SettingsOptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.settings_option, parent, attachToParent, bindingComponent);
    }

    @Nullable
    public View getView() {
        // Returns whatever mView currently holds, which is null before any assignment.
        return this.mView;
    }

    /**
     * Abstract here, so its effect on mView and on rebinding is defined by the concrete binding.
     */
    public abstract void setView(@Nullable View view);

    @Nullable
    public DeviceDetailViewModel getItem() {
        // Returns the current mItem, which is null until assigned.
        return this.mItem;
    }

    public abstract void setItem(@Nullable DeviceDetailViewModel deviceDetailViewModel);
}
