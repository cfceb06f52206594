/*
 * Binds a RelativeLayout-rooted settings page by mapping seven view slots and passing all of them,
 * root included, to the superclass. No root field is kept in this class. With no variables, the
 * dirty flag only records a pending rebind: invalidateAll sets it to 1 and executeBindings clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class SettingsBinding extends PageContentBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so these ids take slots 1 to 6, which matches the array size of 7
        // passed below.
        SettingsBinding.sViewsWithIds.put(R.id.extra_content_layout, 1);
        SettingsBinding.sViewsWithIds.put(R.id.label_full, 2);
        SettingsBinding.sViewsWithIds.put(R.id.app_compat_image_view, 3);
        SettingsBinding.sViewsWithIds.put(R.id.label_5, 4);
        SettingsBinding.sViewsWithIds.put(R.id.button_9, 5);
        SettingsBinding.sViewsWithIds.put(R.id.subtitle_3, 6);
    }
    
    public SettingsBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, SettingsBinding.sIncludes, SettingsBinding.sViewsWithIds));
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
    
    private SettingsBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // The root in slot 0 is passed sixth, as a RelativeLayout, while slot 1
        // (extra_content_layout) comes first.
        super(dataBindingComponent, view, 0, (RelativeLayout) bindings[1], (AppCompatButton) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[3], (RelativeLayout) bindings[0], (AppCompatTextView) bindings[6]);
        // container is inherited. Its plain tag is cleared before setRootTag records this binding
        // on the view.
        this.container.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // No fields are observed, so changes never trigger a rebind.
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Accepts any variable id without storing the value.
        return true;
    }
}
