/*
 * Binds a nullable Device's name, type name and small icon resource into an icon-and-label layout.
 * setItem (variable id 9) sets bit 0x1 of mDirtyFlags and invalidateAll sets bit 0x2.
 * executeBindings copies and clears those bits under the lock; if either is set, it writes the
 * label text, the icon's content description and its image resource. With a null item it writes a
 * null label, a null description and resource 0.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HealthStatusIconBinding extends ImageTextBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    /**
     * Starts at -1, so every bit is set and hasPendingBindings reports true. The constructor's
     * invalidateAll then replaces this with 0x2, and executeBindings only tests the low two bits
     * (mask 0x3).
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only label_layout is found by id, at slot 3. Slots 0 to 2 hold the tagged root layout,
        // icon and label that the constructor casts.
        sViewsWithIds.put(is.torratia.canary.test.R.id.label_layout, 3);
    }

    public HealthStatusIconBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 4 is the total number of view slots, so mapBindings returns an array with indexes 0 to
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
     }

    private HealthStatusIconBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                );
        // Clears the tags that mapBindings used to find these views.
        this.icon.setTag(null);
        this.label.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first executeBindings writes every view even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x2 alone already passes the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 2L;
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
        // Any id other than 9 leaves the item untouched and returns false.
        if (9 == variableId) {
            setItem((app.api.models.Device) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable app.api.models.Device item) {
        this.item = item;
        synchronized(this) {
            // ORing under the lock keeps bits that were set at the same moment by invalidateAll or
            // another setter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the clear happen in one lock. A setItem that arrives during the rest of
            // the pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.api.models.Device item = this.item;
        java.lang.String label = null;
        int smallIconResId = 0;
        java.lang.String itemIconDescription = null;

        // Every value falls back for a null item: label and description become null and the
        // resource becomes 0.
        if ((dirtyFlags & 0x3L) != 0) {



                // read item.name
                label = (item != null) ? item.name : null;
                // read item.getDeviceTypeName(), the icon's content description
                itemIconDescription = (item != null) ? item.getDeviceTypeName() : null;
                // read item.getSmallIconResId()
                smallIconResId = (item != null) ? item.getSmallIconResId() : 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The content description is only written when the build SDK level is at least 4; the
            // image and text are always written.
            if (getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(itemIconDescription);
            }
            this.icon.setImageResource(smallIconResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, label);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
