/*
 * Exposes the button of the single_button layout as a final field. It offers static factories that
 * inflate that layout or bind an existing root and cast the result. Overloads without a component
 * argument add DataBindingUtil's default component and forward to deprecated overloads. Those
 * overloads call the base class's bind or inflateInternal with R.layout.single_button. A concrete
 * subclass supplies the views through the constructor, which calls the base constructor before
 * setting the field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class SingleButtonBinding extends ViewDataBinding  {

    @NonNull
    public final AppCompatButton button;

    public SingleButtonBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView imageView
        , AppCompatButton button
    ) {
        // The base constructor runs first. The local field count tells it how many observable
        // fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);


        this.button = button;

    }

    public static SingleButtonBinding bindView(@NonNull View root) {
        return bindView(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SingleButtonBinding bindView(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast assumes bind returns this class for R.layout.single_button.
        return (SingleButtonBinding) bind(bindingComponent, root, R.layout.single_button);
    }

    @NonNull
    public static SingleButtonBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleButtonBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent supplies layout parameters. attachToParent controls whether the new root
        // is also added to it.
        return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SingleButtonBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (SingleButtonBinding) inflateInternal(inflater, R.layout.single_button, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SingleButtonBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching, so the caller receives a detached root.
        return (SingleButtonBinding) inflateInternal(inflater, R.layout.single_button, null, false, bindingComponent);
    }
}
