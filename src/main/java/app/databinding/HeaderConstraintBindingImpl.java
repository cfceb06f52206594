/*
 * Binds a ConstraintLayout root that includes layout_header and has two more id'd views. It
 * forwards invalidation, pending-binding checks, the lifecycle owner and execution to the included
 * binding. The public constructor maps the view tree into a four-slot array, and the private one
 * casts each slot into the superclass fields and then marks the binding dirty. Its own views get
 * no values here, so mDirtyFlags only records that work is pending while executeBindings runs the
 * header's bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import is.torratia.canary.R;

public class HeaderConstraintBindingImpl extends ButtonTextBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, the include of layout_header takes slot 1, and the two ids below
        // fill slots 2 and 3, which gives the size 4 also passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {1},
            new int[] {R.layout.layout_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_3, 2);
        sViewsWithIds.put(R.id.message_text_3, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HeaderConstraintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HeaderConstraintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field id 0 for the included header, the only id
        // onFieldChange handles; each argument is cast from its slot, for example button_3 from
        // bindings[2].
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (app.databinding.ConfirmDialogBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Makes headerLayout send its rebind requests to this binding instead of scheduling its
        // own.
        setContainedBinding(this.headerLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout gave the root, which mapBindings has already read; setRootTag
        // then records this binding on the root so lookups from that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any earlier flags with the full-rebind bit 0x2 and invalidates the header too, so
     * both are refreshed on the pass that requestRebind schedules.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        headerLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has any flag set or the included header still has work pending; the
     * lock matches every other access to mDirtyFlags in this class.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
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
     * Returning true tells the caller to request a rebind; other field ids leave the flags
     * unchanged. Example: after invalidateAll sets 0x2, a whole-header change makes the flags 0x3.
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
        executeBindingsOn(headerLayout);
    }
    // dirty flag; bit 0: header changed, bit 1: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
