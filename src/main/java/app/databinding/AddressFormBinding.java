/*
 * Gives typed access to the views of the address_form layout, either by binding a view that was
 * already inflated or by inflating the layout afresh. Each short overload fills in
 * DataBindingUtil's default component and hands off to a longer one, so every path ends in
 * ViewDataBinding.bind or inflateInternal with R.layout.address_form. The view fields are final
 * and set once by the constructor, which passes its first three arguments unchanged to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class AddressFormBinding extends ViewDataBinding {
    @NonNull
    public final EditTextWithLabel addressField;
    @NonNull
    public final EditTextWithLabel cityField;
    @NonNull
    public final EditTextWithLabel firstNameField;
    @NonNull
    public final EditTextWithLabel lastNameField;
    @NonNull
    public final EditTextWithLabel phoneField;
    @NonNull
    public final AppCompatImageButton clearFirstButton;
    @NonNull
    public final AppCompatImageButton clearLastButton;
    @NonNull
    public final AppCompatImageButton clearZipButton;
    @NonNull
    public final EditTextWithLabel stateField;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final EditTextWithLabel zipField;
    
    /**
     * The arguments come in a different order from the field declarations, so a caller must match
     * them by position. Each view is stored in the field of the same name.
     */
    public AddressFormBinding(final Object o, final View view, final int n, final AppCompatTextView titleText, final EditTextWithLabel firstNameField, final EditTextWithLabel lastNameField, final EditTextWithLabel phoneField, final AppCompatImageButton clearFirstButton, final AppCompatImageButton clearLastButton, final EditTextWithLabel addressField, final EditTextWithLabel cityField, final EditTextWithLabel stateField, final AppCompatImageButton clearZipButton, final EditTextWithLabel zipField) {
        super(o, view, n);
        this.titleText = titleText;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.phoneField = phoneField;
        this.clearFirstButton = clearFirstButton;
        this.clearLastButton = clearLastButton;
        this.addressField = addressField;
        this.cityField = cityField;
        this.stateField = stateField;
        this.clearZipButton = clearZipButton;
        this.zipField = zipField;
    }
    
    public static AddressFormBinding bindView(@NonNull final View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static AddressFormBinding bindView(@NonNull final View view, @Nullable final Object o) {
        // The result is cast to this type, so the view given should be the root of an address_form
        // layout.
        return (AddressFormBinding) bind(o, view, R.layout.address_form);
    }
    
    @NonNull
    public static AddressFormBinding inflateView(@NonNull final LayoutInflater layoutInflater) {
        // Resolves to the overload that takes an inflater and a component, which inflates with no
        // parent and does not attach.
        return inflateView(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static AddressFormBinding inflateView(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflateView(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static AddressFormBinding inflateView(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        return inflateInternal(layoutInflater, R.layout.address_form, viewGroup, b, o);
    }
    
    @Deprecated
    @NonNull
    public static AddressFormBinding inflateView(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // With a null parent and no attach, the root comes back detached, and the caller must
        // place getRoot() in a hierarchy itself.
        return inflateInternal(layoutInflater, R.layout.address_form, null, false, o);
    }
}
