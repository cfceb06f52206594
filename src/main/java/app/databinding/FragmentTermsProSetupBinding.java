/*
 * Gives typed access to the fragment_terms_pro_setup layout, holding its two buttons, its message
 * text and its WebView, each stored once at construction. The static factories hand the fixed
 * layout id to ViewDataBinding, which inflates or wraps the views, builds the binding registered
 * for that layout and returns it cast to this type. The short overloads supply DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class FragmentTermsProSetupBinding extends ViewDataBinding {
    /**
     * Final and non-null: it refers to the same button for the binding's whole life.
     */
    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final AppCompatTextView messageText;

    /**
     * This is the same WebView object for as long as the binding lives, so settings applied
     * through this field stay with that one view.
     */
    @NonNull
    public final WebView contentWebView;

    /**
     * Each view argument is stored in the field of the same name. _localFieldCount goes to
     * ViewDataBinding, which sizes its observed-field table by it.
     */
    public FragmentTermsProSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           AppCompatButton primaryButton, AppCompatButton secondaryButton,
                                           AppCompatTextView messageText, WebView contentWebView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
        this.contentWebView = contentWebView;
    }

    //region Generated inflate methods
    @NonNull
    public static FragmentTermsProSetupBinding inflate(@NonNull LayoutInflater _inflater) {
        //noinspection deprecation
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null _root supplies LayoutParams for the new view. The view joins _root only when
     * attachToRoot is true; otherwise the caller adds it.
     */
    @NonNull
    public static FragmentTermsProSetupBinding inflateAttached(
            @NonNull LayoutInflater _inflater,
            @Nullable ViewGroup _root,
            boolean attachToRoot) {
        //noinspection deprecation
        return inflate(_inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate path ends here or in the two-argument overload. Because the id is fixed to
     * fragment_terms_pro_setup, the cast succeeds only when that layout's registered binding is of
     * this type.
     */
    @Deprecated
    @NonNull
    public static FragmentTermsProSetupBinding inflate(
            @NonNull LayoutInflater _inflater,
            @Nullable ViewGroup _root,
            boolean attachToRoot,
            @Nullable Object _bindingComponent) {

        int layoutResId = R.layout.fragment_terms_pro_setup;

        return (FragmentTermsProSetupBinding)ViewDataBinding.inflateInternal(
                _inflater, layoutResId, _root, attachToRoot, _bindingComponent);
    }

    /**
     * Inflates with no parent: the root's layout_ attributes are not turned into LayoutParams and
     * the view is attached nowhere.
     */
    @Deprecated
    @NonNull
    public static FragmentTermsProSetupBinding inflate(
            @NonNull LayoutInflater _inflater,
            @Nullable Object _bindingComponent) {

        int layoutResId = R.layout.fragment_terms_pro_setup;

        // calling the version of inflateInternal create the view from the layout and then binds
        // that view, so the binding can be assigned to the return value.
        return (FragmentTermsProSetupBinding)ViewDataBinding.inflateInternal(
                _inflater, layoutResId, null, false, _bindingComponent);
    }

    //endregion

    //region Generated bind methods
    public static FragmentTermsProSetupBinding bind(@NonNull View v) {
        //noinspection deprecation
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    /**
     * v must be the root view of a fragment_terms_pro_setup hierarchy, because the layout id
     * passed here picks the binding that is built.
     */
    @Deprecated
    public static FragmentTermsProSetupBinding bind(@NonNull View v, @Nullable Object bindingComponent) {
        return (FragmentTermsProSetupBinding) ViewDataBinding.bind(bindingComponent, v, R.layout.fragment_terms_pro_setup);
    }

    //endregion
}
