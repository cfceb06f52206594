/*
 * Binds or inflates the dialog_action layout and exposes its OK button and title text. Overloads
 * without a component add DataBindingUtil's default and delegate. Binding ends in
 * ViewDataBinding.bind and inflation in inflateInternal, both keyed by R.layout.dialog_action.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class DialogActionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton okButton;
    @NonNull
    public final AppCompatTextView titleText;
    
    /**
     * Two AppCompatTextView arguments are passed and only the second becomes titleText, so the
     * order of the arguments decides which text view the field refers to.
     */
    public DialogActionBinding(final Object o, final View view, final int n, final AppCompatTextView appCompatTextView, final LinearLayout linearLayout, final AppCompatButton okButton, final AppCompatTextView titleText, final AppCompatImageView appCompatImageView) {
        super(o, view, n);
        this.okButton = okButton;
        this.titleText = titleText;
    }
    
    public static DialogActionBinding bindView(@NonNull final View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static DialogActionBinding bindView(@NonNull final View view, @Nullable final Object o) {
        // The view should be the root of a dialog_action layout, since the result is cast to this
        // type.
        return (DialogActionBinding) bind(o, view, R.layout.dialog_action);
    }
    
    @NonNull
    public static DialogActionBinding inflateView(@NonNull final LayoutInflater layoutInflater) {
        return inflateView(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static DialogActionBinding inflateView(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // Keeps the caller's parent and attach flag and adds only the default component.
        return inflateView(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static DialogActionBinding inflateView(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        return inflateInternal(layoutInflater, R.layout.dialog_action, viewGroup, b, o);
    }
    
    @Deprecated
    @NonNull
    public static DialogActionBinding inflateView(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // Inflates with no parent and no attach, so the caller must add the root to a hierarchy.
        return inflateInternal(layoutInflater, R.layout.dialog_action, null, false, o);
    }
}
