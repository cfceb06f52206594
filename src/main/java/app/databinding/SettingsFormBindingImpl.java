/*
 * Concrete LabelledEditBinding for a layout with a LinearLayout root that contains an included
 * avatar layout, whose binding is kept as header. The static tables tell mapBindings where the
 * include sits and which slots hold the label and edit field. Invalidation, pending checks,
 * lifecycle owner and execution are passed on to header, so the parent and the included binding
 * stay in step. mDirtyFlags uses 0x2 for invalidate-all and 0x1 for a change reported by the
 * included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

public class SettingsFormBindingImpl extends LabelledEditBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized 5 to match the 5 binding slots. setIncludes(1, ...) says the view in slot 1 (the
        // container) holds an include tagged settings_listrow_avatar_layout, and that its binding
        // goes into slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(1, 
            new String[] {"settings_listrow_avatar_layout"},
            new int[] {2},
            new int[] { R.layout.settings_listrow_avatar_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 come from view ids, and slot 0 is the root.
        sViewsWithIds.put(R.id.labelText, 3);
        sViewsWithIds.put(R.id.editField, 4);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public SettingsFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }
    private SettingsFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observable slot 0, which onFieldChange routes to the
        // included binding. bindings[2] is the included binding object, not a view.
        super(bindingComponent, root, 1
            , (CircleLayoutBinding) bindings[2]
            , (LinearLayout) bindings[1]
            , (EditTextWithLabel) bindings[4]
            , (AppCompatTextView) bindings[3]
            );
        // Links header as a contained binding of this one.
        setContainedBinding(this.header);
        this.container.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit, replacing any pending 0x1.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so both rebind.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending also when only the included binding has work, even if this one is clean.
        if (header.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding uses the same lifecycle as this one.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding, and any other id is ignored.
                return onChangeIncludedViewModel((CircleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedViewModel(CircleLayoutBinding IncludedViewModel, int fieldId) {
        // Only field id 0 sets 0x1 and returns true. Other ids leave the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared without being read, since no view here takes a bound value. The
        // pass then runs the included binding's pending work.
        executeBindingsOn(header);
    }
}
