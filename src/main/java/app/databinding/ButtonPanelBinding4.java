/*
 * Concrete binding for a panel of buttons arranged in rows, extending ButtonPanelBinding3.
 * mapBindings fills an eleven-slot array from the root view: slot 0 is the root RelativeLayout and
 * slots 1 to 10 come from VIEWS_WITH_IDS. The private constructor passes those views to the
 * superclass in that class's parameter order, which is not slot order. There are no variables or
 * observed fields, so invalidateAll and executeBindings only set and clear the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class ButtonPanelBinding4 extends ButtonPanelBinding3
{
	@Nullable
	public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
	static {
		// Slot numbers here must match the indices read in the private constructor. For example,
		// first_button_2 sits in slot 2 and is the first view passed to super.
		VIEWS_WITH_IDS.put(R.id.second_row, 1);
		VIEWS_WITH_IDS.put(R.id.first_button_2, 2);
		VIEWS_WITH_IDS.put(R.id.message_text_3, 3);
		VIEWS_WITH_IDS.put(R.id.row_four, 4);
		VIEWS_WITH_IDS.put(R.id.second_button_3, 5);
		VIEWS_WITH_IDS.put(R.id.button_six, 6);
		VIEWS_WITH_IDS.put(R.id.first_row, 7);
		VIEWS_WITH_IDS.put(R.id.third_button, 8);
		VIEWS_WITH_IDS.put(R.id.button_seven, 9);
		VIEWS_WITH_IDS.put(R.id.row_five, 10);
	}

	// -1 until the first binding pass, 0 when nothing is pending
	public long mDirtyFlags = -1L;

	@NonNull
	public final RelativeLayout rootLayout;

	public ButtonPanelBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The count of 11 covers slot 0 for the root plus the highest id slot, 10.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
	}
	private ButtonPanelBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the superclass constructor, not slot order. Slot 7 (first_row) comes
		// before slot 1 (second_row), and slot 10 (row_five) before slot 6 (button_six).
		super(bindingComponent, root, 0, (AppCompatButton) bindings[2],
				(LinearLayout) bindings[7],
				(LinearLayout) bindings[1],
				(AppCompatButton) bindings[5],
				(AppCompatButton) bindings[8],
				(AppCompatTextView) bindings[3],
				(LinearLayout) bindings[4],
				(LinearLayout) bindings[10],
				(AppCompatButton) bindings[6],
				(AppCompatButton) bindings[9]);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x1L;
		}
		// Schedules executeBindings for a later pass rather than running it immediately.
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
		// Any id is accepted and nothing is stored, so callers always get true.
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
}
