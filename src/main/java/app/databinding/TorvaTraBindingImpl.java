/*
 * Keeps four buttons' visibility in step with LiveData exposed by a TorvaTraViewModel.
 * setViewModel and each LiveData change OR a bit into mDirtyFlags and lead to a rebind.
 * executeBindings takes and clears those bits, then re-fetches, re-registers and re-reads only the
 * LiveData whose bit is set. It updates only the matching buttons. Four observable slots, 0 to 3,
 * tie each LiveData to its onFieldChange handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.adapters.ViewBindingAdapters;
import app.emergencycontact.EmergencyContact;
import is.torratia.canary.R;
import is.torratia.canary.fragments.torvatra.TorvaTraViewModel;

import java.util.List;

/**
 * Drives the visibility of four buttons from TorvaTraViewModel. Dirty bits: 0x1 options
 * list, 0x2 first, 0x4 second, 0x8 third, 0x10 view model replaced, 0x20 invalidate all.
 * The view model serves them as emergencyContacts, policeContact, fireContact and emsContact.
 */
public class TorvaTraBindingImpl extends TorvaTraBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Only button_7 needs an id entry, at slot 5. Slots 1 to 4 are the four buttons whose tags
        // the constructor clears, and slot 0 is the root.
        sViewsWithIds.put(R.id.button_7, 5);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public TorvaTraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 6 slots: the root at 0 and five buttons at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }
    private TorvaTraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves the observable slots 0 to 3 that updateLiveDataRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 4
            , (AppCompatButton) bindings[4]
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[2]
            , (AppCompatButton) bindings[1]
            , (AppCompatButton) bindings[5]
            );
        // Clears the tags of the four bound buttons. button_7 is not among them.
        this.laterButton.setTag(null);
        this.noButton.setTag(null);
        this.snoozeButton.setTag(null);
        this.yesButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of each of the four masks in executeBindings (0x31, 0x32, 0x34,
                // 0x38), so a full invalidation recomputes and applies every button.
                mDirtyFlags = 0x20L;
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
        // Accepts only variable id 52, the same id setViewModel reports through
        // notifyPropertyChanged. Any other id returns false.
        if (52 == variableId) {
            setViewModel((TorvaTraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TorvaTraViewModel ViewModel) {
        // The model is stored without an equality check, so setting the same model again still
        // forces a full re-read.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is also in all four masks, so a new model, or null, re-fetches and re-registers
            // all four LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId equals the slot passed to updateLiveDataRegistration: 0 is the contact
        // list, 1 police, 2 fire, 3 ems. Each cast holds because each slot is only registered with
        // that LiveData type.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOptionsList((LiveData<List<EmergencyContact>>) object, fieldId);
            case 1 :
                return onChangeViewModelFirst((LiveData<EmergencyContact>) object, fieldId);
            case 2 :
                return onChangeViewModelSecond((LiveData<EmergencyContact>) object, fieldId);
            case 3 :
                return onChangeViewModelThird((LiveData<EmergencyContact>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOptionsList(LiveData<List<EmergencyContact>> ViewModelOptionsList, int fieldId) {
        // Field id 0 signals a new LiveData value. Returning true reports that the binding became
        // dirty, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirst(LiveData<EmergencyContact> ViewModelFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecond(LiveData<EmergencyContact> ViewModelSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThird(LiveData<EmergencyContact> ViewModelThird, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are taken and reset under the lock. A change that arrives while this pass runs
        // therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TorvaTraViewModel viewModel = this.viewModel;
        boolean viewModelOptionsListSizeLessThan3 = false;
        boolean viewModelFirstValueNotNull = false;
        boolean viewModelSecondValueNotNull = false;
        boolean viewModelThirdValueNotNull = false;

        // 0x3f covers all six bits, so a pass with no bits set computes nothing.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is the list bit 0x1 plus 0x10 and 0x20. For example, a police change alone sets
            // 0x2, and 0x2 & 0x31 is 0, so the list is not re-read.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<List<EmergencyContact>> viewModelOptionsList = null;
                List<EmergencyContact> viewModelOptionsListValue = null;
                int viewModelOptionsListValueSize = 0;

                if (viewModel != null) {
                    viewModelOptionsList = viewModel.getEmergencyContacts();
                }
                // Registration happens on every recompute, so slot 0 always follows the LiveData
                // of the current view model, or none when the model is null.
                updateLiveDataRegistration(0, viewModelOptionsList);

                if (viewModelOptionsList != null) {
                    viewModelOptionsListValue = viewModelOptionsList.getValue();
                }

                // A missing model, LiveData or value counts as size 0, so the later button's flag
                // is true. With two contacts 2 < 3 is also true, while three or more give false.
                if (viewModelOptionsListValue != null) {
                    viewModelOptionsListValueSize = viewModelOptionsListValue.size();
                }

                // fewer than three options keeps the later button visible
                viewModelOptionsListSizeLessThan3 = viewModelOptionsListValueSize < 3;
            }

            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<EmergencyContact> viewModelFirst = null;

                if (viewModel != null) {
                    viewModelFirst = viewModel.getPoliceContact();
                }
                updateLiveDataRegistration(1, viewModelFirst);

                // True only when the police LiveData exists and holds a non-null value. Without a
                // view model the flag is false.
                viewModelFirstValueNotNull = (viewModelFirst != null ? viewModelFirst.getValue() : null) != null;
            }

            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<EmergencyContact> viewModelSecond = null;

                if (viewModel != null) {
                    viewModelSecond = viewModel.getFireContact();
                }
                updateLiveDataRegistration(2, viewModelSecond);

                viewModelSecondValueNotNull = (viewModelSecond != null ? viewModelSecond.getValue() : null) != null;
            }

            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<EmergencyContact> viewModelThird = null;

                if (viewModel != null) {
                    viewModelThird = viewModel.getEmsContact();
                }
                updateLiveDataRegistration(3, viewModelThird);

                viewModelThirdValueNotNull = (viewModelThird != null ? viewModelThird.getValue() : null) != null;
            }
        }

        // Each setter is guarded by the same mask as the value it uses, so a flag still at its
        // default false is never applied.
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingAdapters.setVisible(this.laterButton, viewModelOptionsListSizeLessThan3);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // noButton follows the second LiveData (fire contact), though it is applied before
            // snoozeButton.
            ViewBindingAdapters.setVisible(this.noButton, viewModelSecondValueNotNull);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // snoozeButton follows the first LiveData (police contact).
            ViewBindingAdapters.setVisible(this.snoozeButton, viewModelFirstValueNotNull);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // yesButton follows the third LiveData (ems contact).
            ViewBindingAdapters.setVisible(this.yesButton, viewModelThirdValueNotNull);
        }
    }
}
