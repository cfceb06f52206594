/*
 * Concrete binding for a layout whose root is a LinearLayout holding a card with a status circle,
 * avatar, titles, two labelled fields and a save button. The constructor fills a nine-slot array
 * with mapBindings, passes eight child views to the AvatarFormBinding constructor in that
 * constructor's order and keeps the root. No variables are bound. A single dirty flag carries the
 * state: invalidateAll sets it and requests a rebind, hasPendingBindings tests it, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.RoundedImageView;
import is.torratia.canary.ui.views.TextViewPlus;

public class LinearCardBinding extends AvatarFormBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // Slots 1 to 8 are child views and slot 0 is the root, so mapBindings is asked for 8 + 1 =
        // 9 entries.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.main, 1);
        viewIds.put(R.id.status_circle, 2);
        viewIds.put(R.id.title_text_9, 3);
        viewIds.put(R.id.avatar_image, 4);
        viewIds.put(R.id.subtitle_text_7, 5);
        viewIds.put(R.id.email_field_4, 6);
        viewIds.put(R.id.code_detail_view, 7);
        viewIds.put(R.id.save_button_4, 8);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public LinearCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private LinearCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is set by the parent's parameter list, not by slot number. For example, slot
        // 3, the title, goes first and slot 7, the code field, goes second. Both EditTextWithLabel
        // casts compile in either position, so swapping them would bind the wrong field.
        super(bindingComponent, root, 0
                , (TextViewPlus) bindings[3]
                , (EditTextWithLabel) bindings[7]
                , (CircleView) bindings[2]
                , (FrameLayout) bindings[1]
                , (RoundedImageView) bindings[4]
                , (TextViewPlus) bindings[5]
                , (EditTextWithLabel) bindings[6]
                , (ButtonPlus) bindings[8]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Tags the root with this binding so the same view maps back to this instance on a later
        // lookup.
        setRootTag(root);

        invalidateAll();
    }

    /**
     * The initial -1 is overwritten with 0x1 by invalidateAll at the end of the constructor.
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
     * Nothing is written to the views. Clearing the flag is all that marks the binding as up to
     * date.
     */
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
