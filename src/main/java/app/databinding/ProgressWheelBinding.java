/*
 * Binds a LinearLayout-rooted panel to the ProgressPanelBinding base. The panel holds content and
 * footer holders, a divider, an error bubble, a ProgressWheel, a dismiss area, an image and a
 * title. All nine inner views are found by id in one walk of the hierarchy in the constructor.
 * With no variables or observed fields, the dirty flag only tracks the first pass, which
 * invalidateAll schedules and executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

@SuppressWarnings("unchecked")
public class ProgressWheelBinding extends ProgressPanelBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;
    static {
        // Each id takes a fixed slot from 1 to 9 and the root takes slot 0, so mapBindings is
        // asked for 10. Changing a slot number here means changing the matching index in the super
        // call.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.layout_content_holder, 1);
        viewIdMap.put(R.id.divider_6, 2);
        viewIdMap.put(R.id.camera_error_bubble, 3);
        viewIdMap.put(R.id.loading_progress, 4);
        viewIdMap.put(R.id.layout_footer_holder, 5);
        viewIdMap.put(R.id.content_layout, 6);
        viewIdMap.put(R.id.dismiss_area, 7);
        viewIdMap.put(R.id.face, 8);
        viewIdMap.put(R.id.title_4, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ProgressWheelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }
    private ProgressWheelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the slots in its own parameter order, not in slot order: 7, 6, 8, 9,
        // 4, 1, 3, 2, 5.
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the binding pass instead of running it inline.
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
