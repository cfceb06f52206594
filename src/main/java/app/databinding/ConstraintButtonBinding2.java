/*
 * Concrete binding for a ConstraintLayout that holds one button. The constructor collects the
 * views in a single mapBindings pass, hands the button to the parent binding and marks itself
 * dirty. It declares no variables or observed fields, so executeBindings only clears the dirty
 * flag and the other overrides return fixed answers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import is.torratia.canary.R;

public class ConstraintButtonBinding2 extends ActionButtonBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // Slot 0 of the bindings array is the tagged root, so the button takes slot 1. The array
        // size of 2 passed to mapBindings must cover the highest slot.
        viewIdMap.put(R.id.ok_button, 1);
    }

    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x1. Zero means
     * nothing is pending.
     */
    public long dirtyFlags = -1;

    public ConstraintButtonBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    private ConstraintButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag once the view has been collected, before setRootTag ties
        // the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes to dirtyFlags are synchronized on this binding, as are the read in
            // hasPendingBindings and the clear in executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
