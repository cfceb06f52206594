/*
 * Concrete ViewPagerBinding that maps four views by id, among them a ViewPager2 and a
 * RelativeLayout container, and has no bindable variables. The constructor runs mapBindings,
 * forwards the views to the superclass, tags the root and calls invalidateAll. invalidateAll sets
 * the dirty flag to 1 and requests a rebind, and executeBindings only resets the flag to 0.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import is.torratia.canary.R;

public class ViewPagerBindingImpl extends ViewPagerBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the view's slot in the mapped array. Slot 0 is the RelativeLayout root,
        // hence 5 entries for four ids.
        sViewsWithIds.put(R.id.pager_2, 1);
        sViewsWithIds.put(R.id.title_5, 2);
        sViewsWithIds.put(R.id.container_10, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
    }

    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public long dirtyFlags = -1L;

    public ViewPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Slots are passed in the superclass's parameter order: 2, 1, 4, 3. The progress_bar view
        // in slot 4 is typed only as View.
        super(bindingComponent, root, 0
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
                , (androidx.viewpager2.widget.ViewPager2) bindings[1]
                , (android.view.View) bindings[4]
                , (android.widget.RelativeLayout) bindings[3]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // After construction the flag is 1, so this reports true until executeBindings runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
