/*
 * Binds a settings row, with a switch, texts, images, a status circle and an included gray bar,
 * and has no variables of its own. The constructor gets 17 slots from mapBindings, passes 15 views
 * to the parent, keeps slot 0 as the root and slot 1 as the included binding. Every state method
 * forwards to that child: invalidation, the pending check, execution and the lifecycle owner. The
 * row's own dirty flag only records that a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.RoundedImageView;
import is.torratia.canary.ui.views.TextViewPlus;

public class SettingsRowBinding extends SwitchRowBinding5 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        int[] includeIndexes = new int[]{1};
        int[] includeLayoutIds = new int[]{R.layout.layout_gray_bar_with_full_margin};
        // The root (index 0) includes layout_gray_bar_with_full_margin in slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_gray_bar_with_full_margin"}, includeIndexes, includeLayoutIds);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.infoButton, 2);
        sViewsWithIds.put(R.id.detail_text, 3);
        sViewsWithIds.put(R.id.icon_image_3, 4);
        sViewsWithIds.put(R.id.addButton, 5);
        sViewsWithIds.put(R.id.main, 6);
        sViewsWithIds.put(R.id.status_circle, 7);
        sViewsWithIds.put(R.id.title_text_9, 8);
        sViewsWithIds.put(R.id.avatar_image, 9);
        sViewsWithIds.put(R.id.footer_text_3, 10);
        sViewsWithIds.put(R.id.action_image, 11);
        sViewsWithIds.put(R.id.subtitle_text_6, 12);
        sViewsWithIds.put(R.id.chevron_image_2, 13);
        sViewsWithIds.put(R.id.action_text_2, 14);
        sViewsWithIds.put(R.id.label_text_3, 15);
        sViewsWithIds.put(R.id.toggle_switch, 16);
    }

    public long mDirtyFlags;
    @NonNull
    public final LinearLayout root;
    @Nullable
    public final SingleViewBinding grayBarBinding;

    public SettingsRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SettingsRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not the slot numbers. For example,
        // slot 16 (toggle_switch) comes first and slot 8 second, so a changed slot must be moved
        // to its matching position.
        super(bindingComponent, root, 0, (SwitchCompat) bindings[16], (TextViewPlus) bindings[8], (CircleView) bindings[7], (LinearLayout) bindings[2], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[15], (RelativeLayout) bindings[5], (TextViewPlus) bindings[12], (TextViewPlus) bindings[3], (RelativeLayout) bindings[6], (RoundedImageView) bindings[9], (TextViewPlus) bindings[10], (AppCompatImageView) bindings[11], (AppCompatTextView) bindings[14], (AppCompatImageView) bindings[13]);
        this.mDirtyFlags = -1L;
        this.grayBarBinding = (SingleViewBinding) bindings[1];
        // Links the gray-bar binding as a child, so later calls can forward to it.
        this.setContainedBinding(this.grayBarBinding);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // Invalidating the child before requestRebind lets one scheduled pass refresh both
        // bindings.
        this.grayBarBinding.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Reports pending work left in the child even after this row's own flag is cleared.
        if (this.grayBarBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

        // This row has nothing of its own to set, so the pass only runs the child's bindings.
        ViewDataBinding.executeBindingsOn(this.grayBarBinding);
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same lifecycle owner as this row.
        this.grayBarBinding.setLifecycleOwner(lifecycleOwner);
    }
}
