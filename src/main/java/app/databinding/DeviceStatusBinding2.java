/*
 * Exposes the views of a layout rooted in a ScrollView through the superclass fields; no data is
 * bound to them. mapBindings gathers fifteen slots, and the private constructor casts them into
 * the superclass in that class's argument order. invalidateAll then sets the single dirty bit,
 * which executeBindings clears when it runs, and hasPendingBindings reports that bit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DeviceStatusBinding2 extends BatteryCardBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fourteen ids take slots 1 to 14; slot 0 is the root ScrollView, which gives the 15 slots
        // requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(is.torratia.canary.R.id.root_container, 1);
        sViewsWithIds.put(is.torratia.canary.R.id.leftLayout, 2);
        sViewsWithIds.put(is.torratia.canary.R.id.rightLayout, 3);
        sViewsWithIds.put(is.torratia.canary.R.id.warningCount, 4);
        sViewsWithIds.put(is.torratia.canary.R.id.leftIndicator, 5);
        sViewsWithIds.put(is.torratia.canary.R.id.leftIndicatorIcon, 6);
        sViewsWithIds.put(is.torratia.canary.R.id.btnArmDisarm, 7);
        sViewsWithIds.put(is.torratia.canary.R.id.lock, 8);
        sViewsWithIds.put(is.torratia.canary.R.id.progress, 9);
        sViewsWithIds.put(is.torratia.canary.R.id.btnTest, 10);
        sViewsWithIds.put(is.torratia.canary.R.id.btnTestLabel, 11);
        sViewsWithIds.put(is.torratia.canary.R.id.mode, 12);
        sViewsWithIds.put(is.torratia.canary.R.id.rightIndicator, 13);
        sViewsWithIds.put(is.torratia.canary.R.id.rightIndicatorIcon, 14);
    }
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public DeviceStatusBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DeviceStatusBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slot 10 goes first
        // and slot 1 near the end. A wrong index or cast surfaces here as a ClassCastException.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[10]
            , (is.torratia.canary.ui.views.CircleView) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[8]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[11]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[3]
            , (is.torratia.canary.ui.views.BatteryIndicator) bindings[14]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
            , (is.torratia.canary.ui.views.CircleView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        // Slot 0 is the root ScrollView, kept as mboundView0; its tag is cleared before setRootTag
        // ties the root to this binding.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with the single 0x1 bit; field initializers run
        // before this constructor body, so this value wins.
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
            // Only this binding's own flag matters; there are no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing anything; no variable feeds these views.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so a pass only clears the flag; hasPendingBindings then
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
