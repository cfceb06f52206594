/*
 * Binds a LinearLayout root that includes the same gray-bar layout three times, plus a guideline
 * and two buttons that are handed to ConfirmBinding. Each included layout gets its own
 * SingleViewBinding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * handle this binding first and then the children in the order 1, 2, 3. This binding has no
 * expressions of its own, so its mDirtyFlags only records that a rebind is pending.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class GrayBarsBinding extends ConfirmBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven slots: 0 for the root, 1 to 3 for the included layouts and 4 to 6 for
        // the id-tagged views. This count must equal the 7 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Under slot 0, each include is named by its layout, placed in slots 1, 2 and 3, and
        // inflated from the matching layout resource. The three arrays must keep the same length
        // and order.
        sIncludes.setIncludes(0, 
            new String[] {"layout_gray_bar_with_full_margin", "layout_gray_bar_with_full_margin", "layout_gray_bar_with_full_margin"},
            new int[] {1, 2, 3},
            new int[] {is.torratia.canary.R.layout.layout_gray_bar_with_full_margin, is.torratia.canary.R.layout.layout_gray_bar_with_full_margin, is.torratia.canary.R.layout.layout_gray_bar_with_full_margin});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(is.torratia.canary.R.id.guideline, 4);
        sViewsWithIds.put(is.torratia.canary.R.id.button2, 5);
        sViewsWithIds.put(is.torratia.canary.R.id.button, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @Nullable
    public final SingleViewBinding mboundView1;
    @Nullable
    public final SingleViewBinding mboundView2;
    @Nullable
    public final SingleViewBinding mboundView3;

    public GrayBarsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GrayBarsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is button, slot 5 is button2 and slot 4 is guideline, each cast to the type
        // ConfirmBinding expects.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[4]
            );
        this.mboundView1 = (SingleViewBinding) bindings[1];
        // Marks the included binding as contained in this one, so its rebind requests are routed
        // through this binding. mboundView2 and mboundView3 get the same call below.
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (SingleViewBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (SingleViewBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The children are invalidated too, so a full rebind also refreshes every included bar.
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in any included binding counts as pending here. The first child that
        // answers true ends the check.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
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
        // The owner is passed down so that LiveData observed inside the included layouts follows
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared under the lock first. Each included binding then runs its own bindings
        // through ViewDataBinding.executeBindingsOn.
        ViewDataBinding.executeBindingsOn(mboundView1);
        ViewDataBinding.executeBindingsOn(mboundView2);
        ViewDataBinding.executeBindingsOn(mboundView3);
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
