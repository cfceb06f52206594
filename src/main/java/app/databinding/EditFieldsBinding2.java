/*
 * Binds the edit fields layout: four labelled text fields and a submit button, found by id, go to
 * the parent constructor, and the root LinearLayout is kept here. With no variables to bind, it
 * only tracks one dirty flag, which is set at construction and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

public class EditFieldsBinding2 extends EditTextFormBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // Maps view ids to their index in the bindings array.
    static {
        viewIdMap.put(R.id.edit_name, 1);
        viewIdMap.put(R.id.phone_number, 2);
        viewIdMap.put(R.id.edit_email, 3);
        viewIdMap.put(R.id.edit_address, 4);
        viewIdMap.put(R.id.submit_location, 5);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;

    public EditFieldsBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Six slots: the root at index 0 and ids at indices 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private EditFieldsBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the parent's parameter order: R.id.edit_address (index 4) comes first
        // and R.id.edit_name (index 1) third. Changing an index in viewIdMap therefore requires
        // changing the matching bindings[...] cast here as well.
        super(bindingComponent, root, 0, (EditTextWithLabel) bindings[4], (EditTextWithLabel) bindings[3], (EditTextWithLabel) bindings[1], (AppCompatButton) bindings[5], (EditTextWithLabel) bindings[2]);

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag below then links the root view to this binding.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts every variable id without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
