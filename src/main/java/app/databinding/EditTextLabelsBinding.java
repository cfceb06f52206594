/*
 * Concrete binding for a LinearLayout of six labelled text fields. The constructor finds them by
 * id in one mapBindings pass, passes them to the parent binding and requests a first rebind. With
 * no variables and no observed fields, executeBindings only clears the dirty flag and writes to no
 * view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import is.torratia.canary.R;

public class EditTextLabelsBinding extends FormFieldsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // Each id gets its own slot from 1 to 6. Slot 0 is the tagged root, which is why
        // mapBindings is asked for an array of 7.
        viewIdMap.put(R.id.username_text, 1);
        viewIdMap.put(R.id.password_text, 2);
        viewIdMap.put(R.id.first_name_text, 3);
        viewIdMap.put(R.id.email_text, 4);
        viewIdMap.put(R.id.property_name_text, 5);
        viewIdMap.put(R.id.nickname_text, 6);
    }

    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;

    public long dirtyFlags = -1;

    public EditTextLabelsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    private EditTextLabelsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. Slot 5
        // (property_name_text) goes first, then 6, 4, 3, 1 and finally 2 (password_text).
        // Reordering either list would pass a view to the wrong parameter without any error, since
        // all six share one type.
        super(bindingComponent, root, 0
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[5]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[6]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[4]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[3]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[1]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit used. hasPendingBindings reports true until executeBindings
            // resets it to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
