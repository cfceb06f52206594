/*
 * Concrete ControlPanelBinding that maps the views of a layout with a FrameLayout root onto the
 * superclass fields and binds no variables or expressions. The static sViewsWithIds table gives
 * each view id a slot in a 30-entry array filled by mapBindings, and the private constructor casts
 * those slots to the types the superclass constructor takes. mDirtyFlags only records whether a
 * rebind is pending: invalidateAll sets it, hasPendingBindings reports it and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.TextViewPlus;

public class GridLayoutBindingImpl extends ControlPanelBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for them.
        includedLayouts = null;
        // Ids fill slots 1 to 29, and slot 0 is left for the root, which is read back as
        // rootFrame. That is why the array size passed to mapBindings is 30.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.systemStatusButton, 1);
        sViewsWithIds.put(R.id.buttonLayout, 2);
        sViewsWithIds.put(R.id.isSubscribedButton, 3);
        sViewsWithIds.put(R.id.databaseButton, 4);
        sViewsWithIds.put(R.id.alarmButton, 5);
        sViewsWithIds.put(R.id.prodLayout, 6);
        sViewsWithIds.put(R.id.prodAndroid, 7);
        sViewsWithIds.put(R.id.prodCarousel, 8);
        sViewsWithIds.put(R.id.prodBackend, 9);
        sViewsWithIds.put(R.id.actionWithDefaultValueShowDialog, 10);
        sViewsWithIds.put(R.id.viewModelInViewModel, 11);
        sViewsWithIds.put(R.id.topSection, 12);
        sViewsWithIds.put(R.id.systemStatus, 13);
        sViewsWithIds.put(R.id.bottomSection, 14);
        sViewsWithIds.put(R.id.endButtons, 15);
        sViewsWithIds.put(R.id.disarm, 16);
        sViewsWithIds.put(R.id.arm, 17);
        sViewsWithIds.put(R.id.middleSection, 18);
        sViewsWithIds.put(R.id.cancelButtonLayout, 19);
        sViewsWithIds.put(R.id.startButtons, 20);
        sViewsWithIds.put(R.id.logoutButton, 21);
        sViewsWithIds.put(R.id.notificationButton, 22);
        sViewsWithIds.put(R.id.parallaxView, 23);
        sViewsWithIds.put(R.id.scrollToBottom, 24);
        sViewsWithIds.put(R.id.imageButton, 25);
        sViewsWithIds.put(R.id.actions_layout, 26);
        sViewsWithIds.put(R.id.scrollView, 27);
        sViewsWithIds.put(R.id.settingsSlidingDrawer, 28);
        sViewsWithIds.put(R.id.actionListView, 29);
    }
    /**
     * Starts with every bit set, so before the first executeBindings the binding counts as
     * pending. In this class invalidateAll sets it to 0x1 and executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootFrame;

    public GridLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns the views indexed by the table above.
        // The private constructor then casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, includedLayouts, sViewsWithIds));
    }
    private GridLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. Each index must agree with sViewsWithIds:
        // R.id.alarmButton maps to 5, so bindings[5] is the first argument and is cast to
        // LinearLayout. If the layout or the table changes without these casts, the cast throws or
        // hands the wrong view to the superclass.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (ConstraintLayout) bindings[25]
            , (LinearLayout) bindings[26]
            , (ButtonPlus) bindings[29]
            , (TextViewPlus) bindings[22]
            , (ButtonPlus) bindings[20]
            , (TextViewPlus) bindings[4]
            , (ButtonPlus) bindings[17]
            , (ButtonPlus) bindings[16]
            , (FrameLayout) bindings[2]
            , (ButtonPlus) bindings[1]
            , (ConstraintLayout) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (ConstraintLayout) bindings[6]
            , (TextViewPlus) bindings[9]
            , (GridLayout) bindings[12]
            , (ButtonPlus) bindings[21]
            , (ButtonPlus) bindings[13]
            , (ConstraintLayout) bindings[10]
            , (LinearLayout) bindings[3]
            , (AppCompatImageView) bindings[28]
            , (CircleView) bindings[27]
            , (ButtonPlus) bindings[19]
            , (ButtonPlus) bindings[18]
            , (TextViewPlus) bindings[11]
            , (ButtonPlus) bindings[15]
            , (ButtonPlus) bindings[14]
            , (AppCompatImageButton) bindings[24]
            , (ButtonPlus) bindings[23]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        // The root frame's tag is cleared once it has been mapped. setRootTag then ties the
        // inflated root to this binding.
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is changed under the binding's own lock so that hasPendingBindings and
        // executeBindings see a consistent value.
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
        // The layout has no variables, but every id is reported as accepted because variableSet is
        // never set to false.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so a change notification never marks this binding dirty.
        return false;
    }
    @Override
    public void executeBindings() {
        // Resetting the flag is the whole rebind, because no view receives a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
