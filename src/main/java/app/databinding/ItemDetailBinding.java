/*
 * Concrete binding for a LinearLayout item with header, body and footer layouts holding icons and
 * labels, extending ImageTextBinding3. mapBindings fills an eleven-slot array, with the root in
 * slot 0 and slots 1 to 10 from VIEWS_WITH_IDS. The private constructor hands the ten views to the
 * superclass in that class's parameter order. With nothing to bind, each pass just clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class ItemDetailBinding extends ImageTextBinding3
{

	@Nullable
	public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	static {
		// Slot numbers are indices into the mapped array and say nothing about layout order.
		// header_layout is slot 7 but is the first view passed to super.
		VIEWS_WITH_IDS.put(R.id.footer_layout_3, 1);
		VIEWS_WITH_IDS.put(R.id.end_icon_2, 2);
		VIEWS_WITH_IDS.put(R.id.label_three, 3);
		VIEWS_WITH_IDS.put(R.id.body_layout, 4);
		VIEWS_WITH_IDS.put(R.id.trailing_icon, 5);
		VIEWS_WITH_IDS.put(R.id.label_two, 6);
		VIEWS_WITH_IDS.put(R.id.header_layout, 7);
		VIEWS_WITH_IDS.put(R.id.icon_view_2, 8);
		VIEWS_WITH_IDS.put(R.id.label_one, 9);
		VIEWS_WITH_IDS.put(R.id.plus_label, 10);
	}

	// -1 until the first binding pass, 0 when nothing is pending
	public long mDirtyFlags = -1L;

	@NonNull
	public final LinearLayout rootLayout;

	public ItemDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The count of 11 is slot 0 for the root plus the highest id slot, 10.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
	}

	private ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The order passed is header_layout (7), icon_view_2 (8), label slots 9, 10, 6 and 3,
		// body_layout (4), trailing_icon (5), footer_layout_3 (1), then end_icon_2 (2).
		super(bindingComponent, root, 0, (LinearLayout) bindings[7],
				(ImageView) bindings[8],
				(TextViewPlus) bindings[9],
				(TextViewPlus) bindings[10],
				(TextViewPlus) bindings[6],
				(TextViewPlus) bindings[3],
				(LinearLayout) bindings[4],
				(ImageView) bindings[5],
				(LinearLayout) bindings[1],
				(ImageView) bindings[2]);
		this.rootLayout = (LinearLayout) bindings[0];
		// Clears the mapping tag on the root layout before setRootTag records this binding on
		// root.
		this.rootLayout.setTag(null);

		setRootTag(root);
		// Starts the binding with the flag at 1 and a rebind scheduled.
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
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Any variable id is accepted and nothing is stored.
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
