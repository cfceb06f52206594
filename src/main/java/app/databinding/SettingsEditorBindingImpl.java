/*
 * Finds the sixteen id-mapped views of a settings editor and binds no data to them. The views
 * include text fields, two radio buttons with their container, and save and cancel buttons. The
 * constructor fills a seventeen-slot array, hands slots 1 to 16 to the base class in table order
 * and keeps the root itself. Setting the single dirty bit in invalidateAll makes a pass pending,
 * and executeBindings just clears it. setVariable rejects every id, so nothing outside this class
 * drives these views through the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.BR;
import is.torratia.canary.R;

/**
 * Binds the settings_editor layout for SettingsEditorBinding: each view is found by its id.
 */
public class SettingsEditorBindingImpl extends SettingsEditorBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Sixteen ids take slots 1 to 16 in this order and the root takes slot 0, which gives the
        // count of seventeen passed to mapBindings.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.date_text, 4);
        sViewsWithIds.put(R.id.time_text, 5);
        sViewsWithIds.put(R.id.price_text, 6);
        sViewsWithIds.put(R.id.name_label, 7);
        sViewsWithIds.put(R.id.save_button, 8);
        sViewsWithIds.put(R.id.first_radio_container, 9);
        sViewsWithIds.put(R.id.second_name, 10);
        sViewsWithIds.put(R.id.status_text, 11);
        sViewsWithIds.put(R.id.first_radio, 12);
        sViewsWithIds.put(R.id.second_radio, 13);
        sViewsWithIds.put(R.id.options_container, 14);
        sViewsWithIds.put(R.id.bottom_container, 15);
        sViewsWithIds.put(R.id.cancel_button, 16);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public SettingsEditorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SettingsEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot set in the table above, so the title text is slot 2 and the
        // cancel button slot 16. Reordering either list without the other fails a cast or hands
        // the base class a different view.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            );
        // The root is slot 0, the only view not passed to the base constructor.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is due, though that pass has nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists here, so assigning it and ORing it have the same effect.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable id matches, so every call returns false.
        variableSet = false;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the base constructor was given a field count of zero.
        return false;
    }

    @Override
    public void executeBindings() {
        // No view reads a variable, so a pass only clears the flags and runs the included bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
