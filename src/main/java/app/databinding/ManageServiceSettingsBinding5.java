/*
 * Binds the service settings screen: its header and status text, a progress image, the email,
 * password and serial entry fields, the layouts for service details and actions, the dividers, and
 * a labelled switch. Besides the views, it holds two bindable variables, the content view and a
 * ManageServiceSettingsViewModel. A concrete subclass sets them through the abstract setters, and
 * the getters read them back. Instances come from the bind and inflate overloads, each of which
 * resolves to R.layout.layout_manage_services_pro_mon_settings. The overloads without a component
 * argument pass DataBindingUtil's default component to the ones that take it.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.manageservices.ManageServiceSettingsViewModel;
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class ManageServiceSettingsBinding5 extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView actionsDescription;
    @NonNull
    public final ConstraintLayout actionsLayout;
    /**
     * One of three EditTextWithLabel fields, next to passwordField and serialField; all three are
     * final and set once in the constructor.
     */
    @NonNull
    public final EditTextWithLabel emailField;
    @NonNull
    public final LinearLayout helpContainer;
    @NonNull
    public final RelativeLayout detailsLayout;
    @NonNull
    public final View topDivider;
    @NonNull
    public final AppCompatTextView headerText;
    @NonNull
    public final EditTextWithLabel passwordField;
    @NonNull
    public final AppCompatTextView statusText;
    /**
     * Declared as an AppCompatImageView, so it is handled as an image view and not as a
     * ProgressBar.
     */
    @NonNull
    public final AppCompatImageView progressbar;
    @NonNull
    public final EditTextWithLabel serialField;
    @NonNull
    public final AppCompatTextView serviceSettingsName;
    @NonNull
    public final ConstraintLayout serviceLayout;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final AppCompatTextView switchLabel;
    @NonNull
    public final AppCompatTextView switchDescription;
    /**
     * Typed as SwitchCompat, so callers can read and set its checked state directly through this
     * field.
     */
    @NonNull
    public final SwitchCompat serviceSwitch;
    /**
     * Null until a content view is assigned, so getContentView can return null.
     */
    @Bindable
    public View mContentView;
    /**
     * Null until a view model is assigned; expressions that depend on it have nothing to read
     * before then.
     */
    @Bindable
    public ManageServiceSettingsViewModel mViewModel;

    public ManageServiceSettingsBinding5(Object _bindingComponent, View _root, int _localFieldCount,
                                            AppCompatTextView actionsDescription,
                                            ConstraintLayout actionsLayout, EditTextWithLabel emailField,
                                            LinearLayout helpContainer, RelativeLayout detailsLayout,
                                            View topDivider, AppCompatTextView headerText,
                                            AppCompatTextView titleText, EditTextWithLabel passwordField,
                                            RelativeLayout passwordLayout, AppCompatTextView statusText,
                                            AppCompatImageView progressbar, AppCompatTextView subtitleText,
                                            EditTextWithLabel serialField, AppCompatTextView serviceSettingsName,
                                            ConstraintLayout serviceLayout, View bottomDivider,
                                            AppCompatTextView switchLabel, AppCompatTextView switchDescription,
                                            SwitchCompat serviceSwitch) {
        // The super call must come first and registers the root view and local field count; after
        // it, each view is stored once in a final field.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionsDescription = actionsDescription;
        this.actionsLayout = actionsLayout;
        this.emailField = emailField;
        this.helpContainer = helpContainer;
        this.detailsLayout = detailsLayout;
        this.topDivider = topDivider;
        this.headerText = headerText;
        this.passwordField = passwordField;
        this.statusText = statusText;
        this.progressbar = progressbar;
        this.serialField = serialField;
        this.serviceSettingsName = serviceSettingsName;
        this.serviceLayout = serviceLayout;
        this.bottomDivider = bottomDivider;
        this.switchLabel = switchLabel;
        this.switchDescription = switchDescription;
        this.serviceSwitch = serviceSwitch;
    }

    public abstract void setContentView(@Nullable View contentView);

    @Nullable
    public View getContentView() {
        return mContentView;
    }

    public abstract void setViewModel(@Nullable ManageServiceSettingsViewModel viewModel);

    @Nullable
    public ManageServiceSettingsViewModel getViewModel() {
        return mViewModel;
    }

    public static ManageServiceSettingsBinding5 bind(@NonNull View view) {
        // Wraps a view tree that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ManageServiceSettingsBinding5 bind(@NonNull View view,
                                              @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from this settings layout, because bind looks up
        // the binding class by that layout id.
        return (ManageServiceSettingsBinding5) bind(bindingComponent, view, R.layout.layout_manage_services_pro_mon_settings);
    }
    @NonNull
    public static ManageServiceSettingsBinding5 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ManageServiceSettingsBinding5 inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root comes back detached and without parent layout
        // parameters.
        return inflateInternal(inflater, R.layout.layout_manage_services_pro_mon_settings, null, false, bindingComponent);
    }
    @NonNull
    public static ManageServiceSettingsBinding5 inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Per LayoutInflater, a non-null root with attachToRoot false only supplies layout
        // parameters; with true, the new view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ManageServiceSettingsBinding5 inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.layout_manage_services_pro_mon_settings, root, attachToRoot, bindingComponent);
    }
}
