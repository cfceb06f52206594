/*
 * Concrete binding for a RelativeLayout row made of an icon, a text and a button. The constructor
 * gathers the views with mapBindings into an array of four and passes slots 1 to 3 to the
 * ButtonRowBinding constructor. Slot 0, the root, is kept in its own field. The dirty flag is the
 * only state. invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class RelativeItemBinding extends ButtonRowBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // Slot numbers here follow the same order as the parent constructor's parameters, and slot
        // 0 is reserved for the root.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.row_icon, 1);
        viewIds.put(R.id.row_text, 2);
        viewIds.put(R.id.ok_button, 3);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    public RelativeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private RelativeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (TextViewPlus) bindings[2]
                , (ButtonPlus) bindings[3]
        );

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Links the root view to this binding so a later lookup on that view returns it.
        setRootTag(root);

        invalidateAll();
    }

    /**
     * Replaced by 0x1 as soon as the constructor calls invalidateAll.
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
     * Clears the pending state under the lock. No view property is bound, so there is nothing else
     * to apply.
     */
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
