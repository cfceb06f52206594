/*
 * Concrete binding with no bindable variables that maps three views by id and passes them to
 * EditFieldBinding. Construction runs mapBindings, forwards the found views, tags the root and
 * calls invalidateAll, which marks the binding dirty and requests a rebind. executeBindings then
 * only clears the flag.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import is.torratia.canary.R;

public class EditTextBinding extends EditFieldBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id's value is its slot in the array that mapBindings returns. Slot 0 is the root,
        // so the array needs 4 entries for these three views.
        sViewsWithIds.put(R.id.edit_text_label, 1);
        sViewsWithIds.put(R.id.edit_text_view, 2);
        sViewsWithIds.put(R.id.camera_container, 3);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * Starts at -1, with all bits set, but the constructor's invalidateAll replaces it with 1
     * before the constructor returns.
     */
    public long dirtyFlags = -1L;

    public EditTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EditTextBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The slots are passed in the superclass's parameter order, which is 2, then 1, then 3,
        // not slot order.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (android.view.View) bindings[3]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag the root view carried, and setRootTag then records this binding on
        // the root.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Right after construction dirtyFlags is 1, so this returns true until executeBindings
            // sets it to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
            this.dirtyFlags = 0L;
        }
    }
}
