/*
 * Exposes the views of a form layout (a root LinearLayout, two EditTextWithLabel fields, image
 * views and containers) through the superclass fields without binding any data. Construction maps
 * seven slots, casts six of them into the superclass and keeps slot 0 as mboundView0. The dirty
 * bit set by invalidateAll is simply cleared by executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EditLabelFormBinding extends LoginFormBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Six ids take slots 1 to 6; slot 0 is the root, so mapBindings is asked for 7 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(is.torratia.canary.R.id.rootLayout, 1);
        sViewsWithIds.put(is.torratia.canary.R.id.view2, 2);
        sViewsWithIds.put(is.torratia.canary.R.id.picture, 3);
        sViewsWithIds.put(is.torratia.canary.R.id.divider, 4);
        sViewsWithIds.put(is.torratia.canary.R.id.backPicture, 5);
        sViewsWithIds.put(is.torratia.canary.R.id.back, 6);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public EditLabelFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EditLabelFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order. Slots 6 and 5 are ImageViews, 1
        // and 2 are EditTextWithLabel views, 4 is a LinearLayout and 3 is a RelativeLayout; a
        // mismatch throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // No observables are registered, so no field change can ever mark this binding dirty.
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
