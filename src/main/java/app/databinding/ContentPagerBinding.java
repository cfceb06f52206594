/*
 * Holds direct references to the views of a pager layout and tracks one dirty bit; nothing is
 * bound to those views, so a rebind only clears that bit. The public constructor has mapBindings
 * collect ten slots from the root view. The private constructor casts those slots into the
 * superclass fields and then calls invalidateAll, which schedules the first, empty pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContentPagerBinding extends PagerLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root
        // layout, so these ids take slots 1 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(is.torratia.canary.R.id.scrollHandle, 1);
        sViewsWithIds.put(is.torratia.canary.R.id.anchor, 2);
        sViewsWithIds.put(is.torratia.canary.R.id.viewpager, 3);
        sViewsWithIds.put(is.torratia.canary.R.id.evidence_checkbox_layout, 4);
        sViewsWithIds.put(is.torratia.canary.R.id.add_note_container, 5);
        sViewsWithIds.put(is.torratia.canary.R.id.add_note_icon, 6);
        sViewsWithIds.put(is.torratia.canary.R.id.make_note, 7);
        sViewsWithIds.put(is.torratia.canary.R.id.evidence_check, 8);
        sViewsWithIds.put(is.torratia.canary.R.id.evidence_check_title, 9);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ContentPagerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root plus the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ContentPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, since nothing here is observed. Views are
        // passed in the superclass's parameter order, so each index must hold a view of the cast
        // type or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[6]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[7]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for all bindings and replaces the all-ones starting value;
                // requestRebind then schedules executeBindings.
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
            // Accepts every variable id and ignores the value, since nothing here reads a
            // variable.
            return variableSet;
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
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
