/*
 * Concrete binding for a ConstraintLayout row with two image views and a title text, built on
 * IconTextBinding2. mapBindings fills a four-slot array, with the root in slot 0 and slots 1 to 3
 * from VIEWS_WITH_IDS. The private constructor passes slot 3, then 2, then 1 to the superclass. No
 * variables or observed fields are bound, so the dirty flag only tracks whether a pass is still
 * due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class ImageRowBinding3 extends IconTextBinding2
{
	@Nullable
	public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	static {
		// The superclass receives these in reverse: modal_icon_badge (slot 3) goes first and
		// right_icon_2 (slot 1) last.
		VIEWS_WITH_IDS.put(R.id.right_icon_2, 1);
		VIEWS_WITH_IDS.put(R.id.title_text_15, 2);
		VIEWS_WITH_IDS.put(R.id.modal_icon_badge, 3);
	}

	// -1 until the first binding pass, 0 when nothing is pending
	public long mDirtyFlags = -1L;

	@NonNull
	public final ConstraintLayout rootLayout;

	public ImageRowBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Four slots: the root at 0 plus the three ids above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
	}

	private ImageRowBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0,
				(AppCompatImageView) bindings[3],
				(TextView) bindings[2],
				(AppCompatImageView) bindings[1]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);

		setRootTag(root);
		// Leaves mDirtyFlags at 1 and schedules a pass, and executeBindings resets it to 0.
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
		// Returns true for every id and stores nothing.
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
