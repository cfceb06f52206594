/*
 * Concrete binding for a LinearLayout that includes layout_gray_bar, extending
 * PlainLayoutBinding3. INCLUDES makes mapBindings put the included layout's binding in slot 1,
 * with the root in slot 0. Each lifecycle step is forwarded to that child binding. invalidateAll
 * invalidates it, hasPendingBindings also asks it, and setLifecycleOwner passes the owner on.
 * executeBindings runs it after clearing the local flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import is.torratia.canary.R;

public class GrayBarContainerBinding extends PlainLayoutBinding3
{

	@Nullable
	public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(2);
	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = null;

	static {
		// setIncludes(0, ...) registers the include under the view at slot 0 and places its
		// binding at index 1, which is why IncludedLayouts is sized for 2.
		INCLUDES.setIncludes(0,
				new String[] {"layout_gray_bar"},
				new int[] {1},
				new int[] {R.layout.layout_gray_bar});
	}

	// -1 until the first binding pass, 0 when nothing is pending
	public long mDirtyFlags = -1L;

	@NonNull
	public final LinearLayout rootLayout;
	@Nullable
	public final EmptyBinding grayBar;

	public GrayBarContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
	}
	private GrayBarContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0);

		this.grayBar = (EmptyBinding) bindings[1];
		// Registers grayBar as a contained child, tying it to this binding's rebind cycle.
		setContainedBinding(this.grayBar);

		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x1L;
		}

		// The child is invalidated as well, so a full rebind here also refreshes the included
		// layout.
		grayBar.invalidateAll();

		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the child counts as pending here even when the local flag is already 0.
		if (grayBar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Forwarding the owner lets the included layout observe LiveData under the same lifecycle
		// as this one.
		grayBar.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
		// Runs the child's binding pass as part of this one, after the local flag is reset.
		executeBindingsOn(grayBar);
	}
}
