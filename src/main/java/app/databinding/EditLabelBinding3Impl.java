/*
 * Maps the views of edit_label_3 into the fields of EditLabelBinding3 and uses one dirty-flag word
 * to tie this binding to its one included layout. Construction maps the hierarchy into a five-slot
 * array, hands the slots to the base class and then invalidates everything. Setters and changes
 * reported by the included binding set bits and ask for a rebind, and executeBindings clears the
 * bits and runs the included binding. Calls to invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings are passed on to the included switchRow binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.BR;
import is.torratia.canary.R;

/**
 * Binds the edit_label_3 layout for EditLabelBinding3: each view is found by its id, each included layout by its tag.
 */
public class EditLabelBinding3Impl extends EditLabelBinding3 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and the five slots cover the root, three id-mapped views in slots 1
        // to 3 and the layout_progress_bar include in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_progress_bar"},
            new int[] {4},
            new int[] {R.layout.layout_progress_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email_field, 1);
        sViewsWithIds.put(R.id.password_field, 2);
        sViewsWithIds.put(R.id.submit_button, 3);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public EditLabelBinding3Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EditLabelBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[1]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (app.databinding.ProgressBarBinding) bindings[4]
            );
        // This is registered before the invalidateAll below, which reaches into switchRow; it
        // marks switchRow as contained in this binding.
        setContainedBinding(this.switchRow);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 tracks switchRow as local field 0 and bit 1 tracks the hide variable, so
                // 0x4 is the next free bit and stands for a full rebind.
                mDirtyFlags = 0x4L;
        }
        switchRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (switchRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.hide == variableId) {
            // The cast unboxes into setHide's boolean parameter, so a null value throws
            // NullPointerException and a non-Boolean value throws ClassCastException.
            setHide((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHide(boolean hide) {
        this.enabled = hide;
        synchronized(this) {
            // 0x2 is the hide bit; it is ORed in so that bits set earlier stay pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hide);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        switchRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each included binding is a local field; a change anywhere in it marks its bit dirty.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No view reads a variable, so a pass only clears the flags and runs the included bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(switchRow);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
