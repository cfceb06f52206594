/*
 * Declares typed fields for the views of the settings_form layout, plus a bindable
 * DeviceDetailViewModel. It offers static factories that inflate that layout or bind an existing
 * root. Overloads without a component argument forward with DataBindingUtil's default component to
 * deprecated overloads. Those overloads cast the result of inflateInternal or bind for
 * R.layout.settings_form. A concrete subclass finds every view and passes them to the constructor
 * in parameter order, and it must implement setModel. getModel only reads the model field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentFrameLayout;

import app.cards.DeviceDetailViewModel;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.ThumbnailImageView;

public abstract class SettingsFormBinding extends ViewDataBinding  {

    @NonNull
    public final EditTextWithLabel usernameField;

    @NonNull
    public final EditTextWithLabel emailField;

    @NonNull
    public final EditTextWithLabel addressField;

    @NonNull
    public final EditTextWithLabel zipField;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat notifySwitch;

    @NonNull
    public final PercentFrameLayout contentFrame;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final ThumbnailImageView thumbnail;

    @NonNull
    public final EditTextWithLabel cityField;

    @NonNull
    public final EditTextWithLabel stateField;

    @NonNull
    public final View divider;

    @NonNull
    public final TextViewPlus descriptionText;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat alertSwitch;

    @NonNull
    public final EditTextWithLabel phoneField;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat enabledSwitch;

    @NonNull
    public final TextViewPlus statusText;

    @NonNull
    public final EditTextWithLabel nicknameField;

    @NonNull
    public final ButtonPlus cancelButton;

    @NonNull
    public final ButtonPlus saveButton;

    @NonNull
    public final ButtonPlus deleteButton;

    @NonNull
    public final EditTextWithLabel codeField;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat lockSwitch;

    /**
     * A plain LinearLayout that sits alongside footerBinding, the included footer's own binding.
     */
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * This is the binding of an included header layout, so the header's views are reached through
     * its fields rather than through this root.
     */
    @NonNull
    public final StatusBarBinding headerBinding;

    /**
     * This is the binding of an included footer layout. Like headerBinding, it is never null once
     * constructed.
     */
    @NonNull
    public final ImageTextBinding3 footerBinding;

    @Bindable
    public DeviceDetailViewModel model;

    public SettingsFormBinding(Object bindingComponent, View root, int localFieldCount
        , EditTextWithLabel usernameField
        , EditTextWithLabel emailField
        , EditTextWithLabel addressField
        , EditTextWithLabel zipField
        , androidx.appcompat.widget.SwitchCompat notifySwitch
        , PercentFrameLayout contentFrame
        , AppCompatTextView titleText
        , LinearLayout layout
        , AppCompatImageView iconImage
        , ThumbnailImageView thumbnail
        , EditTextWithLabel cityField
        , EditTextWithLabel stateField
        , View divider
        , TextViewPlus descriptionText
        , androidx.appcompat.widget.SwitchCompat alertSwitch
        , EditTextWithLabel phoneField
        , androidx.appcompat.widget.SwitchCompat enabledSwitch
        , TextViewPlus statusText
        , EditTextWithLabel nicknameField
        , ButtonPlus cancelButton
        , ButtonPlus saveButton
        , ButtonPlus deleteButton
        , EditTextWithLabel codeField
        , androidx.appcompat.widget.SwitchCompat lockSwitch
        , LinearLayout footerLayout
        , StatusBarBinding headerBinding
        , ImageTextBinding3 footerBinding
    ) {
        // The base constructor must come first. The rest of the body only copies arguments into
        // the final fields.
        super(bindingComponent, root, localFieldCount);


        // Each field is matched to its argument by position. Many parameters share the type
        // EditTextWithLabel, SwitchCompat or ButtonPlus, so a caller that swaps two of them still
        // compiles but binds the wrong view.
        this.usernameField = usernameField;


        this.emailField = emailField;


        this.addressField = addressField;


        this.zipField = zipField;


        this.notifySwitch = notifySwitch;


        this.contentFrame = contentFrame;


        this.titleText = titleText;


        this.iconImage = iconImage;


        this.thumbnail = thumbnail;


        this.cityField = cityField;


        this.stateField = stateField;


        this.divider = divider;


        this.descriptionText = descriptionText;


        this.alertSwitch = alertSwitch;


        this.phoneField = phoneField;


        this.enabledSwitch = enabledSwitch;


        this.statusText = statusText;


        this.nicknameField = nicknameField;


        this.cancelButton = cancelButton;


        this.saveButton = saveButton;


        this.deleteButton = deleteButton;


        this.codeField = codeField;


        this.lockSwitch = lockSwitch;


        this.footerLayout = footerLayout;


        this.headerBinding = headerBinding;


        this.footerBinding = footerBinding;

    }

    public static SettingsFormBinding bindView(@NonNull View root) {
        return bindView(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsFormBinding bindView(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast relies on bind returning an instance of this class for R.layout.settings_form.
        return (SettingsFormBinding) bind(bindingComponent, root, R.layout.settings_form);
    }

    @NonNull
    public static SettingsFormBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingsFormBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent, layout parameters come from that parent. attachToParent decides whether
        // the inflated root is also added to it.
        return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsFormBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (SettingsFormBinding) inflateInternal(inflater, R.layout.settings_form, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SettingsFormBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and false return a detached root that the caller must place in a hierarchy
        // itself.
        return (SettingsFormBinding) inflateInternal(inflater, R.layout.settings_form, null, false, bindingComponent);
    }

    /**
     * Left to the concrete subclass. getModel returns only what is held in the model field, so an
     * implementation that never assigns that field makes getModel return null.
     */
    public abstract void setModel(@Nullable DeviceDetailViewModel model);

    @Nullable
    public DeviceDetailViewModel getModel() {
        return model;
    }
}
