/*
 * Wraps R.layout.preview with references to a button, a title text view and a TextureView, plus
 * two bindable variables: a View and a Device model. Subclasses implement the setters, while the
 * getters only read the public fields. Static factories inflate the layout or bind an existing
 * view; those without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads, which cast the ViewDataBinding result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.api.models.Device;
import is.torratia.canary.R;

public abstract class PreviewBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TextureView videoTexture;

    @Bindable
    public View mContentView;
    /**
     * Null until written; getModel returns it without any lookup.
     */
    @Bindable
    public Device mModel;

    public PreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout container
        , androidx.appcompat.widget.AppCompatButton actionButton
        , androidx.appcompat.widget.AppCompatTextView titleText
        , android.view.TextureView videoTexture
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.videoTexture = videoTexture;
    }

    /**
     * The getters below read mContentView and mModel directly, so what they return depends on
     * whether an implementation of these setters writes those fields.
     */
    public abstract void setContentView(@Nullable android.view.View contentView);
    public abstract void setModel(@Nullable app.api.models.Device model);

    @Nullable
    public android.view.View getContentView() {
        return mContentView;
    }
    @Nullable
    public app.api.models.Device getModel() {
        return mModel;
    }
    /**
     * attachToRoot true adds the inflated view to root; false uses root only for layout
     * parameters.
     */
    @NonNull
    public static PreviewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static PreviewBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds to a view already inflated from R.layout.preview.
     */
    public static PreviewBinding bindView(@NonNull View view) {
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    /**
     * The cast throws ClassCastException if the library's binding for R.layout.preview is not a
     * PreviewBinding.
     */
    @NonNull
    @Deprecated
    public static PreviewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PreviewBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.preview, root, attachToRoot, bindingComponent);
    }
    /**
     * Equivalent to the four-argument form with a null parent and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static PreviewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (PreviewBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.preview, null, false, bindingComponent);
    }
    @Deprecated
    public static PreviewBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (PreviewBinding) bind(bindingComponent, view, R.layout.preview);
    }
}
