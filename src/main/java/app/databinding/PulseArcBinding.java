/*
 * Declares the binding for the pulse_arc layout. It holds six views as final fields, among them an
 * arc, a pulsator and a circle inside frame containers, plus an AvatarBinding2 for an included
 * layout. No bindable variables are declared. The inflate and bind overloads resolve
 * R.layout.pulse_arc through ViewDataBinding, and the overloads without a component pass
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ArcView;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.Pulsator;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class PulseArcBinding extends ViewDataBinding {
    @NonNull
    public final ArcView arcView;
    /**
     * Holds the binding of an included layout, not a View. Reach its views through that binding's
     * own fields.
     */
    @NonNull
    public final AvatarBinding2 overlay;
    @NonNull
    public final FrameLayout pulseContainer;
    @NonNull
    public final Pulsator pulsator;
    @NonNull
    public final CircleView circleView;
    @NonNull
    public final FrameLayout iconContainer;
    @NonNull
    public final TextViewPlus titleText;
    public PulseArcBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ArcView arcView, AvatarBinding2 overlay, FrameLayout pulseContainer,
        Pulsator pulsator, CircleView circleView, FrameLayout iconContainer,
        TextViewPlus titleText) {
        // ViewDataBinding is set up before the fields. Each field is assigned once from the
        // argument with the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.arcView = arcView;
        this.overlay = overlay;
        this.pulseContainer = pulseContainer;
        this.pulsator = pulsator;
        this.circleView = circleView;
        this.iconContainer = iconContainer;
        this.titleText = titleText;
    }
    @NonNull
    public static PulseArcBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates without a parent, so the caller must attach the
        // returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PulseArcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every factory here names R.layout.pulse_arc. Inflate and bind must stay on that same
        // constant to return this type.
        return ViewDataBinding.<PulseArcBinding>inflateInternal(inflater, R.layout.pulse_arc, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PulseArcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Adds the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PulseArcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the returned root is detached.
        return ViewDataBinding.<PulseArcBinding>inflateInternal(inflater, R.layout.pulse_arc, null, false, bindingComponent);
    }
    public static PulseArcBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PulseArcBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // If the view was not inflated from pulse_arc, the runtime returns a different binding
        // type and this cast throws.
        return (PulseArcBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.pulse_arc);
    }
}
