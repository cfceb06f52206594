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

/**
 * This binding has no variables or expressions. executeBindings only clears the dirty flag, so
 * views change only through code holding the inherited fields.
 */
public class ScrollContentBinding extends ItemCardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the array built by mapBindings. Slot 0 is the root and the
        // listed slots run 1 to 30. The count 31 below must stay one past the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(2131363129, 2);
        sViewsWithIds.put(com.applovin.mediation.adapters.inneractive.R.id.close_button, 3);
        sViewsWithIds.put(2131363757, 4);
        sViewsWithIds.put(2131362068, 5);
        sViewsWithIds.put(2131362067, 6);
        sViewsWithIds.put(2131362065, 7);
        sViewsWithIds.put(2131362046, 8);
        sViewsWithIds.put(2131362044, 9);
        sViewsWithIds.put(2131363351, 10);
        sViewsWithIds.put(2131363377, 11);
        sViewsWithIds.put(2131363353, 12);
        sViewsWithIds.put(2131363378, 13);
        sViewsWithIds.put(2131363352, 14);
        sViewsWithIds.put(2131363758, 15);
        sViewsWithIds.put(2131362629, 16);
        sViewsWithIds.put(2131362628, 17);
        sViewsWithIds.put(2131362630, 18);
        sViewsWithIds.put(2131362372, 19);
        sViewsWithIds.put(2131363759, 20);
        sViewsWithIds.put(2131363205, 21);
        sViewsWithIds.put(2131363204, 22);
        sViewsWithIds.put(2131363211, 23);
        sViewsWithIds.put(2131363201, 24);
        sViewsWithIds.put(2131363760, 25);
        sViewsWithIds.put(2131363411, 26);
        sViewsWithIds.put(2131363410, 27);
        sViewsWithIds.put(2131363415, 28);
        sViewsWithIds.put(2131363409, 29);
        sViewsWithIds.put(2131363408, 30);
    }

    @NonNull
    public final NestedScrollView scrollView;
    public long mDirtyFlags;

    public ScrollContentBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings fills 31 slots from the inflated root. sIncludes is null, so no included
        // layouts are bound here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, ScrollContentBinding.sIncludes, ScrollContentBinding.sViewsWithIds));
    }

    private ScrollContentBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Each slot is cast to the type the superclass constructor expects at that position.
        // Changing the slot numbers above or this argument order makes a cast throw
        // ClassCastException.
        super(bindingComponent, root, 0, (TextViewPlus) array[9], (TextViewPlus) array[8], (AppCompatImageView) array[7], (AppCompatImageView) array[6], (CardView) array[5], (AppCompatImageView) array[3], (LinearLayout) array[1], (TextViewPlus) array[19], (AppCompatImageView) array[17], (CardView) array[16], (TextViewPlus) array[18], (AppCompatButton) array[2], (TextViewPlus) array[24], (AppCompatImageView) array[22], (CardView) array[21], (TextViewPlus) array[23], (ConstraintLayout) array[10], (View) array[14], (AppCompatTextView) array[12], (AppCompatTextView) array[11], (SwitchCompat) array[13], (TextViewPlus) array[30], (TextViewPlus) array[29], (AppCompatImageView) array[27], (CardView) array[26], (TextViewPlus) array[28], (ConstraintLayout) array[4], (ConstraintLayout) array[15], (ConstraintLayout) array[20], (ConstraintLayout) array[25]);
        // All bits stay set only until invalidateAll below narrows the flags to bit 1.
        this.mDirtyFlags = -1L;
        this.scrollView = (NestedScrollView) array[0];
        // Clears the tag that mapBindings used to locate the scroll view.
        this.scrollView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound here, so a pass only marks the binding clean for
            // hasPendingBindings.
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

    /**
     * No observable fields are registered, so no field change ever marks this binding dirty.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }
}
