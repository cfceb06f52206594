/*
 * Binds a layout whose executeBindings writes nothing to its views. mapBindings locates eight
 * views: seven go to the DialogActionBinding2 constructor and the root is kept here. The only
 * state is mDirtyFlags, guarded by synchronized(this). Construction and invalidateAll set it and
 * request a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class ConstraintPanelBindingImpl extends DialogActionBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no include tags, so mapBindings works from the id table alone.
        sIncludes = null;
        // view ids mapped to their binding index
        sViewsWithIds = new SparseIntArray();
            // Ids fill slots 1 to 7 and slot 0 holds mboundView0, which is why mapBindings is
            // asked for 8 slots.
            sViewsWithIds.put(R.id.button_row, 1);
            sViewsWithIds.put(R.id.top_divider, 2);
            sViewsWithIds.put(R.id.internet_image, 3);
            sViewsWithIds.put(R.id.second_button, 4);
            sViewsWithIds.put(R.id.bottom_divider_2, 5);
            sViewsWithIds.put(R.id.check_box, 6);
            sViewsWithIds.put(R.id.first_button, 7);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

	/**
	 * -1L has every bit set, so hasPendingBindings reports true until the first executeBindings.
	 */
	public long mDirtyFlags = -1L;
    public ConstraintPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View v){
        // 8 = slot 0 for mboundView0 plus the seven id slots 1 to 7.
        this(bindingComponent, v, ViewDataBinding.mapBindings(bindingComponent, v, 8, sIncludes, sViewsWithIds));
    }

    private ConstraintPanelBindingImpl(DataBindingComponent bindingComponent, View v, Object[] bindings){
        // Each of slots 1 to 7 is passed exactly once, in the superclass's parameter order: slot 2
        // (top_divider) first and slot 3 (internet_image) last. A cast throws if a view has
        // another type.
        super(bindingComponent, v, 0, (View) bindings[2], (TextViewPlus) bindings[7], (TextViewPlus) bindings[4],
                (View) bindings[5], (TextViewPlus) bindings[1], (ImageView) bindings[6], (ImageView) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag the view carried before setRootTag stores this binding on v, so the
        // binding can later be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(v);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once pending
        // bindings are executed.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // There is nothing to bind, so executing only clears the flags, after which
                // hasPendingBindings returns false.
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll(){
        synchronized(this) {
                // A single dirty bit; any non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released. It schedules executeBindings rather than running it
        // here.
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted without storing the value, so callers checking the
        // result always see true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

}
