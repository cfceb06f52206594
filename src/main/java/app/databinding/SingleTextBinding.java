/*
 * Gives typed access to the single_text layout, holding its one AppCompatTextView. The static
 * factories pass the single_text id to ViewDataBinding, which inflates or wraps the view, builds
 * the binding for that layout and returns it cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class SingleTextBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor and never null by contract, so callers can set its text
     * without a check.
     */
    @NonNull
    public final AppCompatTextView textView;


    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its observed-field table by it.
     */
    public SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.textView = textView;

    }

    //region Generated inflate methods
    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater _inflater) {
        //noinspection deprecation
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null _root provides LayoutParams for the view, which joins _root only when
     * attachToRoot is true.
     */
    @NonNull
    public static SingleTextBinding inflateAttached(
            @NonNull LayoutInflater _inflater,
            @Nullable ViewGroup _root,
            boolean attachToRoot) {
        //noinspection deprecation
        return inflate(_inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Each inflate path ends here or in the two-argument overload. The fixed single_text id
     * determines the binding that inflateInternal builds, and the cast throws if it is another
     * type.
     */
    @Deprecated
    @NonNull
    public static SingleTextBinding inflate(
            @NonNull LayoutInflater _inflater,
            @Nullable ViewGroup _root,
            boolean attachToRoot,
            @Nullable Object _bindingComponent) {

        int layoutResId = R.layout.single_text;

        return (SingleTextBinding)ViewDataBinding.inflateInternal(
                _inflater, layoutResId, _root, attachToRoot, _bindingComponent);
    }

    /**
     * No parent is used, so the root's layout_ attributes yield no LayoutParams and the view is
     * left detached.
     */
    @Deprecated
    @NonNull
    public static SingleTextBinding inflate(
            @NonNull LayoutInflater _inflater,
            @Nullable Object _bindingComponent) {

        int layoutResId = R.layout.single_text;

        // calling the version of inflateInternal create the view from the layout and then binds
        // that view, so the binding can be assigned to the return value.
        return (SingleTextBinding)ViewDataBinding.inflateInternal(
                _inflater, layoutResId, null, false, _bindingComponent);
    }

    //endregion

    //region Generated bind methods
    public static SingleTextBinding bind(@NonNull View v) {
        //noinspection deprecation
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    /**
     * v must be the root of a single_text layout; the id passed chooses the binding built for it.
     */
    @Deprecated
    public static SingleTextBinding bind(@NonNull View v, @Nullable Object bindingComponent) {
        return (SingleTextBinding) ViewDataBinding.bind(bindingComponent, v, R.layout.single_text);
    }

    //endregion
}
