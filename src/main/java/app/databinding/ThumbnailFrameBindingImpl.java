/*
 * Binds a FrameLayout root whose nine id'd descendants (frames, an image view, a
 * ThumbnailImageView, an icon, a progress bar and two TextViewPlus views) are passed to
 * ThumbnailBinding. There are no includes, observed fields or variables, so invalidation just sets
 * a flag and executeBindings just clears it. The public constructor maps the view tree into a
 * ten-slot array, and the private one casts each slot, tags the root and schedules the first pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.ThumbnailImageView;

public class ThumbnailFrameBindingImpl extends ThumbnailBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 1 to 9 with the root at slot 0, giving the ten slots passed to
        // mapBindings; for example R.id.progress_2 lands in bindings[8], which becomes the fourth
        // view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame_2, 1);
        sViewsWithIds.put(R.id.subtitle_4, 2);
        sViewsWithIds.put(R.id.thumbnail_frame, 3);
        sViewsWithIds.put(R.id.image_view_3, 4);
        sViewsWithIds.put(R.id.thumbnail_2, 5);
        sViewsWithIds.put(R.id.icon_4, 6);
        sViewsWithIds.put(R.id.badge_frame, 7);
        sViewsWithIds.put(R.id.progress_2, 8);
        sViewsWithIds.put(R.id.label_4, 9);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ThumbnailFrameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ThumbnailFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of order: thumbnail_2 from bindings[5] comes first and frame_2 from
        // bindings[1] sixth; local field count 0 leaves nothing to observe.
        super(bindingComponent, root, 0
            , (ThumbnailImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (TextViewPlus) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (TextViewPlus) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the layout tag from the root once mapping has used it, and setRootTag records
        // this binding on the root for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x1 and asks for a rebind pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True only while a flag is set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No fields are observed, so no change ever asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock and updates no view.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag; bit 0 requests a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
