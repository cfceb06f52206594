/*
 * Concrete data binding for a list layout whose header is an included layout. The constructor maps
 * the view tree into a three-slot array, hands the list view and the header's own binding to the
 * superclass, and registers the header as a contained binding. The only state is mDirtyFlags,
 * guarded by synchronizing on the binding. invalidateAll, header change notifications and
 * executeBindings set or clear it, and invalidateAll, hasPendingBindings and executeBindings also
 * pass on to the header so both bindings refresh together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import is.torratia.canary.R;

public class ListWithHeaderBinding extends ListViewBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 0x2.
     * Bit 0x1 records a header change and bit 0x2 a full invalidation.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;
    static {
        // Three slots: 0 is the root, 1 the included header's binding and 2 the list view. The
        // header include sits under the view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {1},
            new int[] {R.layout.layout_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_view, 2);
    }

    public ListWithHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListWithHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ListView) bindings[2]
            , (app.databinding.ConfirmDialogBinding) bindings[1]
            );
        // Making the header a contained binding routes its rebind requests through this binding.
        setContainedBinding(this.header);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared and then setRootTag tags the root, so the view can be mapped
        // back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated as well, because hasPendingBindings and executeBindings
        // consult it.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header alone also counts as pending, so callers flush both bindings.
        if (header.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((app.databinding.ConfirmDialogBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(app.databinding.ConfirmDialogBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only property ID 0, a whole-object change, marks the header dirty; other IDs
                    // return false and are ignored.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clearing the flags is this binding's only work of its own; executeBindingsOn then runs
        // the header's pending bindings.
        executeBindingsOn(header);
    }
}
