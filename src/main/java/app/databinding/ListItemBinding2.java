/*
 * Concrete binding with no bindable variables that maps eleven views by id and passes them to
 * OptionsBinding. The views are text views, two ButtonPlus buttons, three LinearLayout sections
 * and three RadioButton options. The constructor runs mapBindings, forwards the views, tags the
 * root and calls invalidateAll, which sets the dirty flag and requests a rebind. executeBindings
 * only clears that flag, so a rebind changes nothing in the views.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.adapters.hyprmx.R;

public class ListItemBinding2 extends OptionsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The number for each id is its slot in the mapped array. With slot 0 for the root and
        // slots 1 to 11 here, mapBindings is asked for 12 entries.
        sViewsWithIds.put(R.id.middle_text, 1);
        sViewsWithIds.put(R.id.check_box_text, 2);
        sViewsWithIds.put(R.id.title_text_view, 3);
        sViewsWithIds.put(R.id.section_one, 4);
        sViewsWithIds.put(R.id.option_three, 5);
        sViewsWithIds.put(R.id.section_two, 6);
        sViewsWithIds.put(R.id.option_one, 7);
        sViewsWithIds.put(R.id.section_three, 8);
        sViewsWithIds.put(R.id.option_two, 9);
        sViewsWithIds.put(R.id.positive_button_4, 10);
        sViewsWithIds.put(R.id.second_button_3, 11);
    }

    @NonNull
    public final android.widget.LinearLayout root;

    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 1, and executeBindings brings
     * it to 0.
     */
    public long dirtyFlags = -1L;

    public ListItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ListItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Slots are passed in OptionsBinding's parameter order, which differs from slot order. For
        // example, slot 11 comes before slot 10, and the radio buttons follow as 7, 5, 9.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (is.torratia.canary.ui.views.ButtonPlus) bindings[11]
                , (is.torratia.canary.ui.views.ButtonPlus) bindings[10]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.RadioButton) bindings[7]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.RadioButton) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a rebind is still pending, and invalidateAll's value of 1
            // counts.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;


        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
