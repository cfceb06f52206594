/*
 * Concrete RecyclerListBinding4 that maps the views of a layout with a ConstraintLayout root onto
 * the superclass fields and binds no variables or expressions. sViewsWithIds places seven ids in
 * slots 1 to 7 of an 8-entry array filled by mapBindings, and the private constructor casts those
 * slots to the superclass parameter types. mDirtyFlags only tracks whether a rebind is pending:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.R;

public class ProgressListBindingImpl extends RecyclerListBinding4  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is not in the table because it holds the root, read back as containerLayout. That
        // is why 8 slots are requested.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.icon_layout, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.added_caption, 5);
        sViewsWithIds.put(R.id.added_summary, 6);
        sViewsWithIds.put(R.id.help_text, 7);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout containerLayout;

    public ProgressListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an 8-element array indexed by the slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds));
    }
    private ProgressListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices must match the table. R.id.added_caption is slot 5, so bindings[5] is the
        // first argument and is cast to AppCompatTextView. If the layout or table is changed
        // without these casts, a ClassCastException or the wrong view follows.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ProgressBar) bindings[4]
            , (RecyclerView) bindings[7]
            , (AppCompatTextView) bindings[6]
            );
        this.containerLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then ties the root view to this
        // binding.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class sets. Any nonzero value makes hasPendingBindings
                // return true.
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
        // There are no layout variables, yet every id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change can mark this binding dirty.
        return false;
    }
    @Override
    public void executeBindings() {
        // Resetting the flag is all a rebind does, since no view is bound to a value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
