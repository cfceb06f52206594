/*
 * Binds the service settings form to a ManageServiceSettingsViewModel and shows or hides the
 * address and city fields from two LiveData<Boolean> values. setViewModel or invalidateAll sets a
 * flag and requests a rebind. executeBindings then reads the view model, registers its two
 * LiveData in local slots 0 and 1, and sets visibility. When either LiveData changes,
 * onFieldChange sets only its own bit, so the next pass refreshes just the matching field. The
 * bits are 0x1 for slot 0, 0x2 for slot 1, 0x8 for the view model and 0x10 for a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import is.torratia.canary.fragments.settings.manageservices.ManageServiceSettingsViewModel;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.R;

public class ManageServiceSettingsBinding2 extends ManageServiceSettingsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // There are nine slots: 0 is the root container, 1 and 2 are the two form fields driven by
        // binding expressions, and 3 to 8 are the views with ids.
        sViewsWithIds.put(R.id.form_layout, 3);
        sViewsWithIds.put(R.id.lable_layout, 4);
        sViewsWithIds.put(R.id.service_icon, 5);
        sViewsWithIds.put(R.id.service_title, 6);
        sViewsWithIds.put(R.id.name_field, 7);
        sViewsWithIds.put(R.id.postal_code_field, 8);
    }

    public ManageServiceSettingsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ManageServiceSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local fields are the LiveData slots that executeBindings registers.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[0]
            , (EditTextWithLabel) bindings[7]
            , (RelativeLayout) bindings[3]
            , (AppCompatTextView) bindings[6]
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (EditTextWithLabel) bindings[1]
            , (EditTextWithLabel) bindings[8]
            , (EditTextWithLabel) bindings[2]
            );
        this.container.setTag(null);
        this.addressField.setTag(null);
        this.cityField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in both masks, 0x19 and 0x1a, so the first bind sets both fields.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 51 routes to setHostView and id 52 to setViewModel. Any other id returns false.
        if (51 == variableId) {
            setHostView((View) variable);
        }
        else if (52 == variableId) {
            setViewModel((ManageServiceSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHostView(@Nullable View HostView) {
        // The value is only stored: no flag is set and executeBindings never reads it, so changing
        // it triggers no rebind.
        this.mHostView = HostView;
    }
    @Override
    public void setViewModel(@Nullable ManageServiceSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both masks, so a new view model refreshes both fields and re-registers
            // both LiveData slots.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddressVisibility((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the LiveData from viewModel.getLinkingAllowed(). Only fieldId 0, a change of
     * its value, sets bit 0x1.
     */
    private boolean onChangeViewModelAddressVisibility(LiveData<Boolean> ViewModelAddressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the LiveData from viewModel.isUnitedStatesLocation(), and a change of its value
     * sets bit 0x2.
     */
    private boolean onChangeViewModelIsLoading(LiveData<Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive while binding set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManageServiceSettingsViewModel viewModel = this.mViewModel;
        LiveData<Boolean> viewModelAddressVisibility = null;
        boolean viewModelAddressVisibilityGetValue = false;
        int addressFieldVisibility = 0;
        boolean viewModelIsUnitedStatesLocationGetValue = false;
        int cityFieldVisibility = 0;
        LiveData<Boolean> viewModelIsUnitedStatesLocation = null;

        // 0x1b is the union of both masks. 0x19 covers slot 0, the view model and a full refresh;
        // 0x1a covers slot 1, the view model and a full refresh.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if ((viewModel) != null) {
                    // read viewModel.addressVisibility
                    viewModelAddressVisibility = viewModel.getLinkingAllowed();
                }
                // Re-registering on each pass moves observation to the current view model's
                // LiveData, so replacing the view model stops updates from the old one.
                updateLiveDataRegistration(0, viewModelAddressVisibility);

                // read viewModel.addressVisibility.getValue()
                viewModelAddressVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelAddressVisibility != null ? viewModelAddressVisibility.getValue() : null);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelAddressVisibilityGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // For example, a value of true gives VISIBLE, while false or null gives GONE.
                addressFieldVisibility = viewModelAddressVisibilityGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if ((viewModel) != null) {
                    // read viewModel.isUnitedStatesLocation
                    viewModelIsUnitedStatesLocation = viewModel.isUnitedStatesLocation();
                }
                updateLiveDataRegistration(1, viewModelIsUnitedStatesLocation);

                // read viewModel.isUnitedStatesLocation.getValue()
                viewModelIsUnitedStatesLocationGetValue = ViewDataBinding.safeUnbox(viewModelIsUnitedStatesLocation != null ? viewModelIsUnitedStatesLocation.getValue() : null);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelIsUnitedStatesLocationGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // cityFieldVisibility starts at 0, which equals View.VISIBLE, so only a false or
                // null value changes it to GONE.
                if (!viewModelIsUnitedStatesLocationGetValue) {
                    cityFieldVisibility = View.GONE;
                }
            }
        }
        // For example, dirtyFlags of 0x2 from slot 1 alone fails 0x19, so only cityField is
        // touched below.
        if ((dirtyFlags & 0x19L) != 0) {
            this.addressField.setVisibility(addressFieldVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.cityField.setVisibility(cityFieldVisibility);
        }
    }
    // dirty flags of the pending bindings
    public long mDirtyFlags = 0xffffffffffffffffL;
}
