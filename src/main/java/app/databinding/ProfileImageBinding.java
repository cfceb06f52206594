/*
 * Concrete binding for a layout with no binding variables whose RelativeLayout root holds three
 * views found by id. mapBindings fills four slots with slot 0 as the root, and the private
 * constructor passes them to the parent in its order: slot 2, slot 1, the root as
 * nextButtonLayout, then slot 3. invalidateAll sets the single dirty flag and executeBindings
 * clears it without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.RoundedImageView;
import is.torratia.canary.ui.views.TextViewPlus;

public class ProfileImageBinding extends CircleLayoutBinding {
    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.plus_layout, 1);
        viewsWithIds.put(R.id.plus_icon, 2);
        viewsWithIds.put(R.id.profile_image, 3);
    }

    public ProfileImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ProfileImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextViewPlus) bindings[2], (CircleView) bindings[1], (RelativeLayout) bindings[0], (RoundedImageView) bindings[3]);
        // nextButtonLayout is the root, so this clears the tag that mapBindings read before
        // setRootTag stores the binding on it.
        this.nextButtonLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as set without storing it.
        return true;
    }

}
