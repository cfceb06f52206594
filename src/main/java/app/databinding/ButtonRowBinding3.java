/*
 * Holds a list row layout that has no binding expressions. The constructor finds six views, passes
 * them to RecyclerLayoutBinding and marks the binding dirty. executeBindings does no view work and
 * only clears that mark. With no variables or observed fields, nothing else schedules a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.R;

public class ButtonRowBinding3 extends RecyclerLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Assigns slots 1 to 5 of the bindings array by view id. Slot 0 is the root container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rowEdit, 1);
        sViewsWithIds.put(R.id.rowContent, 2);
        sViewsWithIds.put(R.id.rowTitle, 3);
        sViewsWithIds.put(R.id.rowSubtitle, 4);
        sViewsWithIds.put(R.id.proContent, 5);
    }

    /**
     * -1 keeps a rebind pending until the first executeBindings, and invalidateAll resets it to 1.
     */
    public long mDirtyFlags = -1;

    public ButtonRowBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ButtonRowBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots in the superclass's parameter order, not index order; for example,
        // slot 2 comes first. localFieldCount is 0 because nothing is observed.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[2], (RecyclerView) bindings[5], (AppCompatTextView) bindings[3], (RelativeLayout) bindings[0], (LinearLayout) bindings[1], (AppCompatTextView) bindings[4]);
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and stores nothing, since this layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, so hasPendingBindings turns false afterward.
            this.mDirtyFlags = 0L;
        }
    }
}
