/*
 * Binds a password form layout that embeds one included layout, and forwards lifecycle,
 * invalidation and execution to that included binding. The constructor maps the view tree into
 * eight slots, hands the typed views to the superclass, registers the included binding as a
 * contained child and then marks everything dirty. Change notices from the included binding arrive
 * through onFieldChange with local id 0 and set flag 0x1, while invalidateAll sets 0x2.
 * executeBindings clears the flags and runs the included binding's pending work; it sets no view
 * properties itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.R;

public class PasswordFormBinding extends EditLabelBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: slot 0 is the root, slot 1 the included layout, and slots 2 to 7 the views
        // listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Declares that the view in slot 0 contains one include, built from the
        // password_strength_view layout, whose binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"password_strength_view"},
            new int[] {1},
            new int[] {R.layout.password_strength_view});
        // These views are located by id and written into the slot numbers given here, which the
        // private constructor then reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gesture_layout, 2);
        sViewsWithIds.put(R.id.confirm_password_field, 3);
        sViewsWithIds.put(R.id.fingerprintSwitch, 4);
        sViewsWithIds.put(R.id.fingerprint_layout, 5);
        sViewsWithIds.put(R.id.fingerprint_text, 6);
        sViewsWithIds.put(R.id.header_spinner, 7);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public PasswordFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns the slot array; the count 8
        // matches the slots 0 to 7 used above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PasswordFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, namely the included binding, which reaches
        // onFieldChange as local id 0.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[7]
                , (android.view.View) bindings[4]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[3]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[2]
                , (ToggleBarBinding) bindings[1]
                , (android.widget.RelativeLayout) bindings[5]
                , (androidx.appcompat.widget.SwitchCompat) bindings[6]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag left on the root view for mapping is cleared once the view has been captured.
        this.rootLayout.setTag(null);
        // Registering the included binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.includedToolbar);
        setRootTag(root);
        // Called last, so every field above is set before the first rebind is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: a full rebind covers whatever bits were set
                // before.
                dirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well; otherwise its views would keep stale values
        // after a full refresh.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner as this one.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, which matches
        // executeBindings running that work.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the included binding, counted by the field count of 1 passed to
                // the superclass.
                return onStrengthChanged((ToggleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onStrengthChanged(ToggleBarBinding StrengthView, int fieldId) {
        switch (fieldId) {
            // 0: every property of the included binding changed
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the included binding's pending bindings synchronously within this pass.
        ViewDataBinding.executeBindingsOn(includedToolbar);
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedToolbar
        flag 1 (0x2L): null
        flag mapping end*/
}
