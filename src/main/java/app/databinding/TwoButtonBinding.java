/*
 * Gives typed access to the primary button, secondary button and container of the two_button
 * layout. Static factories either inflate that layout or bind an already inflated root. Overloads
 * without a component argument pass DataBindingUtil's default component to deprecated overloads.
 * Those overloads call bind or inflateInternal with R.layout.two_button and cast the result. A
 * concrete subclass finds the views and passes them to the constructor, which calls the base
 * constructor before filling the final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class TwoButtonBinding extends ViewDataBinding  {

    @NonNull
    public final ButtonPlus primaryButton;

    @NonNull
    public final ButtonPlus secondaryButton;

    @NonNull
    public final LinearLayout container;

    /**
     * Arguments are matched by position. The two ButtonPlus parameters share a type, so swapping
     * them compiles but exchanges the primary and secondary buttons.
     */
    public TwoButtonBinding(Object bindingComponent, View root, int localFieldCount
        , ButtonPlus primaryButton
        , ButtonPlus secondaryButton
        , TextViewPlus messageText
        , LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);


        this.primaryButton = primaryButton;


        this.secondaryButton = secondaryButton;


        this.container = container;

    }

    public static TwoButtonBinding bindView(@NonNull View root) {
        return bindView(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwoButtonBinding bindView(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast relies on bind returning an instance of this class for R.layout.two_button.
        return (TwoButtonBinding) bind(bindingComponent, root, R.layout.two_button);
    }

    @NonNull
    public static TwoButtonBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TwoButtonBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent, layout parameters are taken from it. attachToParent decides whether the
        // root is also added to that parent.
        return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TwoButtonBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (TwoButtonBinding) inflateInternal(inflater, R.layout.two_button, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static TwoButtonBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing null and false yields a root with no parent that the caller must attach itself.
        return (TwoButtonBinding) inflateInternal(inflater, R.layout.two_button, null, false, bindingComponent);
    }
}
