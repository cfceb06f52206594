/*
 * Binds a card layout that has no data expressions. The constructor maps nine slots, passes them
 * all to the superclass in the superclass's own order and clears the tag of the values layout. It
 * then marks itself dirty. executeBindings only clears that flag, so the binding is idle after the
 * first pass until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.R;

import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.TriangleView;

public class TriangleCardBinding extends TriangleBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 8 are views found by id alone; slot 0 is the root, so nine slots are
        // requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(is.torratia.canary.R.id.value_text_2, 1);
        sViewsWithIds.put(is.torratia.canary.R.id.footer_text_2, 2);
        sViewsWithIds.put(R.id.triangle, 3);
        sViewsWithIds.put(is.torratia.canary.R.id.root, 4);
        sViewsWithIds.put(is.torratia.canary.R.id.icon_view_3, 5);
        sViewsWithIds.put(is.torratia.canary.R.id.header_layout_2, 6);
        sViewsWithIds.put(is.torratia.canary.R.id.title_text_12, 7);
        sViewsWithIds.put(is.torratia.canary.R.id.subtitle_text_4, 8);
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1;

    public TriangleCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TriangleCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass parameter order differs from slot order, and the root in slot 0 is passed
        // last.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (TextViewPlus) bindings[7]
                , (TextViewPlus) bindings[8]
                , (AppCompatImageView) bindings[5]
                , (TextViewPlus) bindings[1]
                , (TextViewPlus) bindings[2]
                , (TriangleView) bindings[3]
                , (LinearLayout) bindings[0]
        );
        // Clears the binding tag the values layout carried in the inflated layout once it has been
        // mapped.
        this.valuesLayout.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        // Stores nothing and reports true for every id passed in.
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag under the lock makes hasPendingBindings report false until the next
        // invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
