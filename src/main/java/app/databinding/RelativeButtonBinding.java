/*
 * Concrete binding for a RelativeLayout with a single button. Its constructor collects the root
 * and button_one in one mapBindings pass, gives the button to the parent binding, tags the root
 * and schedules a first rebind. It has no variables or observed fields, so that rebind only resets
 * dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import is.torratia.canary.R;

public class RelativeButtonBinding extends OneButtonBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // The button gets slot 1 because slot 0 holds the root. The array length of 2 given to
        // mapBindings covers both.
        viewIdMap.put(R.id.button_one, 1);
    }

    // views
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootLayout3;

    /**
     * All bits are set until invalidateAll in the constructor sets the value to 0x1.
     */
    public long dirtyFlags = -1;

    public RelativeButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    private RelativeButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[1]
        );
        this.rootLayout3 = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
        // No observable objects are registered, since the local field count passed up is 0, so no
        // field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
