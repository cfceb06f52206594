/*
 * Binds a layout whose executeBindings writes nothing to its views. mapBindings locates nine
 * views: eight go to the DialogButtonsBinding2 constructor and the RelativeLayout root is kept
 * here. mDirtyFlags, guarded by synchronized(this), is the only state. It is set at construction
 * and by invalidateAll, cleared by executeBindings, and reported by hasPendingBindings.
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

public class RelativePanelBindingImpl extends DialogButtonsBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No include tags are present, so only the id table feeds mapBindings.
        sIncludes = null;
        // view ids mapped to their binding index
        sViewsWithIds = new SparseIntArray();
            // Ids fill slots 1 to 8 and slot 0 holds mboundView0, which makes 9 slots in all.
            sViewsWithIds.put(R.id.modal_icon_badge, 1);
            sViewsWithIds.put(R.id.title_text_4, 2);
            sViewsWithIds.put(R.id.icon_image_2, 3);
            sViewsWithIds.put(R.id.button_container_2, 4);
            sViewsWithIds.put(R.id.secondary_text, 5);
            sViewsWithIds.put(R.id.primary_text, 6);
            sViewsWithIds.put(R.id.negative_button_2, 7);
            sViewsWithIds.put(R.id.positive_button_2, 8);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

	/**
	 * Starts with every bit set, so a pending rebind is reported until executeBindings first runs.
	 */
	public long mDirtyFlags = -1L;
    public RelativePanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View v){
        // 9 = slot 0 for the root plus id slots 1 to 8.
        this(bindingComponent, v, ViewDataBinding.mapBindings(bindingComponent, v, 9, sIncludes, sViewsWithIds));
    }

    private RelativePanelBindingImpl(DataBindingComponent bindingComponent, View v, Object[] bindings){
        // Slots 1 to 8 each go to the superclass once: slots 8 and 7 (positive_button_2,
        // negative_button_2) come first, and slot 1 (modal_icon_badge) is fifth, cast to
        // AppCompatImageView.
        super(bindingComponent, v, 0, (AppCompatButton) bindings[8], (AppCompatButton) bindings[7],
                (AppCompatTextView) bindings[2], (ImageView) bindings[3], (AppCompatImageView) bindings[1],
                (LinearLayout) bindings[4], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the view's previous tag before setRootTag stores this binding on v for later
        // lookup from the view.
        this.mboundView0.setTag(null);
        setRootTag(v);
        // Sets the dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Nothing is bound, so only the flags are cleared and the binding becomes clean.
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll(){
        synchronized(this) {
                // One bit is enough: hasPendingBindings tests for any non-zero value.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock. It schedules a rebind instead of executing one.
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted and the value is dropped, so the result is
        // always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never request a rebind.
        return false;
    }

}
