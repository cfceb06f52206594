/*
 * Connects the avatar layout's views to AvatarBinding's fields and tracks whether a rebind is
 * pending. At construction, mapBindings walks the root and fills a 13-slot array: slot 0 holds the
 * root and slots 1 to 12 come from the id table. The private constructor casts each slot to its
 * field type. Setting the thumbnail variable or calling invalidateAll sets a dirty bit and
 * requests a rebind, and executeBindings clears the bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.BR;
import is.torratia.canary.R;

/**
 * Binds the avatar layout for AvatarBinding: each view is found by its id.
 */
public class AvatarBindingImpl extends AvatarBinding {

    /**
     * This layout includes no other layouts, so there is no include table.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, which
     * has no entry here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_view, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.subtitle_text, 4);
        sViewsWithIds.put(R.id.time_text, 5);
        sViewsWithIds.put(R.id.count_text, 6);
        sViewsWithIds.put(R.id.ring, 7);
        sViewsWithIds.put(R.id.photo, 8);
        sViewsWithIds.put(R.id.photo_frame, 9);
        sViewsWithIds.put(R.id.overlay_frame, 10);
        sViewsWithIds.put(R.id.outer_ring, 11);
        sViewsWithIds.put(R.id.footer_view, 12);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * 13 is one more than the highest slot in sViewsWithIds, so every mapped view has a place in
     * the array.
     */
    public AvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the order of AvatarBinding's constructor parameters; a view of the
     * wrong type fails here with ClassCastException.
     */
    private AvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[3]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[4]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[5]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[6]
            , (is.torratia.canary.ui.views.CircleView) bindings[7]
            , (is.torratia.canary.ui.views.RoundedImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (is.torratia.canary.ui.views.CircleView) bindings[11]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root view to this binding, after the root's own tag has been
        // cleared.
        setRootTag(root);
        // Marks the binding dirty so the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.thumbnail == variableId) {
            setThumbnail((app.api.models.Entry) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setThumbnail(@Nullable app.api.models.Entry thumbnail) {
        this.thumbnail = thumbnail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.thumbnail);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view reads a variable, so a pass only clears the flags and runs the included bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
