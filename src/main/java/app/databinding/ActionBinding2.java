/*
 * Holds typed references to the three views of R.layout.action_2 plus one bindable int, and
 * supplies static factories that inflate that layout or attach to a view already inflated from it.
 * The public factories without a component argument fill in DataBindingUtil's default component
 * and delegate to the deprecated overloads. Those overloads call the ViewDataBinding helpers and
 * cast the result to this type. A concrete subclass must implement setValue.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ActionBinding2 extends ViewDataBinding {

    @NonNull
    public final ButtonPlus actionButton;
    @NonNull
    public final TextViewPlus titleText;
    @NonNull
    public final TextureView videoTexture;

    /**
     * Public and read directly by getValue, so it holds 0, the int default, until something writes
     * it.
     */
    @Bindable
    public int mValue;

    public ActionBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonPlus actionButton
        , TextViewPlus titleText
        , android.view.TextureView videoTexture
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.videoTexture = videoTexture;
    }

    public abstract void setValue(int Value);

    public int getValue() {
        return mValue;
    }
    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters and may be null.
     */
    @NonNull
    public static ActionBinding2 inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the view is not attached and its root element gets no layout
     * parameters from a container.
     */
    @NonNull
    public static ActionBinding2 inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds to a view already inflated from R.layout.action_2 instead of inflating a new one.
     */
    public static ActionBinding2 bindView(@NonNull View view) {
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast throws ClassCastException if the binding the library creates for R.layout.action_2
     * is not an ActionBinding2.
     */
    @NonNull
    @Deprecated
    public static ActionBinding2 inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActionBinding2) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.action_2, root, attachToRoot, bindingComponent);
    }
    /**
     * Same as the four-argument form with a null parent and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static ActionBinding2 inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActionBinding2) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.action_2, null, false, bindingComponent);
    }
    @Deprecated
    public static ActionBinding2 bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActionBinding2) bind(bindingComponent, view, R.layout.action_2);
    }
}
