/*
 * Binds a settings screen whose container includes a gray bar layout that has its own binding.
 * This binding has no expressions of its own, so its work is to keep the nested binding in step.
 * invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each forward to the
 * nested binding as well as handling this one. The constructor maps ten slots, passes eight views
 * to the superclass, keeps the container and the nested binding, and ends with invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class ScrollableSettingsBinding extends RecyclerListBinding3 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: the container in slot 1 holds an include whose binding mapBindings places in
        // slot 2 as a binding object rather than a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_gray_bar"},
            new int[] {2},
            new int[] {R.layout.layout_gray_bar});
        // Slots 3 to 9 are views found by id alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_4, 3);
        sViewsWithIds.put(R.id.left_panel, 4);
        sViewsWithIds.put(R.id.negative_button_3, 5);
        sViewsWithIds.put(R.id.positive_button_3, 6);
        sViewsWithIds.put(R.id.positive_button_4, 7);
        sViewsWithIds.put(R.id.scroll_view_2, 8);
        sViewsWithIds.put(R.id.list_2, 9);
    }

    public long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout containerLayout;
    @Nullable
    public final EmptyBinding grayBarBinding;

    public ScrollableSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ScrollableSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ButtonPlus) bindings[6]
                , (ButtonPlus) bindings[5]
                , (NestedScrollView) bindings[8]
                , (TextViewPlus) bindings[7]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[0]
                , (ProgressBar) bindings[3]
                , (RecyclerView) bindings[9]
        );
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.grayBarBinding = (EmptyBinding) bindings[2];
        // Records this binding as the parent of the nested one, so the nested binding's work is
        // driven from here.
        setContainedBinding(this.grayBarBinding);
        this.rightPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // The nested binding is invalidated too, so a full refresh redraws the gray bar as well.
        grayBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the nested binding has some, even if this binding's own
        // flag is clear.
        if (grayBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work inside this same pass rather than waiting for a
        // pass of its own.
        ViewDataBinding.executeBindingsOn(grayBarBinding);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that any LiveData inside the gray bar is observed with the same lifecycle
        // owner as this screen.
        grayBarBinding.setLifecycleOwner(lifecycleOwner);
    }
}
