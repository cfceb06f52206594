/*
 * Binds a zoomable preview layout, with a texture view, two constraint layouts and a background
 * image, and has no variables. Its dirty flag only records that a pass is pending. invalidateAll
 * sets it and schedules a rebind, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ZoomTextureView;

public class ZoomPreviewBinding extends ZoomPreviewBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are mapped by id, and slot 0 is the root, which is passed to the parent
        // alongside them.
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.video_texture, 2);
        sViewsWithIds.put(R.id.background_image, 3);
    }

    public long mDirtyFlags;

    public ZoomPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ZoomPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes slots 2, 1, 0 and 3, in that order. Reordering the map entries requires
        // matching changes here.
        super(bindingComponent, root, 0, (ZoomTextureView) bindings[2], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.bottomLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // With no variables, every id is reported as set and the value is ignored.
        return variableSet;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 marks a single pending pass, and executeBindings resets it to 0.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
