/*
 * Concrete binding for a form that puts two labelled text fields, a map view and a linear
 * container under a relative-layout root, with no data-driven updates. The constructor looks up
 * the four views by id in slots 1 to 4 and passes them to its base class in the order fields, map,
 * container. It then keeps the root from slot 0 and calls invalidateAll, and executeBindings only
 * clears the dirty bit.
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

public class MapFormBinding extends MapEditBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textual, 1);
        sViewsWithIds.put(R.id.name_field_2, 2);
        sViewsWithIds.put(R.id.email_field_2, 3);
        sViewsWithIds.put(R.id.map_view, 4);
    }
    @NonNull
    public final RelativeLayout rootLayout;

    public MapFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: the root at 0 and the four ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MapFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from slot order: slots 2, 3, 4 and then 1 are passed.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[2]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[3]
            , (com.google.android.gms.maps.MapView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit is enough, since no variable can make any view dirty.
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
