/*
 * Abstract binding for the status_bar layout that exposes a name label, a battery indicator, a
 * level label and a Wi-Fi level view. The concrete subclass passes those four views to the
 * constructor in declared order. Callers get an instance from inflate, which creates the layout,
 * or from bind, which wraps a status_bar root that already exists. Both routes cast the data
 * binding library's result to this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.ui.views.BatteryIndicator;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.WifiLevelView;
import is.torratia.canary.R;

public abstract class StatusBarBinding extends ViewDataBinding {
    @NonNull
    public final TextViewPlus nameText;
    @NonNull
    public final BatteryIndicator batteryIndicator;
    @NonNull
    public final TextViewPlus levelText;
    @NonNull
    public final WifiLevelView wifiLevel;

    /**
     * Assignment is by position. If a subclass call swapped nameText and levelText, each field
     * would point at the other label without any error, since both have the same type.
     */
    public StatusBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextViewPlus nameText,
            BatteryIndicator batteryIndicator, TextViewPlus levelText,
            WifiLevelView wifiLevel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.batteryIndicator = batteryIndicator;
        this.levelText = levelText;
        this.wifiLevel = wifiLevel;
    }

    @NonNull
    public static StatusBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload with the default component; both end in
        // inflateInternal with R.layout.status_bar.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StatusBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (StatusBarBinding) inflateInternal(inflater,
                R.layout.status_bar, root, attachToRoot, component);
    }

    @NonNull
    public static StatusBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StatusBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The cast throws ClassCastException if the library returns a binding of another class for
        // this layout id.
        return (StatusBarBinding) inflateInternal(inflater, R.layout.status_bar, null,
                false, component);
    }

    public static StatusBarBinding bind(@NonNull View view) {
        // bind only wraps the view and inflates nothing; the view must be the root of a status_bar
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StatusBarBinding bind(@NonNull View view, @Nullable Object component) {
        return (StatusBarBinding) bind(component, view, R.layout.status_bar);
    }
}
