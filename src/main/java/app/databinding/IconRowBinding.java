/*
 * Concrete binding for a layout with an icon and an overlay view and no bound expressions.
 * mapBindings locates three views: the icon and the overlay go to ImageOverlayBinding's
 * constructor, and the root is kept as rootLayout. Nothing is observed, so invalidateAll only sets
 * dirtyFlags to 0x1 and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class IconRowBinding extends ImageOverlayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 belongs to the root, so the two id-mapped views take slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_2, 1);
        sViewsWithIds.put(R.id.overlay, 2);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1L;

    public IconRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 covers the root in slot 0 plus the two slots used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IconRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            @Nullable Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (View) bindings[2]);

        this.rootLayout = (RelativeLayout) bindings[0];
        // mapBindings found the root through its tag, and clearing it leaves the tag free once
        // mapping is done.
        this.rootLayout.setTag(null);

        setRootTag(root);

        // Sets 0x1 and schedules the first pass, so hasPendingBindings is true until that pass
        // clears the flags.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
