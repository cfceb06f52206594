/*
 * Concrete binding for a layout with no binding variables whose root LinearLayout holds seven
 * views found by id. mapBindings fills an eight-slot array, with slot 0 as the root and slots 1 to
 * 7 as the views listed in viewsWithIds. The private constructor hands those slots to the parent
 * in the parent's parameter order. The only state is a dirty flag: invalidateAll sets it and
 * executeBindings clears it without touching any view.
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
import androidx.databinding.DataBindingComponent;

import is.torratia.canary.R;

public class CardActionsBinding extends ButtonsLayoutBinding {
    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout mboundView0;

    static {
        viewsWithIds.put(R.id.buttons_background, 1);
        viewsWithIds.put(com.applovin.mediation.adapters.draratix.R.id.image_view, 2);
        viewsWithIds.put(androidx.media.R.id.title, 3);
        viewsWithIds.put(R.id.divider, 4);
        viewsWithIds.put(R.id.positive_button, 5);
        viewsWithIds.put(R.id.negative_button, 6);
        viewsWithIds.put(R.id.neutral_button, 7);
    }

    public CardActionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private CardActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not argument order: the parent takes slots 5, 6, 7, 1, 2, 4, 3, so any
        // change to viewsWithIds must be mirrored here.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[5], (AppCompatButton) bindings[6], (AppCompatTextView) bindings[7], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, before setRootTag stores this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as handled without storing anything.
        return true;
    }

}
