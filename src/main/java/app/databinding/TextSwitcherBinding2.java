/*
 * Concrete binding for a layout holding two text switchers and an image, with no bound
 * expressions. The static viewIds table gives each view id a slot in the array that mapBindings
 * fills, slot 0 being the root ConstraintLayout, and the private constructor passes those slots to
 * TextSwitcherBinding. setVariable stores a View under id 51 and a Device under id 9. Neither sets
 * a dirty bit or requests a rebind, and executeBindings only clears dirtyFlags, so this class
 * writes no stored value to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.api.models.Device;
import is.torratia.canary.R;

public class TextSwitcherBinding2 extends TextSwitcherBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.logo_off, 1);
        viewIds.put(R.id.logo_on, 2);
        viewIds.put(R.id.lock, 3);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public TextSwitcherBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids in viewIds; there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private TextSwitcherBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextSwitcher) bindings[3]
                , (android.widget.TextSwitcher) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 51 or 9 returns false, telling the caller the variable was not taken.
        if (51 == variableId) {
            setView((View) variable);
        } else if (9 == variableId) {
            setItem((Device) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(@Nullable View View) {
        this.mView = View;
    }

    @Override
    public void setItem(@Nullable Device Item) {
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, since zero local fields were passed to the super constructor.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
