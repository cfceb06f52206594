/*
 * Concrete binding for a card row that turns three values, a selected flag, a title and a
 * subtitle, into view updates. The title becomes the primary button's text, the subtitle becomes
 * titleView's text, and the flag switches the secondary button between VISIBLE and GONE. Each
 * setter stores its value, sets its bit in mDirtyFlags, notifies property listeners and requests a
 * rebind. executeBindings later reads and clears those bits under the object's lock and updates
 * only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class CardRowBinding extends ButtonRowBinding5  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 4 to 6 of the bindings array. Slots 0 to 3 are not listed here; they
     * are found through the tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.button_row, 4);
        sViewsWithIds.put(R.id.modal_icon_badge, 5);
        sViewsWithIds.put(R.id.content_list, 6);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleView;

    public CardRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 must match the slots read below, indices 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CardRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Clears the tags that mapping used to locate these views.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x10 alone matches every mask in
                // executeBindings (0x11, 0x12, 0x18), so it forces all three views to update.
                mDirtyFlags = 0x10L;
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

    // variable ids: 42 selected, 3 title, 51 icon, 17 subtitle
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (42 == variableId) {
            // Unboxing makes a null value for this id throw NullPointerException; the other
            // branches cast, so a value of the wrong type throws ClassCastException.
            setSelected((boolean) variable);
        }
        else if (3 == variableId) {
            setTitle((String) variable);
        }
        else if (51 == variableId) {
            setIcon((android.view.View) variable);
        }
        else if (17 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIcon(@Nullable View Icon) {
        this.mIcon = Icon;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 selects only the primary button's text in executeBindings, so setting just
            // the title leaves the other views untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields: every variable is plain and set through its setter.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed under the lock, so a setter running during this pass
            // marks a fresh bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.mSelected;
        java.lang.String titleValue = this.mTitle;
        int activeModeSecondaryVisibility = 0;
        java.lang.String subtitleValue = this.mSubtitle;

        // Mask 0x11 runs this for a selected change or a full invalidation. For example, selected
        // true gives VISIBLE and false gives GONE.
        if ((dirtyFlags & 0x11L) != 0) {
            if((dirtyFlags & 0x11L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                activeModeSecondaryVisibility = ((selected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x12 fires for a title change or a full invalidation.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, titleValue);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.secondaryButton.setVisibility(activeModeSecondaryVisibility);
        }
        // The subtitle value is the text written to titleView, under mask 0x18 for a subtitle
        // change or a full invalidation.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, subtitleValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): title
        flag 3 (0x8L): subtitle
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): selected ? VISIBLE : GONE
        flag 6 (0x40L): selected ? VISIBLE : GONE
    flag mapping end*/
}
