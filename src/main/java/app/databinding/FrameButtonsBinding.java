/*
 * Holds a frame layout with a placeholder, a content area and two floating buttons, and has no
 * binding expressions. The constructor stores the five views, including the root FrameLayout, then
 * marks the binding dirty. executeBindings only clears that mark. Neither setVariable nor
 * onFieldChange sets any flag, so only invalidateAll requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;

public class FrameButtonsBinding extends ActionButtonsBinding3 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Assigns slots 1 to 4 by view id. Slot 0 is the root FrameLayout, which is read in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.placeholder, 1);
        sViewsWithIds.put(R.id.contentView, 2);
        sViewsWithIds.put(R.id.floatPrimary, 3);
        sViewsWithIds.put(R.id.floatSecondary, 4);
    }

    @NonNull
    public final FrameLayout rootLayout;
    /**
     * -1 keeps a rebind pending until the first executeBindings, and invalidateAll then sets it to
     * 1.
     */
    public long mDirtyFlags = -1;

    public FrameButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FrameButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder the slots into the superclass parameters. Slot 3 comes first and slot
        // 1 comes last, and localFieldCount 0 means nothing is observed.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[3], (LinearLayout) bindings[2], (AppCompatButton) bindings[4], (LinearLayout) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        // Removes the tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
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
        // Returns true for any id without storing anything, since the layout declares no
        // variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The only step of a rebind is clearing the flags, which ends the pending state.
            this.mDirtyFlags = 0L;
        }
    }
}
