/*
 * Binds a ConstraintLayout-rooted layout to the TitleIconBinding base. The layout holds a title
 * text, an image button and an included layout_gray_bar. The included layout gets its own
 * EmptyBinding, which this binding owns: invalidation, the pending-bindings check, the lifecycle
 * owner and each binding pass are forwarded to it. Without variables, this binding's own flag only
 * records a pending first pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import is.torratia.canary.R;

@SuppressWarnings("unchecked")
public class GrayBarConstraintBinding extends TitleIconBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;
    static {
        // The root in slot 0 contains one include of layout_gray_bar, whose binding goes in slot
        // 1. The ids title_text_13 and secondary_button_4 take slots 2 and 3, giving 4 slots in
        // all.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, 
            new String[] {"layout_gray_bar"},
            new int[] {1},
            new int[] {R.layout.layout_gray_bar});
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.title_text_13, 2);
        viewIdMap.put(R.id.secondary_button_4, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.Nullable
    public final EmptyBinding grayBar;

    public GrayBarConstraintBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private GrayBarConstraintBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.grayBar = (EmptyBinding) bindings[1];
        // Makes this binding the container of grayBar, so a rebind the child requests is routed
        // through this binding.
        setContainedBinding(this.grayBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Even when nothing is dirty here, a pending change in the included bar keeps the whole
        // binding pending.
        if (grayBar.hasPendingBindings()) {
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
        grayBar.setLifecycleOwner(lifecycleOwner);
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
        // Runs the child's pending bindings in the same pass, after this binding's flags are
        // cleared.
        executeBindingsOn(grayBar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
