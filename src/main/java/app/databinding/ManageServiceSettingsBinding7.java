/*
 * Binds one ManageServiceSettingsViewModel and two LiveData values it supplies: the location
 * owner's name, shown in mboundView3, and a same-location-owner flag that picks between showing
 * saveButton and showing mboundView1. mDirtyFlags uses bit 1 for a name change, bit 2 for a flag
 * change, bit 4 for a new view model and bit 8 for invalidateAll. Setters and LiveData callbacks
 * only set bits and request a rebind. executeBindings reads the bits, re-registers the LiveData it
 * fetches in observer slots 0 and 1, and updates only the views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.manageservices.ManageServiceSettingsViewModel;

public class ManageServiceSettingsBinding7 extends ManageServiceSettingsBinding6 {
    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;
    @NonNull
    public final ConstraintLayout mboundView1;
    @NonNull
    public final AppCompatTextView mboundView3;

    static {
        viewsWithIds.put(R.id.section_footer_home_points, 4);
        viewsWithIds.put(R.id.section_footer_location, 5);
        viewsWithIds.put(R.id.section_header_name, 6);
        viewsWithIds.put(R.id.section_footer_home_points_icone, 7);
        viewsWithIds.put(R.id.edit_text_alert_checkbox, 8);
    }

    public ManageServiceSettingsBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private ManageServiceSettingsBinding7(DataBindingComponent bindingComponent, View root, Object[] os) {
        // The 2 reserves the two LiveData observer slots; container takes slot 0 and saveButton
        // slot 1, while mboundView1 and mboundView3 take slots 2 and 3.
        super(bindingComponent, root, 2, (AppCompatImageView) os[8], (LinearLayout) os[0], (AppCompatButton) os[1],
                (AppCompatTextView) os[7], (RelativeLayout) os[4], (AppCompatImageView) os[5],
                (AppCompatTextView) os[6]);
        this.mboundView1 = (ConstraintLayout) os[2];
        this.mboundView1.setTag(null);
        this.mboundView3 = (AppCompatTextView) os[3];
        this.mboundView3.setTag(null);
        this.container.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ManageServiceSettingsViewModel viewModel = this.mViewModel;
        Boolean sameLocationOwner = null;
        String ownerName = null;
        int containerVisibility = View.VISIBLE;
        int saveButtonVisibility;
        // Mask 15 is any bit; 13 is name, view model or invalidate-all, and 14 is flag, view model
        // or invalidate-all, so a name change never touches visibility and a flag change never
        // touches the text.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                LiveData<String> ownerNameData;
                if (viewModel != null) {
                    ownerNameData = viewModel.getLocationOwnerName(getRoot().getContext());
                } else {
                    ownerNameData = null;
                }
                // Slot 0 now observes this LiveData, so its later changes arrive in onFieldChange
                // as localFieldId 0; a null unregisters whatever the slot held. Changes are
                // delivered only once a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, ownerNameData);
                if (ownerNameData != null) {
                    ownerName = ownerNameData.getValue();
                } else {
                    ownerName = null;
                }
            } else {
                ownerName = null;
            }
            long ownerFlags = dirtyFlags & 14;
            if (ownerFlags != 0) {
                LiveData<Boolean> sameLocationOwnerData;
                if (viewModel != null) {
                    sameLocationOwnerData = viewModel.getSameLocationOwner();
                } else {
                    sameLocationOwnerData = null;
                }
                updateLiveDataRegistration(1, sameLocationOwnerData);
                // safeUnbox turns a null value into false. With no view model or no value yet, the
                // save button is GONE and the container stays VISIBLE.
                boolean isSameLocationOwner = ViewDataBinding.safeUnbox(
                        sameLocationOwnerData != null ? sameLocationOwnerData.getValue() : sameLocationOwner);
                if (ownerFlags != 0) {
                    if (isSameLocationOwner) {
                        dirtyFlags = dirtyFlags | 32 | 128;
                    } else {
                        dirtyFlags = dirtyFlags | 16 | 64;
                    }
                }
                // The save button is shown and the container hidden only for the same location owner.
                saveButtonVisibility = isSameLocationOwner ? View.VISIBLE : View.GONE;
                if (isSameLocationOwner) {
                    containerVisibility = View.GONE;
                }
            } else {
                saveButtonVisibility = View.VISIBLE;
            }
        } else {
            saveButtonVisibility = View.VISIBLE;
        }
        // For a lone name change the flags are 1, 1 & 14 is 0, and both visibilities stay as they
        // are.
        if ((dirtyFlags & 14) != 0) {
            this.mboundView1.setVisibility(containerVisibility);
            this.saveButton.setVisibility(saveButtonVisibility);
        }
        // After invalidateAll the flags are 8, 8 & 13 is 8, so the name is read and set; with no
        // view model, ownerName stays null and the text view receives null.
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, ownerName);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 52 is accepted; other ids return false.
        if (52 != variableId) {
            return false;
        }
        setViewModel((ManageServiceSettingsViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable ManageServiceSettingsViewModel manageServiceSettingsViewModel) {
        this.mViewModel = manageServiceSettingsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 for the owner name, 1 for the
        // same-owner flag; a true result makes the library request a rebind.
        switch (localFieldId) {
            case 0:
                return onStringChanged((LiveData) object, fieldId);
            case 1:
                return onBooleanChanged((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onBooleanChanged(LiveData<Boolean> data, int fieldId) {
        // LiveData changes arrive with field id 0; any other id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onStringChanged(LiveData<String> data, int fieldId) {
        // Same rule as onBooleanChanged, but sets bit 1 so that only the owner name text is
        // refreshed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
