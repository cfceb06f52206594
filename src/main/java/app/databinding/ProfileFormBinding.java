/*
 * Binds a RelativeLayout-rooted form with four labeled inputs and an OK button, taking the views
 * from a six-slot array built by mapBindings. The four inputs and the button go to the superclass,
 * and the root stays here as rootLayout. With no variables, only the dirty flag changes:
 * invalidateAll sets it to 1 and requests a rebind, and executeBindings sets it back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

public class ProfileFormBinding extends EditFieldsButtonBinding {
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
        // Slots start at 1 because mapBindings keeps slot 0 for the root; ok_button in slot 5
        // becomes the AppCompatButton.
        ProfileFormBinding.sViewsWithIds.put(R.id.password_detail_view, 1);
        ProfileFormBinding.sViewsWithIds.put(R.id.email_detail_view, 2);
        ProfileFormBinding.sViewsWithIds.put(R.id.username_detail_view, 3);
        ProfileFormBinding.sViewsWithIds.put(R.id.olson_detail_view, 4);
        ProfileFormBinding.sViewsWithIds.put(R.id.ok_button, 5);
    }
    
    public ProfileFormBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, ProfileFormBinding.sIncludes, ProfileFormBinding.sViewsWithIds));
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
    
    private ProfileFormBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Slot 3 (username_detail_view) is passed first and slot 1 (password_detail_view) second,
        // so the superclass order differs from the table's.
        super(dataBindingComponent, view, 0, (EditTextWithLabel) bindings[3], (EditTextWithLabel) bindings[1], (EditTextWithLabel) bindings[2], (EditTextWithLabel) bindings[4], (AppCompatButton) bindings[5]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        // Runs last, after the root is tagged, so the binding starts with a rebind pending.
        this.invalidateAll();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Any variable id is reported as set, though nothing is stored.
        return true;
    }
}
