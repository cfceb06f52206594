/*
 * Concrete binding for the map layout, which has no bound expressions: it only locates views and
 * keeps the dirty-flag bookkeeping that ViewDataBinding expects. The static viewIds table maps
 * each view id to a slot in the array that mapBindings fills, with slot 0 holding the root layout.
 * The private constructor hands those slots to MapBinding. After construction dirtyFlags is 0x1,
 * so hasPendingBindings reports true until executeBindings clears it.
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

public class MapBinding2 extends MapBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.map_view_container, 1);
        viewIds.put(R.id.map_recenter, 2);
        viewIds.put(R.id.map_expand, 3);
        viewIds.put(R.id.map_center_pin, 4);
        viewIds.put(R.id.map_center_pin_target, 5);
        viewIds.put(R.id.map_center_y_target, 6);
        viewIds.put(R.id.map_save, 7);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1L;

    public MapBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 for the root plus the seven ids in viewIds; includes is null
        // because no other binding is nested.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }
    private MapBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (com.google.android.gms.maps.MapView) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The layout's binding tag is cleared once the root view is captured, and setRootTag then
        // marks the root as belonging to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 in dirtyFlags with 0x1 and schedules the first pass.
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
        // Nothing is stored, and every variable id is reported as set.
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
