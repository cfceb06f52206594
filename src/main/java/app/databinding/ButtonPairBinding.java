/*
 * Holds the views of the button_pair layout, two buttons and two text views, and provides static
 * factories that either inflate that layout or bind an existing view tree through the data binding
 * library. The cast in each factory relies on the library returning a subclass of this type for
 * button_pair.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ButtonPairBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton mButtonOne;
    @NonNull
    public final AppCompatButton mButtonTwo;
    @NonNull
    public final AppCompatTextView mTextOne;
    @NonNull
    public final AppCompatTextView mTextTwo;

    /**
     * Stores the four views unchanged and passes _localFieldCount up, where it sizes the
     * observable slots.
     */
    public ButtonPairBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton buttonOne, AppCompatButton buttonTwo, AppCompatTextView textOne, AppCompatTextView textTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mButtonOne = buttonOne;
        this.mButtonTwo = buttonTwo;
        this.mTextOne = textOne;
        this.mTextTwo = textTwo;
    }
    /**
     * Uses the default component from DataBindingUtil and delegates to the four-argument overload.
     */
    @NonNull
    public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and without attaching, through the two-argument overload.
     */
    @NonNull
    public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The component is typed as Object here, and the inflated binding is cast to this type.
        return (ButtonPairBinding) ViewDataBinding.inflateInternal(inflater, R.layout.button_pair, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false gives a detached tree that takes no layout params
        // from a parent.
        return (ButtonPairBinding) ViewDataBinding.inflateInternal(inflater, R.layout.button_pair, null, false, bindingComponent);
    }
    public static ButtonPairBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ButtonPairBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ButtonPairBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.button_pair);
    }
}
