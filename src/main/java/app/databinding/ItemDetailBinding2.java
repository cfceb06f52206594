/*
 * Combines views passed to its constructor with header views it finds itself by id on the root,
 * for the layout_homehealth_data layout. The bindable properties count, item, subtitle, title and
 * view are read through plain getters, while their setters are abstract and left to a subclass.
 * The header setters write straight into the found views and do nothing for a view the root lacks.
 * status is a plain field whose setter only stores it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;
import app.api.models.Device;

public abstract class ItemDetailBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final TextViewPlus primaryText;

    @NonNull
    public final TextViewPlus secondaryText;

    @NonNull
    public final TextViewPlus tertiaryText;

    @NonNull
    public final ConstraintLayout rootLayout;

    /** The readings row of a device card's header (temperature, humidity, air quality). */
    public final View device;

    /**
     * Found by findViewById, so it is null when the root has no header_temperature view;
     * setLastSeen checks for that.
     */
    public final TextViewPlus temperatureText;

    /**
     * Null when header_humidity is absent; setHumidity then does nothing.
     */
    public final TextViewPlus humidityText;

    /**
     * Null when header_air_icon is absent; setAirIcon then ignores the resource id.
     */
    public final AppCompatImageView airIconView;

    /** The device card's device, as its header shows it. */
    @Nullable
    public Device status;


    @Bindable
    public int count;

    @Bindable
    public Device item;

    @Bindable 
    public String subtitle;

    @Bindable 
    public String title;

    @Bindable
    public View view;

    /**
     * Fields take arguments by role rather than by name: primaryText takes label, secondaryText
     * takes address, tertiaryText takes mode and rootLayout takes action.
     */
    public ItemDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                 AppCompatImageView imageview, TextViewPlus label, TextViewPlus counter,
                                 TextViewPlus address, TextViewPlus mode, ConstraintLayout action,
                                 AppCompatImageView battery, AppCompatImageView info) {
        super(_bindingComponent, _root, _localFieldCount);

        this.iconView = imageview;
        this.primaryText = label;
        this.secondaryText = address;
        this.tertiaryText = mode;
        this.rootLayout = action;
        // findViewById searches _root and its descendants and returns null when the id is missing.
        // The assignment casts the result, so a view of another class throws ClassCastException
        // here.
        this.device = _root.findViewById(R.id.header_device);
        this.temperatureText = _root.findViewById(R.id.header_temperature);
        this.humidityText = _root.findViewById(R.id.header_humidity);
        this.airIconView = _root.findViewById(R.id.header_air_icon);

    }

    //region Generated inflate methods
    @NonNull
    public static ItemDetailBinding2 inflate(@NonNull LayoutInflater _inflater) {
        //noinspection deprecation
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDetailBinding2 inflateAttached(
            @NonNull LayoutInflater _inflater,
            @Nullable ViewGroup _root,
            boolean attachToRoot) {
        //noinspection deprecation
        return inflate(_inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDetailBinding2 inflate(
            @NonNull LayoutInflater _inflater,
            @Nullable ViewGroup _root,
            boolean attachToRoot,
            @Nullable Object _bindingComponent) {

        // All of this class's factories use layout_homehealth_data, not a layout named after the
        // class.
        int layoutResId = R.layout.layout_homehealth_data;

        return (ItemDetailBinding2)ViewDataBinding.inflateInternal(
                _inflater, layoutResId, _root, attachToRoot, _bindingComponent);
    }

    /**
     * No parent is passed, so no LayoutParams are made for the root and the view stays detached.
     */
    @Deprecated
    @NonNull
    public static ItemDetailBinding2 inflate(
            @NonNull LayoutInflater _inflater,
            @Nullable Object _bindingComponent) {

        int layoutResId = R.layout.layout_homehealth_data;

        // calling the version of inflateInternal create the view from the layout and then binds
        // that view, so the binding can be assigned to the return value.
        return (ItemDetailBinding2)ViewDataBinding.inflateInternal(
                _inflater, layoutResId, null, false, _bindingComponent);
    }

    //endregion

    //region Generated bind methods
    public static ItemDetailBinding2 bind(@NonNull View v) {
        //noinspection deprecation
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    /**
     * v must be the root of a layout_homehealth_data hierarchy for the built binding to be of this
     * type.
     */
    @Deprecated
    public static ItemDetailBinding2 bind(@NonNull View v, @Nullable Object bindingComponent) {
        return (ItemDetailBinding2) ViewDataBinding.bind(bindingComponent, v, R.layout.layout_homehealth_data);
    }

    //endregion

    //region Bindable properties
    public int getCount() {
        return count;
    }

    /**
     * Abstract: the subclass decides how the value is stored and whether views are refreshed.
     */
    public abstract void setCount(int count);

    @Nullable
    public Device getItem() {
        return item;
    }

    public abstract void setItem(@Nullable Device item);

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public String getTitle() {
        return title;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public View getView() {
        return view;
    }

    public abstract void setView(@Nullable View view);

    /** The temperature text a device card shows beside its readings. */
    public void setLastSeen(@Nullable String lastSeen) {
        // Writes the text at once rather than through executeBindings. A null value reaches
        // setText, which shows it as empty text.
        if (temperatureText != null) temperatureText.setText(lastSeen);
    }

    public void setHumidity(@Nullable String humidity) {
        // Applied at once, like setLastSeen; skipped when the root has no header_humidity view.
        if (humidityText != null) humidityText.setText(humidity);
    }

    /** 0 clears the icon. */
    public void setAirIcon(int resId) {
        // Sets the drawable immediately from the resource id.
        if (airIconView != null) airIconView.setImageResource(resId);
    }

    public void setStatus(@Nullable Device status) {
        // Only stores the reference. It is not @Bindable and no rebind is requested, so views
        // change only when other code reads status.
        this.status = status;
    }
    //endregion
}
