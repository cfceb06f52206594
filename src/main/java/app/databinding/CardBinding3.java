/*
 * Binds the card layout by resolving five views into an array and passing them to the parent
 * constructor, then tracks a single dirty flag. Construction marks the binding dirty and requests
 * a rebind. executeBindings only clears that flag, and setVariable accepts every id without
 * storing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class CardBinding3 extends RelativeButtonBinding2 {

    /**
     * Without included layouts, mapBindings fills the array from the root at index 0 and from the
     * ids in viewIdMap.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // Maps view ids to their index in the bindings array.
    static {
        viewIdMap.put(R.id.cardTitle, 1);
        viewIdMap.put(R.id.empty_text, 2);
        viewIdMap.put(R.id.cardSubtitle, 3);
        viewIdMap.put(R.id.cancel_button_2, 4);
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll replaces it with 0x1, and
     * executeBindings resets it to 0, which is the value hasPendingBindings tests. Every read and
     * write holds this binding's lock.
     */
    public long dirtyFlags = -1;

    public CardBinding3(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Array length 5 covers index 0 for the root and the highest viewIdMap index, 4. For
        // example, R.id.cardTitle maps to 1, and bindings[1] reaches the parent as its ImageView
        // argument; a cast that does not match the layout throws ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private CardBinding3(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (TextViewPlus) bindings[2], (ButtonPlus) bindings[4], (TextViewPlus) bindings[3], (RelativeLayout) bindings[0], (ImageView) bindings[1]);

        // Clears the root view's tag once the bindings array is built.
        this.contentLayout.setTag(null);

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
        return true;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
