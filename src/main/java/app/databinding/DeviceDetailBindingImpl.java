/*
 * Binds the device detail screen, a layout with an included gray-bar layout and no variables of
 * its own. mapBindings fills twenty slots from sIncludes and sViewsWithIds. The private
 * constructor passes the views to SnapshotPagerBinding, keeps slot 2 as the included EmptyBinding,
 * and links that binding as a child. The dirty-state methods (invalidateAll, hasPendingBindings,
 * executeBindings) and setLifecycleOwner each act on this binding and then on the child, so the
 * included layout is refreshed and observed together with the parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;

public class DeviceDetailBindingImpl extends SnapshotPagerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size of 20 covers slots 0 through 19: the views found by id plus the include and the
        // view that holds it.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // the gray bar layout is included as binding 2 inside the view at binding 1
        sIncludes.setIncludes(1, 
            new String[] {"layout_gray_bar"},
            new int[] {2},
            new int[] {R.layout.layout_gray_bar});
        // Ids fill slots 3 to 19 in sequence. Slots 0 to 2 are not looked up by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_status, 3);
        sViewsWithIds.put(R.id.layout_status_row, 4);
        sViewsWithIds.put(R.id.layout_status_container, 5);
        sViewsWithIds.put(R.id.text_device_detail_status, 6);
        sViewsWithIds.put(R.id.image_device_detail_status, 7);
        sViewsWithIds.put(R.id.text_device_detail_last_entry, 8);
        sViewsWithIds.put(R.id.button_info, 9);
        sViewsWithIds.put(R.id.button_subheader, 10);
        sViewsWithIds.put(R.id.text_device_name, 11);
        sViewsWithIds.put(R.id.text_alarm_mode, 12);
        sViewsWithIds.put(R.id.info_menu, 13);
        sViewsWithIds.put(R.id.button_bar_container, 14);
        sViewsWithIds.put(R.id.view_settings_text, 15);
        sViewsWithIds.put(R.id.view_pager, 16);
        sViewsWithIds.put(R.id.button_left_page, 17);
        sViewsWithIds.put(R.id.button_right_page, 18);
        sViewsWithIds.put(R.id.log_pager, 19);
    }
    // views
    @Nullable
    public final EmptyBinding mboundView01;

    public DeviceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 20 must match the IncludedLayouts size above and the highest slot (19) plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DeviceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass parameter order, not by slot. For example, slot 17
        // (button_left_page) comes first and slot 19 comes thirteenth. Each cast index must still
        // name a view of the cast type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[18]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (is.torratia.canary.ui.views.TriangleView) bindings[15]
            );
        // Clears tags on two views that the superclass constructor has just stored, after it has
        // assigned its fields.
        this.bottomContainer.setTag(null);
        this.actionBar.setTag(null);
        // Slot 2 holds a binding object, not a View. setContainedBinding registers it with this
        // binding as its parent.
        this.mboundView01 = (EmptyBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        // Comes after the child is linked, so the root refers to a binding that is fully set up.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the child as well makes a full refresh of this screen also refresh the
        // included layout.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding counts as pending here. A caller that waits
        // for this binding to settle therefore also waits for the child.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner, so it observes data over the same
        // span as this binding.
        mboundView01.setLifecycleOwner(lifecycleOwner);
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
        // This binding has no expressions of its own. After its flags are cleared, the only
        // remaining work is to run the included binding's pending bindings.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
