/*
 * Concrete binding for a layout with a LinearLayout root and five views found by id, with no
 * variables or observed fields. mapBindings fills six slots; the constructor hands slots 1 to 5 to
 * ButtonBarBinding3 and keeps slot 0 as the root. invalidateAll then sets the single dirty bit and
 * requests a rebind. executeBindings only clears that bit, after which hasPendingBindings returns
 * false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

public class MaterialButtonLayoutBinding extends ButtonBarBinding3  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5; slot 0 is the root, giving the six slots used in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.modal_icon_badge, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.placeholder_2, 3);
        sViewsWithIds.put(R.id.material_button, 4);
        sViewsWithIds.put(R.id.button_6, 5);
    }
    /**
     * Stays -1 only until the constructor's invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;

    public MaterialButtonLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MaterialButtonLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot numbers, not order: slot 4 (the MaterialButton) comes first, then 5,
        // 1, 3 and 2. Renumbering a slot above needs the matching cast changed here.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.Button) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough since there is nothing else to track.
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
        // With zero observed fields there is nothing to report, so every change is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
}
