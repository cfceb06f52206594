/*
 * Abstract binding for the device_status_3 layout that exposes a panel, a divider, an icon and
 * three TextViewPlus views (label, subtitle and value). It also holds two bindable inputs, a
 * TimelineEntryViewModel status and an Integer count. Setters are abstract and left to a concrete
 * subclass, while getters return the stored m-fields. Instances come from inflate with
 * device_status_3 or from bind on an existing view of that layout. Overloads without a component
 * argument use DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;
import viewmodels.TimelineEntryViewModel;

public abstract class DeviceStatusBinding3 extends ViewDataBinding {

    @NonNull
    public final View panel;

    /**
     * Holds the last status assigned and stays null until then.
     */
    @Bindable
    public TimelineEntryViewModel mStatus;
    @NonNull
    public final TextViewPlus label;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextViewPlus subtitle;
    @NonNull
    public final TextViewPlus value;
    @NonNull
    public final View divider;

    /**
     * Boxed Integer, so null stays distinct from a count of 0. A caller that unboxes a null from
     * getCount gets a NullPointerException.
     */
    @Bindable
    public Integer mCount;

    /**
     * Each view argument is stored in the field with the matching role. super first records the
     * binding component, the root and the number of observed local fields.
     */
    public DeviceStatusBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                View panel,
                                TextViewPlus label, AppCompatImageView icon, TextViewPlus subtitle,
                                TextViewPlus value, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.panel = panel;
        this.label = label;
        this.icon = icon;
        this.subtitle = subtitle;
        this.value = value;
        this.divider = divider;
    }
    public abstract void setCount(@Nullable Integer count);
    public abstract void setStatus(@Nullable TimelineEntryViewModel status);
    @Nullable
    public Integer getCount() {
        return mCount;
    }
    @Nullable
    public TimelineEntryViewModel getStatus() {
        return mStatus;
    }
    @NonNull
    public static DeviceStatusBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DeviceStatusBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false returns a detached root view.
        return (DeviceStatusBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.device_status_3, null, false, bindingComponent);
    }
    @NonNull
    public static DeviceStatusBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DeviceStatusBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DeviceStatusBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.device_status_3, root, attachToRoot, bindingComponent);
    }
    public static DeviceStatusBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeviceStatusBinding3 bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DeviceStatusBinding3)bind(bindingComponent, view, R.layout.device_status_3);
    }
}
