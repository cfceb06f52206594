/*
 * Binds a layout holding two labelled edit fields and a divider under a linear root, and has no
 * variables to bind. The constructor gets a four-slot view array from mapBindings, passes slots 1
 * to 3 to the parent and keeps slot 0 as the root. The dirty-flag methods only record that a
 * rebind is pending and clear it, because executeBindings has no expressions to apply.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.R;

public class EditLabelBinding extends EditTextsBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to the slot that mapBindings fills for it, and slot 0 is kept for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etFirst, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.etSecond, 3);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public EditLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EditLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's argument order is not the slot order: slot 3 comes first, then 1, then 2.
        // Any change to the map entries must be matched here.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[3]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[1]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view only after every field is assigned.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once before the
        // views first draw.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // With no variables, the id and value are ignored and true is still returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
