/*
 * Binds a vertical group of three labeled edit fields to EditFieldsBinding, with no variables.
 * mapBindings fills a four-slot array from three view ids. The private constructor passes slots 1
 * to 3 to the superclass, keeps slot 0 as the root LinearLayout, and calls invalidateAll. After
 * that, executeBindings only resets mDirtyFlags, because no expressions are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;

public class EditTextGroupBindingImpl extends EditFieldsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow the ids in this order: name, zip, description. Slot 0 is the root.
        sViewsWithIds.put(R.id.edit_name_field, 1);
        sViewsWithIds.put(R.id.edit_zip_field, 2);
        sViewsWithIds.put(R.id.edit_description_field, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public EditTextGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 is the highest slot (3) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EditTextGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the slots in the order 1, 3, 2, so description comes before zip
        // in its parameters. Keep each cast index paired with the field it is meant to fill.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[1]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[3]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0. That is enough to make hasPendingBindings true until the next
                // executeBindings.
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
            // No expressions are bound, so clearing the flag is the entire binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
