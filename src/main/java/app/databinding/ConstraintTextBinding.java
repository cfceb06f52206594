/*
 * Concrete binding for a layout whose root is a ConstraintLayout. The constructor walks the root
 * once through mapBindings, collects six views into an array, passes five of them to the
 * DialogActionBinding constructor and keeps the root itself. No variables or observable fields are
 * handled, so the dirty flag is the only state. invalidateAll sets the flag and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class ConstraintTextBinding extends DialogActionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // size given to mapBindings is the highest slot plus one: here 5 + 1 = 6.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.middle_text, 1);
        viewIds.put(R.id.app_compat_image_view, 2);
        viewIds.put(R.id.linear_layout, 3);
        viewIds.put(R.id.ok_button, 4);
        viewIds.put(R.id.title_text_17, 5);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public ConstraintTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    private ConstraintTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order of the parent constructor, not the slot numbers.
        // For example, slot 2, the image view, is passed last.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on the root, so a later lookup of the binding for the same view
        // returns this instance.
        setRootTag(root);

        invalidateAll();
    }

    /**
     * Starts as -1, with every bit set, until invalidateAll in the constructor replaces it with
     * the single bit 0x1.
     */
    public long dirtyFlags = -1l;

    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x1l;
        }

        requestRebind();
    }


    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0x0l) {
                return true;
            }
        }

        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }



    /**
     * Only clears the flag under the lock, because no bound expression writes to any view.
     */
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
