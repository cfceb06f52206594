/*
 * Binds a layout with a radio button, an edit text and an included gray-bar layout, and has no
 * variables of its own. Its dirty flag only marks that a pass is pending. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each also act on the included binding,
 * so parent and child stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import is.torratia.canary.R;

public class RadioFieldBinding extends RadioEditBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The root view (index 0) includes layout_gray_bar, and the binding for that layout fills
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_gray_bar"}, new int[]{1}, new int[]{R.layout.layout_gray_bar});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 take the edit text and the close icon, and the constructor passes them to
        // the parent in reverse order.
        sViewsWithIds.put(R.id.edit_text, 2);
        sViewsWithIds.put(R.id.close_icon, 3);
    }

    public long mDirtyFlags;
    @NonNull
    public final RelativeLayout root;
    @Nullable
    public final EmptyBinding includedBinding;

    public RadioFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RadioFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatRadioButton) bindings[3], (AppCompatEditText) bindings[2]);
        this.mDirtyFlags = -1L;
        this.includedBinding = (EmptyBinding) bindings[1];
        // Registers the included binding as a child of this one. The methods below rely on that
        // link when they forward work to it.
        this.setContainedBinding(this.includedBinding);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // The child is invalidated first, so the rebind requested next covers both bindings.
        this.includedBinding.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending if this binding or its child still has dirty flags, even when this binding's own
        // flags are zero.
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

        // Runs the child's pending bindings as part of this pass, because this binding has none of
        // its own to apply.
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so any LiveData in the child is observed with this binding's
        // lifecycle.
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }
}
