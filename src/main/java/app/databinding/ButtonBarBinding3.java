/*
 * Holds typed references to three views of the button_bar_3 layout, and offers static factories
 * that either inflate that layout or bind a view that is already inflated, returning this abstract
 * type. Each factory without a component argument gets DataBindingUtil's default component and
 * hands it to the matching deprecated variant. That variant then calls the ViewDataBinding helper
 * with R.layout.button_bar_3 and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import is.torratia.canary.R;

public abstract class ButtonBarBinding3 extends ViewDataBinding {
    @NonNull
    public final MaterialButton materialButton;
    @NonNull
    public final Button button;
    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Subclasses pass in the views they found in the inflated tree; the local field count tells
     * the base class how many observable slots the subclass tracks for change callbacks.
     */
    public ButtonBarBinding3 (Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton materialButton
        , Button button
        , AppCompatImageView imageView
        , androidx.appcompat.widget.AppCompatTextView placeholder
        , androidx.appcompat.widget.AppCompatTextView titletext
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.materialButton = materialButton;
        this.button = button;
        this.imageView = imageView;
    }
    @NonNull
    public static ButtonBarBinding3 inflateDefault(@NonNull LayoutInflater inflater) {
        // getDefaultComponent returns whatever component was set with
        // DataBindingUtil.setDefaultComponent, and that may be null.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ButtonBarBinding3 inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ButtonBarBinding3 bindDefault(@NonNull View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ButtonBarBinding3 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // A null parent with attach set to false inflates the layout detached, so the caller must
        // add the returned root view to a hierarchy itself.
        return (ButtonBarBinding3)inflateInternal(inflater, R.layout.button_bar_3, null, false, _bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ButtonBarBinding3 inflateAttachedWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ButtonBarBinding3)inflateInternal(inflater, R.layout.button_bar_3, root, attachToRoot, _bindingComponent);
    }
    @Deprecated
    public static ButtonBarBinding3 bindWithComponent(@NonNull View root, @Nullable Object _bindingComponent) {
        // bind works on the existing view tree instead of inflating, so root must be the top view
        // of an inflated button_bar_3 layout.
        return (ButtonBarBinding3)bind(_bindingComponent, root, R.layout.button_bar_3);
    }
}
