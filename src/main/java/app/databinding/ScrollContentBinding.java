/*
 * Looks up the thirty views of a scrolling content screen by id and passes them to
 * ItemCardBinding, keeping only the root NestedScrollView as a field of its own. Four card groups
 * each combine a ConstraintLayout, a CardView, an icon and text views; beside them sit labels, a
 * switch, a divider, an action button and a close image. No values are bound from data:
 * executeBindings only clears the dirty flag set by invalidateAll, and setVariable accepts any id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendesk.sdk.R;

import is.torratia.canary.ui.views.TextViewPlus;

public class ScrollContentBinding extends ItemCardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its slot in the array built by mapBindings; slots 1 to 30 are filled
        // from here and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.action_button_3, 2);
        sViewsWithIds.put(com.applovin.mediation.adapters.inneractive.R.id.close_button, 3);
        sViewsWithIds.put(R.id.layout_first, 4);
        sViewsWithIds.put(R.id.card_first, 5);
        sViewsWithIds.put(R.id.icon_second, 6);
        sViewsWithIds.put(R.id.icon_first, 7);
        sViewsWithIds.put(R.id.text_secondary, 8);
        sViewsWithIds.put(R.id.text_primary, 9);
        sViewsWithIds.put(R.id.layout_root, 10);
        sViewsWithIds.put(R.id.label_second, 11);
        sViewsWithIds.put(R.id.label_first, 12);
        sViewsWithIds.put(R.id.toggle_switch_3, 13);
        sViewsWithIds.put(R.id.divider_4, 14);
        sViewsWithIds.put(R.id.layout_second, 15);
        sViewsWithIds.put(R.id.card_second, 16);
        sViewsWithIds.put(R.id.icon_fourth, 17);
        sViewsWithIds.put(R.id.text_fourth, 18);
        sViewsWithIds.put(R.id.text_third, 19);
        sViewsWithIds.put(R.id.layout_third, 20);
        sViewsWithIds.put(R.id.card_third, 21);
        sViewsWithIds.put(R.id.icon_fifth, 22);
        sViewsWithIds.put(R.id.text_sixth, 23);
        sViewsWithIds.put(R.id.text_fifth, 24);
        sViewsWithIds.put(R.id.layout_fourth, 25);
        sViewsWithIds.put(R.id.card_fourth, 26);
        sViewsWithIds.put(R.id.icon_sixth, 27);
        sViewsWithIds.put(R.id.text_ninth, 28);
        sViewsWithIds.put(R.id.text_eighth, 29);
        sViewsWithIds.put(R.id.text_seventh, 30);
    }

    @NonNull
    public final NestedScrollView scrollView;
    public long mDirtyFlags;

    public ScrollContentBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 31 slots: the root plus the 30 id entries above, so the count must grow if an id is
        // added.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, ScrollContentBinding.sIncludes, ScrollContentBinding.sViewsWithIds));
    }

    private ScrollContentBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Casts follow ItemCardBinding's parameter order, not slot order: the list starts with
        // text_primary (slot 9) and text_secondary (slot 8) and ends with the layouts in slots 4,
        // 15, 20 and 25. A view of the wrong type fails here with ClassCastException at
        // construction.
        super(bindingComponent, root, 0, (TextViewPlus) array[9], (TextViewPlus) array[8], (AppCompatImageView) array[7], (AppCompatImageView) array[6], (CardView) array[5], (AppCompatImageView) array[3], (LinearLayout) array[1], (TextViewPlus) array[19], (AppCompatImageView) array[17], (CardView) array[16], (TextViewPlus) array[18], (AppCompatButton) array[2], (TextViewPlus) array[24], (AppCompatImageView) array[22], (CardView) array[21], (TextViewPlus) array[23], (ConstraintLayout) array[10], (View) array[14], (AppCompatTextView) array[12], (AppCompatTextView) array[11], (SwitchCompat) array[13], (TextViewPlus) array[30], (TextViewPlus) array[29], (AppCompatImageView) array[27], (CardView) array[26], (TextViewPlus) array[28], (ConstraintLayout) array[4], (ConstraintLayout) array[15], (ConstraintLayout) array[20], (ConstraintLayout) array[25]);
        // Overwritten by invalidateAll below, which leaves flag 1 until the first pass.
        this.mDirtyFlags = -1L;
        this.scrollView = (NestedScrollView) array[0];
        this.scrollView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the flag so hasPendingBindings turns false; there are no view values to
            // update.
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
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }
}
