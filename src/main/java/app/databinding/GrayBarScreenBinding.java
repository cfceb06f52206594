/*
 * Binds a screen with a list, a primary button and an included gray bar layout, and has no
 * variables or observed data of its own. Its work is keeping the included SingleViewBinding in
 * step: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to
 * the gray bar, so rebinding this screen also rebinds the bar.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class GrayBarScreenBinding extends RecyclerButtonBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 5 slots: the include sits inside the view at index 1 and its binding lands in slot 2,
        // while the list and the button fill slots 3 and 4 from their ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1
            , new String[] {"layout_gray_bar_with_full_margin"}
            , new int[] {2}
            , new int[] {R.layout.layout_gray_bar_with_full_margin});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.primary_button, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @Nullable
    public final SingleViewBinding grayBar;

    public GrayBarScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GrayBarScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            );
        this.container.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.grayBar = (SingleViewBinding) bindings[2];
        // Registers the gray bar as a child binding so that its rebinds are handled through this
        // binding.
        setContainedBinding(this.grayBar);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The bar keeps its own dirty state, so it is invalidated separately.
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
        // A pending change in the bar alone counts as pending for the whole screen.
        if (grayBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing; executeBindings reads no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the bar's LiveData observers follow the same lifecycle.
        grayBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing of its own to write; clears the flags and runs the bar's bindings.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(grayBar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
