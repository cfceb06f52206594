/*
 * Concrete binding for a screen with a map view, a text container and two buttons; its
 * executeBindings applies no values, and only a dirty flag is tracked. The public constructor
 * finds the root plus four id-mapped views with mapBindings, and the private one passes them to
 * the superclass by slot and tags the root. invalidateAll sets the flag and requests a rebind,
 * which executeBindings answers by clearing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import is.torratia.canary.R;

public class MapScreenBinding extends MapButtonsBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textual, 1);
        sViewsWithIds.put(R.id.map_view, 2);
        sViewsWithIds.put(R.id.first_button_3, 3);
        sViewsWithIds.put(R.id.second_button_2, 4);
    }

    public long mDirtyFlags = -1;

    public MapScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private MapScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, map_view is put in slot 2, so bindings[2] is cast to MapView here.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[3]
                , (MapView) bindings[2]
                , (AppCompatButton) bindings[4]
                , (LinearLayout) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
