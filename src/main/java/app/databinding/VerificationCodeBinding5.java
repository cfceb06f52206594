/*
 * Abstract binding for the verification_code layout. It holds the progress bar, the title and
 * subtitle texts, two rows and a VerificationCodeEntrySignInEditText for the code. A subclass
 * constructor supplies the views by position. The static inflate and bind overloads get an
 * instance from the data binding library and cast it to this type, so a binding of another class
 * fails at the cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.VerificationCodeEntrySignInEditText;
import is.torratia.canary.R;

public abstract class VerificationCodeBinding5 extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextViewPlus titleText;
    @NonNull
    public final TextViewPlus subtitleText;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final VerificationCodeEntrySignInEditText codeEntry;

    /**
     * The eleven view parameters are positional, and a subclass must pass them in this order. The
     * fields take progressBar, titleText, subtitleText, firstRow, secondRow and codeEntry.
     */
    public VerificationCodeBinding5(Object _bindingComponent, View _root, int _localFieldCount,
            TextViewPlus headerText, TextViewPlus bodyText, TextViewPlus footerText,
            LinearLayout headerRow, ProgressBar progressBar, TextViewPlus titleText,
            TextViewPlus subtitleText, ImageView iconView, LinearLayout firstRow,
            LinearLayout secondRow,
            VerificationCodeEntrySignInEditText codeEntry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.codeEntry = codeEntry;
    }

    @NonNull
    public static VerificationCodeBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VerificationCodeBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root. With false, root only
        // supplies the layout parameters for the new root view.
        return (VerificationCodeBinding5) inflateInternal(inflater,
                R.layout.verification_code, root, attachToRoot, component);
    }

    @NonNull
    public static VerificationCodeBinding5 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VerificationCodeBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and false, the root view gets no layout parameters from its XML and
        // is not attached anywhere.
        return (VerificationCodeBinding5) inflateInternal(inflater,
                R.layout.verification_code, null, false, component);
    }

    public static VerificationCodeBinding5 bind(@NonNull View view) {
        // Wraps an existing verification_code root. If the library's binding is another class, the
        // cast throws ClassCastException.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VerificationCodeBinding5 bind(@NonNull View view, @Nullable Object component) {
        return (VerificationCodeBinding5) bind(component, view, R.layout.verification_code);
    }
}
