/*
 * Binds a list screen with two lists, a primary button and an included gray bar, taking one
 * variable, an enabled flag, through setEnabled. executeBindings itself only clears the flags and
 * rebinds the included SingleViewBinding. Invalidation, pending checks and the lifecycle owner are
 * forwarded to that bar as well, so it stays in step with this screen.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class ToggleListBinding extends ListDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 6 slots: root at 0, the container at 1 holding the include whose binding is slot 2, then
        // list2, list and the primary button at 3 to 5 from their ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1
            , new String[] {"layout_gray_bar_with_full_margin"}
            , new int[] {2}
            , new int[] {R.layout.layout_gray_bar_with_full_margin});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list2, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.primary_button, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @Nullable
    public final SingleViewBinding grayBar;

    public ToggleListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToggleListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields; the superclass gets the container, the list2 text view, the list
        // view and the button.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ListView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            );
        // Clears the tags mapBindings matched on for the container and the root.
        this.container.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.grayBar = (SingleViewBinding) bindings[2];
        setContainedBinding(this.grayBar);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-invalidate bit and then invalidates the bar, whose dirty state is
                // separate.
                mDirtyFlags = 0x2L;
        }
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
        if (grayBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 26 carries the enabled flag; the Boolean is unboxed when passed to setEnabled, so a null
     * value throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean _flag = false ;
        if (26 == variableId) {
            setEnabled((java.lang.Boolean) variable);
            _flag = true;
        }
        else {
            _flag = false;
        }
        return _flag;
    }

    /**
     * Only stores the value; it sets no dirty bit and requests no rebind.
     */
    @Override
    public void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        grayBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are registered, so there is no field change to handle.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags and rebinds the bar; this layout writes nothing of its own.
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
