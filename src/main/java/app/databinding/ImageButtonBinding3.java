/*
 * Holds a layout made of an image and a button, with no binding expressions. mapBindings fills a
 * three-slot array: slot 0 is the ConstraintLayout root, and slots 1 and 2 come from their ids.
 * The constructor passes the image and button to ImageButtonBinding2 and marks itself dirty.
 * executeBindings only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;

public class ImageButtonBinding3 extends ImageButtonBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only the image and the button are looked up by id. The root in slot 0 comes from its
        // layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_image, 1);
        sViewsWithIds.put(R.id.button_text, 2);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * -1 means pending until the first executeBindings. invalidateAll later sets 1.
     */
    public long mDirtyFlags = -1;

    public ImageButtonBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageButtonBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so no LiveData or observable slots exist and onFieldChange is
        // never given a valid slot.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatButton) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it to find the root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resets the flags, so hasPendingBindings reports false until invalidateAll runs
            // again.
            this.mDirtyFlags = 0L;
        }
    }
}
