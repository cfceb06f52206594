/*
 * Finds the views of a bar with three toggle buttons, three linear layout containers, three image
 * views and one label, and binds no data to them. The constructor fills eleven slots and passes
 * slots 1 to 10 to the base class in table order. It keeps the root and sets the single dirty bit.
 * executeBindings only clears that bit, and setVariable accepts no id.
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
 * Binds the password_strength_view layout for ToggleBarBinding: each view is found by its id.
 */
public class ToggleBarBindingImpl extends ToggleBarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ten ids fill slots 1 to 10 in the order listed, and the root holds slot 0, which gives
        // the count of eleven passed to mapBindings.
        sViewsWithIds.put(R.id.toggle_one, 1);
        sViewsWithIds.put(R.id.toggle_two, 2);
        sViewsWithIds.put(R.id.toggle_three, 3);
        sViewsWithIds.put(R.id.one_container, 4);
        sViewsWithIds.put(R.id.two_container, 5);
        sViewsWithIds.put(R.id.three_container, 6);
        sViewsWithIds.put(R.id.icon_one, 7);
        sViewsWithIds.put(R.id.icon_two, 8);
        sViewsWithIds.put(R.id.label, 9);
        sViewsWithIds.put(R.id.icon_three, 10);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ToggleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ToggleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts read the same slots as the table above: toggles in 1 to 3, containers in 4 to
        // 6, and images in 7, 8 and 10 around the label in 9. A mismatch fails the cast at
        // runtime.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag from mapping before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pass pending from construction, though the pass writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set, so hasPendingBindings is true just between this call
                // and the next executeBindings.
                mDirtyFlags = 0x1L;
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
        // Always false, because this binding declares no variables.
        variableSet = false;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed; the base constructor got a field count of zero.
        return false;
    }

    @Override
    public void executeBindings() {
        // No view reads a variable, so a pass only clears the flags and runs the included bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
