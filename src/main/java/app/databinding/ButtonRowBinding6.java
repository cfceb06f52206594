/*
 * Binds a layout that has no data expressions. The constructor finds six views, hands five of them
 * to the superclass, keeps the root container and then marks itself dirty. With nothing to
 * compute, executeBindings only clears the dirty flag. So hasPendingBindings turns false after the
 * first rebind and stays false until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class ButtonRowBinding6 extends ConfirmButtonsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id alone, each given a fixed slot in the array that mapBindings fills;
        // slot 0 is left for the root, which is why six slots are requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_row, 1);
        sViewsWithIds.put(R.id.subtitle_text_12, 2);
        sViewsWithIds.put(R.id.message_text_2, 3);
        sViewsWithIds.put(R.id.cancel_button_4, 4);
        sViewsWithIds.put(R.id.confirm_button, 5);
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout buttonContainer;

    public ButtonRowBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ButtonRowBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in its own parameter order rather than slot order, so
        // slots 5, 4, 1, 3 and 2 are passed in that sequence.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[5]
                , (AppCompatButton) bindings[4]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
        );
        this.buttonContainer = (LinearLayout) bindings[0];
        this.buttonContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings reports true
        // until executeBindings has run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for every id passed in.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The lock pairs with invalidateAll and hasPendingBindings, which write and read the same
        // flag from other calls.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
