/*
 * Holds typed references to the views of the manage_services layout, including two nested
 * ItemDetailBinding3 instances for included rows, and provides inflate and bind factories.
 * Factories without a component use DataBindingUtil's default component and delegate to the
 * deprecated variants. Those variants inflate or bind R.layout.manage_services and cast the result
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ManageServicesBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton appButton;
    /**
     * firstToggle and secondToggle are bindings of included layouts, so the views inside those
     * rows are reached through them rather than through direct fields here.
     */
    @NonNull
    public final ItemDetailBinding3 firstToggle;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatImageButton imageButton;
    @NonNull
    public final ItemDetailBinding3 secondToggle;
    @NonNull
    public final LinearLayout container;

    /**
     * Generated subclasses pass the views in this fixed order after mapping the inflated tree; the
     * local field count sizes the observer slots they use.
     */
    public ManageServicesBinding (Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton appButton
        , ItemDetailBinding3 firstToggle
        , TextView titleText
        , AppCompatImageButton imageButton
        , TextView footerText
        , ItemDetailBinding3 secondToggle
        , LinearLayout container
        , TextView titleText1
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appButton = appButton;
        this.firstToggle = firstToggle;
        this.titleText = titleText;
        this.imageButton = imageButton;
        this.secondToggle = secondToggle;
        this.container = container;
    }
    @NonNull
    public static ManageServicesBinding inflateDefault(@NonNull LayoutInflater inflater) {
        // getDefaultComponent returns the component set with DataBindingUtil.setDefaultComponent,
        // and that may be null.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ManageServicesBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters and may be null.
        return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ManageServicesBinding bindDefault(@NonNull View root) {
        // The layout id is fixed, so root must be the top view of an inflated manage_services
        // layout.
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ManageServicesBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // A null parent with attach set to false means the caller must attach the returned root
        // view itself.
        return (ManageServicesBinding)inflateInternal(inflater, R.layout.manage_services, null, false, _bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ManageServicesBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ManageServicesBinding)inflateInternal(inflater, R.layout.manage_services, root, attachToRoot, _bindingComponent);
    }
    @Deprecated
    public static ManageServicesBinding bindWithComponent(@NonNull View root, @Nullable Object _bindingComponent) {
        // bind maps the existing tree instead of inflating a new one; its result is cast to this
        // type.
        return (ManageServicesBinding)bind(_bindingComponent, root, R.layout.manage_services);
    }
}
