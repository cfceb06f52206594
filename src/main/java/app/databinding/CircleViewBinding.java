/*
 * Binds the circle_view layout, a LinearLayout root holding a dot view and a CircleView, to the
 * CircleItemBinding base, finding each view once in the constructor. The layout has no binding
 * variables or observed fields. The dirty flag therefore only records whether a first binding pass
 * is still pending. The constructor's invalidateAll sets that flag and schedules a rebind, and
 * executeBindings clears it, so hasPendingBindings turns false after that pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

@SuppressWarnings("unchecked")
public class CircleViewBinding extends CircleItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array: dot goes to 1 and circle_view to 2,
     * with slot 0 for the root, so mapBindings is asked for 3 slots.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.dot, 1);
        viewIdMap.put(R.id.circle_view, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public CircleViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private CircleViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.CircleView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find the root, once the reference is
        // held.
        this.rootLayout.setTag(null);
        // Registers this binding on the root view, so a later lookup of the root's binding returns
        // this instance.
        setRootTag(root);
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
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
