/*
 * Shows an icon and two text lines from one LearnMoreItem variable. setDataItem, or setVariable
 * with id 33, stores the item and sets dirty bit 0x1. invalidateAll sets bit 0x2. executeBindings
 * swaps the flags for zero under the lock. If either bit was set and an item is present, it reads
 * three resource ids from the item and applies them to the two text views and the image.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import app.adapters.ItemHolder.LearnMoreItem;
import is.torratia.canary.R;

public class IconTextBinding extends GuidelineTextBinding {
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the guideline is mapped by id. Slots 1 to 3 are views that mapBindings finds by
        // their binding tags.
        sViewsWithIds.put(R.id.guideline, 4);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags;

    public IconTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IconTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Guideline) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatImageView) bindings[1]
        );
        // Starts with every bit set. The invalidateAll call a few lines below replaces this with
        // 0x2.
        mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.thumbImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. Together with setDataItem's 0x1 it forms the 0x3 mask
            // that executeBindings tests.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 33 is the property id of dataItem, the same id that setDataItem passes to
        // notifyPropertyChanged. Any other id returns false.
        if (33 == variableId) {
            setDataItem((LearnMoreItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDataItem(@Nullable LearnMoreItem dataItem) {
        this.mDataItem = dataItem;
        synchronized (this) {
            // OR keeps a pending 0x2 bit, so a full rebind that is already queued still happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under one lock means a setter that runs after this point sets a
            // fresh bit and schedules another pass, and that change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LearnMoreItem dataItem = this.mDataItem;

        int dataItemIconRes = 0;
        int dataItemTitleRes = 0;
        int dataItemSubtitleRes = 0;

        // Example: after only setDataItem the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // item's ids are read. The second test below repeats this check together with the null
        // check.
        if ((dirtyFlags & 0x3L) != 0) {

            if (dataItem != null) {
                // read dataItem.iconRes
                dataItemIconRes = dataItem.getIconRes();
                // read dataItem.titleRes
                dataItemTitleRes = dataItem.getTitleRes();
                // read dataItem.subtitleRes
                dataItemSubtitleRes = dataItem.getSubtitleRes();
            }
        }
        if ((dirtyFlags & 0x3L) != 0 && dataItem != null) { // no item, no resource ids to set

            this.primaryText.setText(dataItemSubtitleRes);
            this.secondaryText.setText(dataItemTitleRes);
            this.thumbImage.setImageResource(dataItemIconRes);
        }
    }
}
