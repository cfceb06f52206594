/*
 * Concrete binding for a scrolling address form. The root ScrollView holds a LinearLayout that
 * includes a gray-bar layout with its own nested binding. mapBindings fills a 14-slot array: slot
 * 0 is the scroll view, slot 1 the linear layout, slot 2 the included binding, and slots 3 to 13
 * the form views passed to AddressFormBinding. Each lifecycle call is forwarded to the nested
 * binding. invalidateAll, setLifecycleOwner, hasPendingBindings and executeBindings act on this
 * binding and then on the gray bar, so both stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import is.torratia.canary.R;

public class ScrollFormBinding extends AddressFormBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // The array holds 14 slots: the root, the linear layout, the included binding and 11
        // mapped views in slots 3 to 13.
        includes = new ViewDataBinding.IncludedLayouts(14);
        // The include lives inside the view at slot 1, and its binding is placed in slot 2. The
        // string, slot and layout arrays line up index by index, one entry per include.
        includes.setIncludes(1
                , new String[] {"layout_gray_bar_with_full_margin"}
                , new int[] {2}
                , new int[] {R.layout.layout_gray_bar_with_full_margin});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.clear_zip_button, 3);
        viewIds.put(R.id.clear_first_button, 4);
        viewIds.put(R.id.clear_last_button, 5);
        viewIds.put(R.id.city_field_3, 6);
        viewIds.put(R.id.title_text_5, 7);
        viewIds.put(R.id.zip_field_4, 8);
        viewIds.put(R.id.text_one, 9);
        viewIds.put(R.id.last_name_field, 10);
        viewIds.put(R.id.state_field, 11);
        viewIds.put(R.id.phone_field_2, 12);
        viewIds.put(R.id.first_name_field, 13);
    }

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout linearLayout;

    @Nullable
    public final SingleViewBinding grayBarBinding;

    public ScrollFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIds));
    }

    private ScrollFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the AddressFormBinding parameter order. Many of them are
        // EditTextWithLabel or AppCompatImageButton, so a swapped slot would still compile but
        // would bind the wrong field or button.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[13]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[10]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[9]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[6]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
                , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[8]
        );

        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);

        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);

        this.grayBarBinding = (SingleViewBinding) bindings[2];
        // Registers the gray bar as a child of this binding, so the base class treats it as part
        // of this binding.
        setContainedBinding(this.grayBarBinding);

        setRootTag(root);

        invalidateAll();
    }

    public long dirtyFlags = -1l;

    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x1l;
        }


        // The nested binding is invalidated too, so a full rebind also refreshes the included
        // layout.
        grayBarBinding.invalidateAll();

        requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // Passes the same owner down, so the included layout follows the same lifecycle as this
        // one.
        this.grayBarBinding.setLifecycleOwner(lifecycleOwner);

    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0x0) {
                return true;
            }
        }

        // Pending work in the included layout counts as pending here, even when this binding's own
        // flag is zero.
        if (this.grayBarBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }



    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the nested binding's pending work after this binding's flag is cleared, so one
        // executeBindings call brings both up to date.
        executeBindingsOn(grayBarBinding);
    }
}
