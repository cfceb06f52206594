/*
 * Binds a RelativeLayout holding an image and three buttons, and shows or hides the negative
 * button according to AppUtils.isNegativeButtonEnabled(). The constructor maps the views, passes
 * them to ThreeButtonBinding, tags the root and calls invalidateAll, which sets bit 0 and requests
 * a rebind. The later executeBindings pass reads and clears the flags under the lock, then applies
 * the visibility only when bit 0 was set. The check runs at bind time, so a later change in
 * AppUtils shows up only after another invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import is.torratia.canary.R;
import is.torratia.canary.util.AppUtils;

public class ButtonsBindingImpl extends ThreeButtonBinding  {


    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 have no id entry here; the constructor casts slot 0 to the root and slot 1
        // to a button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.positive_button_5, 3);
        sViewsWithIds.put(R.id.negative_button_4, 4);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: the root, one unlisted button and three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and this button have their tags cleared; the id-mapped views keep theirs.
        this.negativeButton.setTag(null);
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a request made during the pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            if(AppUtils.isNegativeButtonEnabled()) {
                    dirtyFlags |= 0x4L;
            }
            else {
                    dirtyFlags |= 0x2L;
            }
        }
        // Bit 0 comes from invalidateAll. For example, after construction the flags are 0x1, so
        // the negative button becomes VISIBLE when enabled and GONE otherwise; GONE also removes
        // its space from the layout.
        if ((dirtyFlags & 0x1L) != 0) {
            // read AppUtils.isNegativeButtonEnabled() ? View.VISIBLE : View.GONE
            this.negativeButton.setVisibility(AppUtils.isNegativeButtonEnabled() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Every bit starts set until the constructor's invalidateAll narrows it to 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
