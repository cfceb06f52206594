/*
 * Binds a row whose root RelativeLayout holds an included gray bar layout, an edit text and a
 * second control, with no variables and nothing observed. The included layout's binding is kept as
 * mboundView1. Each lifecycle, invalidation and bind call is passed on to it after this binding's
 * own step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import is.torratia.canary.R;

public class RadioRowBinding3 extends RadioEditBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the root, 1 the gray bar binding included directly in the
        // root, 2 edit_text and 3 close_icon.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"layout_gray_bar"},
            new int[] {1},
            new int[] {R.layout.layout_gray_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_text, 2);
        sViewsWithIds.put(R.id.close_icon, 3);
    }
    @NonNull
    public final RelativeLayout mContainer;
    @Nullable
    public final EmptyBinding mboundView1;

    public RadioRowBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RadioRowBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (AppCompatRadioButton) bindings[3]
            , (AppCompatEditText) bindings[2]
            );
        this.mboundView1 = (EmptyBinding) bindings[1];
        // Marks the included binding as a child, so it is treated as part of this one.
        setContainedBinding(this.mboundView1);
        this.mContainer = (RelativeLayout) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 only signals that a bind is pending, since executeBindings has no expression
                // of its own to apply.
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the gray bar makes the whole row report pending.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable id is reported as set and nothing is stored.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included layout observe LiveData under the same
        // lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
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
        // Runs any pending bindings of the included layout right away.
        ViewDataBinding.executeBindingsOn(mboundView1);
    }
    // dirty flags of the pending bindings
    public long mDirtyFlags = 0xffffffffffffffffL;
}
