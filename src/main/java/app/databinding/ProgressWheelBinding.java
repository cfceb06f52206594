package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Progress panel binding with nine views found by id and no variables or observed fields. A rebind
 * only clears the dirty flag.
 */
@SuppressWarnings("unchecked")
public class ProgressWheelBinding extends ProgressPanelBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;
    static {
        // Each id maps to its slot in the array mapBindings returns. Slot 0 is the root, so the
        // array size is 10.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131363705, 1);
        viewIdMap.put(2131363727, 2);
        viewIdMap.put(2131363706, 3);
        viewIdMap.put(2131363703, 4);
        viewIdMap.put(2131363728, 5);
        viewIdMap.put(2131362425, 6);
        viewIdMap.put(2131362424, 7);
        viewIdMap.put(2131362431, 8);
        viewIdMap.put(2131362432, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ProgressWheelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }
    private ProgressWheelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order; for example,
        // slot 7 comes first and slot 1 sixth.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[9]
            , (is.torratia.canary.ui.views.ProgressWheel) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after rootLayout and the root tag are set. It marks the binding dirty and schedules
        // the first bind.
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
