/*
 * Builds the binding for a RelativeLayout-rooted edit form by finding its views, passing six of
 * them to the superclass and keeping the root layout itself. No variables or observable fields are
 * bound, so the dirty flag is the only state. invalidateAll sets the flag and asks for a rebind,
 * and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;

public class EditFormBinding extends EditFieldsBinding3 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array that mapBindings fills, with slot 0 left for the
        // root. For example, R.id.submit_button_2 lands in slot 6 and is later cast to ButtonPlus.
        EditFormBinding.sViewsWithIds.put(R.id.password_detail_view, 1);
        EditFormBinding.sViewsWithIds.put(R.id.email_detail_view, 2);
        EditFormBinding.sViewsWithIds.put(R.id.code_detail_view, 3);
        EditFormBinding.sViewsWithIds.put(R.id.phone_number_detail_view, 4);
        EditFormBinding.sViewsWithIds.put(R.id.username_detail_view_2, 5);
        EditFormBinding.sViewsWithIds.put(R.id.submit_button_2, 6);
    }
    
    public EditFormBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // The array size is 7: the root in slot 0 plus the six mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, EditFormBinding.sIncludes, EditFormBinding.sViewsWithIds));
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    private EditFormBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // The slots are reordered for the superclass: slot 4 (phone_number_detail_view) goes first
        // and slot 6 (submit_button_2) goes fourth.
        super(dataBindingComponent, view, 0, (EditTextWithLabel) bindings[4], (EditTextWithLabel) bindings[3], (EditTextWithLabel) bindings[1], (ButtonPlus) bindings[6], (EditTextWithLabel) bindings[2], (EditTextWithLabel) bindings[5]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        // Leaves the flag at 1, so a rebind is pending from the moment of construction.
        this.invalidateAll();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Returns true for any id without storing the value.
        return true;
    }
}
