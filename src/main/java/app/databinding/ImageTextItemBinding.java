/*
 * Concrete binding for a ConstraintLayout item holding two text views and one image view. The
 * constructor collects the views once through mapBindings into an array of four, hands the three
 * children to the NameValueBinding constructor and keeps the root. The dirty flag is the only
 * state. invalidateAll sets it and schedules a rebind, hasPendingBindings reads it, and
 * executeBindings resets it to zero without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.applovin.mediation.adapters.hyprmx.R;

public class ImageTextItemBinding extends NameValueBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // Slots 1 to 3 hold the child views and slot 0 holds the root, which gives the array size
        // of 4 passed to mapBindings.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.middle_text, 1);
        viewIds.put(R.id.name_text_2, 2);
        viewIds.put(R.id.image_view, 3);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public ImageTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private ImageTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor: slot 2 comes before slot 1, so
        // swapping these two casts would still compile but would exchange the two text views.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Registers this binding on the root, so looking up the binding for that view later finds
        // this instance.
        setRootTag(root);

        invalidateAll();
    }

    /**
     * Holds -1 only until the constructor's call to invalidateAll sets it to 0x1.
     */
    public long dirtyFlags = -1l;

    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x1l;
        }

        requestRebind();
    }


    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0x0l) {
                return true;
            }
        }

        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }



    /**
     * Clearing under the same lock as hasPendingBindings means a reader sees either the pending
     * bit or zero, never a partial update.
     */
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
