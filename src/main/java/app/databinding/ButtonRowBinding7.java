/*
 * Concrete binding for a row layout with id-mapped views and no bound expressions. mapBindings
 * locates nine views, eight of them go to ListItemBinding3's constructor, and the root is kept as
 * rootLayout. Zero local fields are observed, so invalidateAll only sets dirtyFlags and requests a
 * rebind, and executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class ButtonRowBinding7 extends ListItemBinding3  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so
        // slots 1 to 8 are filled by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.modal_icon_badge, 1);
        sViewsWithIds.put(R.id.title_text_4, 2);
        sViewsWithIds.put(R.id.icon_image_2, 3);
        sViewsWithIds.put(R.id.close_icon, 4);
        sViewsWithIds.put(R.id.container_7, 5);
        sViewsWithIds.put(R.id.secondary_text, 6);
        sViewsWithIds.put(R.id.primary_text, 7);
        sViewsWithIds.put(R.id.button_7, 8);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x1. Any
     * non-zero value means a rebind is pending.
     */
    public long dirtyFlags = -1L;

    public ButtonRowBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 9-element array: eight id-mapped views plus the root
        // in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ButtonRowBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            @Nullable Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (ImageView) bindings[3], (AppCompatButton) bindings[8],
                (ImageView) bindings[4], (AppCompatImageView) bindings[1], (LinearLayout) bindings[5], (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[6]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // mapBindings found the root through its tag, so clearing the tag leaves it free once
        // mapping is done.
        this.rootLayout.setTag(null);

        setRootTag(root);

        // Schedules the first executeBindings pass once construction is done.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a pass only clears the flags. After it,
            // hasPendingBindings returns false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
}
