/*
 * Concrete binding for a form layout with one variable, enabled, which switches the save button
 * between VISIBLE and GONE. The constructor maps the view tree into a nine-slot array with
 * mapBindings, passes the pin fields, the switch and the save button to the superclass, and
 * schedules a first bind. setEnabled, or setVariable with ID 22, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears the flags under the lock and applies
 * visibility only when a relevant bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class EditFormBinding5 extends EditFormBinding4  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.formSwitch, 2);
        sViewsWithIds.put(R.id.pinField1, 3);
        sViewsWithIds.put(R.id.pinField2, 4);
        sViewsWithIds.put(R.id.pinField3, 5);
        sViewsWithIds.put(R.id.pinField4, 6);
        sViewsWithIds.put(R.id.pinField5, 7);
        sViewsWithIds.put(R.id.pinField6, 8);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports pending work until invalidateAll in
     * the constructor narrows it.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final RelativeLayout mboundView0;

    public EditFormBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 9 covers slots 0 through 8 as used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EditFormBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the superclass receives slots 3, 4, 5, 8, 2, 7,
        // 6 and then 1. If the ID table above changes, this pairing must change with it or a field
        // gets the wrong view.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[3]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[4]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[5]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[8]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[2]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[7]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so the save button's visibility is applied
        // from the initial enabled value.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind. executeBindings tests the mask 0x3, so this bit and the
                // enabled bit 0x1 both lead to the visibility update.
                mDirtyFlags = 0x2L;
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
        // Only variable ID 22 is handled. The value is unboxed as boolean, so null for that ID
        // throws NullPointerException and a non-Boolean throws ClassCastException; any other ID
        // returns false.
        if (22 == variableId) {
            setEnabled((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(boolean Enabled) {
        // The field is written before the dirty bit is set, and executeBindings reads it later, so
        // the last value set before the rebind runs is the one applied.
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setEnabled call made during
            // this pass sets a fresh bit and leads to another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabled = this.enabled;
        int enabledViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(enabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read enabled ? View.VISIBLE : View.GONE
            enabledViewVISIBLEViewGONE = ((enabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: after setEnabled(false) the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // saveButton becomes GONE; when the flags are 0, the button is not touched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.saveButton.setVisibility(enabledViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
