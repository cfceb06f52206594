/*
 * Binds the list layout, whose root RelativeLayout and a ListView found by id are its only views;
 * it holds no variables or expressions. The constructor hands the ListView to ListBinding3 and
 * schedules one binding pass, which only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class ListLayoutBinding extends ListBinding3 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.list_view_3, 1);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    public long mDirtyFlags;

    public ListLayoutBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two slots: 0 is the root and 1 is the ListView with id list_view_3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, ListLayoutBinding.sIncludes, ListLayoutBinding.sViewsWithIds));
    }

    /**
     * The -1 set in the body is replaced by invalidateAll, which leaves flag 1 until the first
     * pass.
     */
    private ListLayoutBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0, (ListView) array[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) array[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate; clearing the flag is what makes hasPendingBindings turn false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for every variable id and value without storing anything, so a caller is
        // never told that a variable is unknown.
        return true;
    }
}
