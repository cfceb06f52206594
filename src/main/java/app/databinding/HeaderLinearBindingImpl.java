/*
 * Binds a LinearLayout root that includes layout_header and holds three more id'd LinearLayouts,
 * and routes invalidation, pending checks, the lifecycle owner and execution through the included
 * contentBar binding. The public constructor builds a five-slot array with mapBindings, and the
 * private constructor casts the slots into the PanelLayoutBinding fields before marking everything
 * dirty. Nothing in this class writes to a view, so mDirtyFlags only tracks whether a pass is due,
 * and executeBindings runs the included binding's work.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import is.torratia.canary.R;

public class HeaderLinearBindingImpl extends PanelLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: root at 0, the layout_header include at 1, and footer_3, body and header_2
        // at 2, 3 and 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {1},
            new int[] {R.layout.layout_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.footer_3, 2);
        sViewsWithIds.put(R.id.body, 3);
        sViewsWithIds.put(R.id.header_2, 4);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public HeaderLinearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HeaderLinearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the slots out of order: header_2 from bindings[4] first, the
        // include from bindings[1], then body from 3 and footer_3 from 2; field id 0 is the
        // included binding.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (app.databinding.ConfirmDialogBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Lets contentBar route its rebind requests through this binding rather than scheduling
        // them separately.
        setContainedBinding(this.contentBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag from the root once mapping has used it; setRootTag stores this
        // binding there so it can be found again from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 and invalidates contentBar as well, then schedules one pass
     * for both.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        contentBar.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding has any bit set or contentBar reports pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((app.databinding.ConfirmDialogBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Example: flags at 0x2 after invalidateAll become 0x3 when the header reports field 0; other
     * field ids return false and leave the flags as they are.
     */
    private boolean onHeaderChanged(app.databinding.ConfirmDialogBinding Header, int fieldId) {
        switch (fieldId) {
            // 0 means the whole included binding changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentBar);
    }
    // dirty flag; bit 0: header changed, bit 1: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
