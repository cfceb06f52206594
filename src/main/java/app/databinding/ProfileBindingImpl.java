/*
 * Maps the profile layout into ProfileBinding's typed fields and tracks one included layout,
 * toolbar, through a dirty-flag word. The constructor fills a nine-slot array from the view
 * hierarchy, passes slots 1 to 8 to the base class in order, registers toolbar as a contained
 * binding and invalidates everything. Invalidation, pending checks, the lifecycle owner and
 * rebinding are each passed on to toolbar after this binding's own state is handled, and no
 * variables are accepted.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.BR;
import is.torratia.canary.R;

/**
 * Binds the profile layout for ProfileBinding: each view is found by its id, each included layout by its tag.
 */
public class ProfileBindingImpl extends ProfileBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are nine slots: the root at 0, settings_listrow_avatar_layout included at 2, and
        // seven ids at slot 1 and slots 3 to 8 (1 + 1 + 7 = 9).
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"settings_listrow_avatar_layout"},
            new int[] {2},
            new int[] {R.layout.settings_listrow_avatar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.als_title, 1);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.name_field, 4);
        sViewsWithIds.put(R.id.email_field, 5);
        sViewsWithIds.put(R.id.phone_field, 6);
        sViewsWithIds.put(R.id.address_field, 7);
        sViewsWithIds.put(R.id.zip_field, 8);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, which onFieldChange below accepts as id 0, and slot 2 arrives
        // already typed as the include's CircleLayoutBinding.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (app.databinding.CircleLayoutBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[4]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[5]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[6]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[7]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[8]
            );
        setContainedBinding(this.toolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 belongs to local field 0 and there are no variables, so 0x2 is the
                // full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first, under the lock, and toolbar is asked only
        // when they are clear, outside the lock.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable id is recognised, so this returns false for every call.
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each included binding is a local field; a change anywhere in it marks its bit dirty.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
            synchronized(this) {
                // For the one valid id, 0, this ORs in 1L << 0 = 0x1; any other id, or a change to
                // a specific field, returns false.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No view reads a variable, so a pass only clears the flags and runs the included bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
