/*
 * Binds a layout whose root is a CustomRadioView and which includes layout_gray_bar as a nested
 * EmptyBinding. It observes no fields, so rebinding only passes work on to that nested binding.
 * The constructor resolves the views into an array, hands the radio button and the text view to
 * the superclass, registers the child binding and ends with an invalidation. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on layoutGrayBar as well.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import is.torratia.canary.R;

public class CustomRadioBindingImpl extends RadioButtonTextBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the root, 1 is the included gray bar, and 2 and 3 are the
        // views found by id; the include is declared with slot 0 as its parent.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_gray_bar"},
            new int[] {1},
            new int[] {R.layout.layout_gray_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_4, 2);
        sViewsWithIds.put(R.id.close_icon, 3);
    }
    @NonNull
    public final is.torratia.canary.ui.views.CustomRadioView customRadio;
    @Nullable
    public final app.databinding.EmptyBinding layoutGrayBar;

    public CustomRadioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a four-entry array at the indexes
        // declared in the static block; the private constructor then casts those entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CustomRadioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.layoutGrayBar = (app.databinding.EmptyBinding) bindings[1];
        // Registering the included binding as contained ties it to this one, so its pending work
        // runs from here through executeBindingsOn.
        setContainedBinding(this.layoutGrayBar);
        this.customRadio = (is.torratia.canary.ui.views.CustomRadioView) bindings[0];
        // Clearing the tag removes the layout tag that mapBindings used to find the view;
        // setRootTag then records this binding on the root view.
        this.customRadio.setTag(null);
        setRootTag(root);
        // Starting out dirty makes sure the first pass runs executeBindings, and that pass also
        // runs the gray bar's pending work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so a full refresh here also rebinds the included layout.
        layoutGrayBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, even when this binding's own
        // flags are clear.
        if (layoutGrayBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed down so that the included binding observes with the same
        // owner as this one.
        layoutGrayBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the child's bindings run, so an
            // invalidation that arrives meanwhile sets them again and schedules another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutGrayBar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
