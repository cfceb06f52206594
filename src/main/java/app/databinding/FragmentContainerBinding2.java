/*
 * Binds a RelativeLayout root that holds a fragment container, two frame layouts and an included
 * header, which it handles as a ConfirmDialogBinding. The constructor maps 5 views, registers the
 * header as a contained binding and calls invalidateAll. Rebind state is kept in two flag bits:
 * 0x1 marks a change reported by the header and 0x2 marks a full invalidation. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each pass the call on to the header,
 * so the outer binding and the included one stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.R;

public class FragmentContainerBinding2 extends FragmentContainerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // Sizes the include table for 5 bindings; setIncludes(0, ...) says that the view in slot 0
        // includes layout_header, which becomes slot 1.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {1},
            new int[] {R.layout.layout_header});
        // The ids fill the remaining slots: container_frame_layout goes to 2,
        // level_3_top_frame_layout to 3 and footer_fragment_container to 4.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.container_frame_layout, 2);
        viewsWithIds.put(R.id.level_3_top_frame_layout, 3);
        viewsWithIds.put(R.id.footer_fragment_container, 4);
    }
    public long mDirtyFlags = -1L;

    public FragmentContainerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private FragmentContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for the header, which setContainedBinding below
        // watches as local field 0.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[3]
            , (ConfirmDialogBinding) bindings[1]
            , (FrameLayout) bindings[4]
            , (FragmentContainerView) bindings[2]
            , (RelativeLayout) bindings[0]
        );
        // Without this call, header changes would not reach onFieldChange, and the outer binding
        // would not rebind when the header does.
        setContainedBinding(this.header);
        this.footer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 with 0x2, so a full invalidate replaces a header-only
                // change; the header is then invalidated too.
                mDirtyFlags = 0x2L;
        }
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
        // Also reports true when only the header has work left, even when this binding's own flags
        // are 0.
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
        // The header gets the same owner, so it observes lifecycle-aware data on the same schedule
        // as this binding.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the header registered in the constructor; any other id returns
                // false, meaning no rebind.
                return onChangeHeader((ConfirmDialogBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(ConfirmDialogBinding Header, int fieldId) {
        // field id 0 stands for a change of all fields
        if (fieldId == 0) {
            synchronized(this) {
                    // Only a whole-object change (fieldId 0) marks bit 0x1; for example, flags at
                    // 0 become 0x1 and the method returns true, which requests a rebind.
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
        // Clears the flags first, then runs the header's pending bindings, so the included layout
        // is refreshed in the same pass.
        ViewDataBinding.executeBindingsOn(header);
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
