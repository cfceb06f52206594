/*
 * Concrete binding for a RelativeLayout that includes layout_header and holds an icon view and a
 * button container. Its dirty state spans two bindings: invalidateAll, hasPendingBindings,
 * executeBindings and setLifecycleOwner each act on this binding and then on the included header.
 * Changes the header reports arrive through onFieldChange as local field 0 and set a flag here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import is.torratia.canary.R;
import is.torratia.canary.BR;

public class RelativeHeaderBinding extends ImageRowBinding2 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;

    static {
        // Sized for four binding slots. The include tagged layout_header under the root (slot 0)
        // goes into slot 1 and is inflated from R.layout.layout_header.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0,
                new String[]{"layout_header"},
                new int[]{1},
                new int[]{R.layout.layout_header});
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.icon_view, 2);
        viewIdMap.put(R.id.button_container, 3);
    }

    // views
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootLayout;

    public long dirtyFlags = -1;

    public RelativeHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private RelativeHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the header, which onFieldChange receives as id
        // 0.
        super(bindingComponent, root, 1
                , (app.databinding.ConfirmDialogBinding) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
        );
        // Nests the header under this binding, so rebinds it requests go through this binding
        // instead of running on their own.
        setContainedBinding(this.header);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation and 0x1 a header change; executeBindings clears
            // both.
            dirtyFlags = 0x2L;
        }
        // The header is invalidated as well, because its pending state counts as part of this
        // binding's.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This check is reached only when this binding's own flags are clear, so pending work in
        // the header alone still counts.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((app.databinding.ConfirmDialogBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the header's pending bindings after this binding's own flags are cleared.
        executeBindingsOn(header);
    }

    // Marks this binding dirty when the included header reports a change to all its fields.
    private boolean onHeaderChanged(app.databinding.ConfirmDialogBinding Header, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) from the header sets bit 0x1 and returns true
            // to request a rebind. For example, a change reported for any single field id returns
            // false and leaves dirtyFlags unchanged.
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so any LiveData it binds is observed on the same
        // lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }
}
