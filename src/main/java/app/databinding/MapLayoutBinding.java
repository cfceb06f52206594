/*
 * Maps the map screen's views into a MapBinding3: a root RelativeLayout, three LinearLayout
 * containers, a text container, two text views, a divider, a MapView and a ButtonPlus. Nothing is
 * bound from data. The dirty flag exists only so the binding runtime sees a pending pass after
 * construction and a clean state after it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;

public class MapLayoutBinding extends MapBinding3 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.textual, 1);
        // Slot numbers must match the array indexes read in the private constructor; for example,
        // map_view is slot 8 and is cast to MapView there.
        MapLayoutBinding.sViewsWithIds.put(R.id.text_second, 2);
        MapLayoutBinding.sViewsWithIds.put(R.id.text_first, 3);
        MapLayoutBinding.sViewsWithIds.put(R.id.container_third, 4);
        MapLayoutBinding.sViewsWithIds.put(R.id.container_second, 5);
        MapLayoutBinding.sViewsWithIds.put(R.id.container_first, 6);
        MapLayoutBinding.sViewsWithIds.put(R.id.divider_5, 7);
        MapLayoutBinding.sViewsWithIds.put(R.id.map_view, 8);
        MapLayoutBinding.sViewsWithIds.put(R.id.action_button_6, 9);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    public long mDirtyFlags;

    public MapLayoutBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Ten slots: index 0 for the root and 1 to 9 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, MapLayoutBinding.sIncludes, MapLayoutBinding.sViewsWithIds));
    }

    private MapLayoutBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Superclass argument order is not slot order: container_first (slot 6) comes first and
        // textual (slot 1) last, so any edit must keep each cast aligned with its parameter.
        super(bindingComponent, root, 0, (LinearLayout) array[6], (MapView) array[8], (LinearLayout) array[5], (ButtonPlus) array[9], (View) array[7], (AppCompatTextView) array[3], (AppCompatTextView) array[2], (LinearLayout) array[4], (LinearLayout) array[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) array[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate; only the flag is cleared.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the constructor's -1 with flag 1, which marks one pending pass.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts every variable id and ignores the value.
        return true;
    }
}
