/*
 * Concrete binding for a row layout that embeds layout_gray_bar_with_full_margin as an included
 * child binding. mapBindings fills five slots: the root, the included bar, and three views listed
 * by ID, which go to the superclass. There are no variables, so executeBindings only clears its
 * own flag and runs the child's bindings. invalidateAll, hasPendingBindings and setLifecycleOwner
 * likewise pass through to grayBar, which keeps parent and child in step.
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

public class GrayBarBinding extends InfoRowBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 5 matches the slot count. setIncludes records that the view in slot 0 holds the
        // include of layout_gray_bar_with_full_margin, and that its binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_gray_bar_with_full_margin"},
            new int[] {1},
            new int[] {R.layout.layout_gray_bar_with_full_margin});
        sViewsWithIds = new SparseIntArray();
        // The three IDs land in slots 2 to 4; slots 0 and 1 are the root and the include.
        sViewsWithIds.put(R.id.image_arrow, 2);
        sViewsWithIds.put(R.id.caption_2, 3);
        sViewsWithIds.put(R.id.headline, 4);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    public final SingleViewBinding grayBar;
    @NonNull
    public final LinearLayout mboundView0;

    public GrayBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GrayBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // setContainedBinding registers the included binding as a child of this one in
        // ViewDataBinding.
        this.grayBar = (app.databinding.SingleViewBinding) bindings[1];
        setContainedBinding(this.grayBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the row also invalidates the included bar, so a full rebind covers both.
        grayBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bar counts as pending for this row, even when this
        // binding's own flags are clear.
        if (grayBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // No variable is stored; the call reports true for any ID.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner as the row.
        grayBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work in the same pass as the row.
        ViewDataBinding.executeBindingsOn(grayBar);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
