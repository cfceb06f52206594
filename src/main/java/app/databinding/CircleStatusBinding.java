/*
 * Binds the circle status layout: the root FrameLayout is kept in rootLayout, and nine views found
 * by id are cast and handed to the parent constructor. It binds no variables and keeps one dirty
 * flag, which the constructor sets through invalidateAll and executeBindings clears without
 * writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.TextViewPlus;

public class CircleStatusBinding extends HeaderActionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // Maps view ids to their index in the bindings array.
    static {
        viewIdMap.put(R.id.badgeIcon, 1);
        viewIdMap.put(R.id.circleTextView, 2);
        viewIdMap.put(R.id.dropShadow, 3);
        viewIdMap.put(R.id.lifestyle, 4);
        viewIdMap.put(R.id.status, 5);
        viewIdMap.put(R.id.pulsing_view, 6);
        viewIdMap.put(R.id.progressBar, 7);
        viewIdMap.put(R.id.thumbnailImageView, 8);
        viewIdMap.put(R.id.actionButton, 9);
    }

    @NonNull
    public final FrameLayout rootLayout;

    public long dirtyFlags = -1;

    public CircleStatusBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Ten slots: index 0 is the root, and indices 1 to 9 come from viewIdMap. The casts below
        // must match the view types in the layout, or construction fails with ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private CircleStatusBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the parent's parameter order, not the index order. For example,
        // R.id.status maps to 5, and bindings[5] is passed fifth as an AppCompatImageView, while
        // R.id.actionButton at 9 goes second as a ButtonPlus.
        super(bindingComponent, root, 0, (TextViewPlus) bindings[1], (ButtonPlus) bindings[9], (AppCompatImageView) bindings[8], (TextViewPlus) bindings[2], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[4], (CircleView) bindings[3], (CircleView) bindings[7], (FrameLayout) bindings[6]);

        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, so
        // DataBindingUtil.getBinding can later find the binding from that view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any id and stores nothing, so it never reports an unknown variable.
        return true;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
