/*
 * Binds a LinearLayout row holding a TextViewPlus title and two ButtonPlus buttons to the
 * ButtonRowBinding8 base, finding the views by id once in the constructor. There are no variables
 * or observed fields. The dirty flag therefore records only a pending first pass: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

@SuppressWarnings("unchecked")
public class TextButtonBinding extends ButtonRowBinding8  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // title_text_4, secondary_button_5 and primary_button_4 take slots 1 to 3 after the root
        // at 0, giving 4 slots. The super call passes the primary button (slot 3) before the
        // secondary one (slot 2).
        viewIdMap.put(R.id.title_text_4, 1);
        viewIdMap.put(R.id.secondary_button_5, 2);
        viewIdMap.put(R.id.primary_button_4, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public TextButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private TextButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[1]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[3]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no included layouts, only this binding's flag decides the answer.
        return false;
    }

    @Override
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
