/*
 * Concrete binding for a status-bar layout with a Wi-Fi level view, a level text, a battery
 * indicator and a name text, built on StatusBarBinding. The public constructor maps the root's
 * view tree into a five-slot array and the private one passes the slots to the superclass. Slot 0
 * is the root layout and slots 1 to 4 are the views in VIEWS_WITH_IDS. No variables or observed
 * fields are bound, so a binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.BatteryIndicator;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.WifiLevelView;

public class BatteryWifiBinding extends StatusBarBinding
{
	@Nullable
	public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	static {
		// Each id maps to its index in the array from mapBindings. The private constructor reads
		// the same indices, so a change here must be made there as well.
		VIEWS_WITH_IDS.put(R.id.wifi_level, 1);
		VIEWS_WITH_IDS.put(R.id.level_text, 2);
		VIEWS_WITH_IDS.put(R.id.battery_indicator, 3);
		VIEWS_WITH_IDS.put(R.id.name_text_3, 4);
	}

	// -1 until the first binding pass, 0 when nothing is pending
	public long mDirtyFlags = -1L;

	@NonNull
	public final LinearLayout rootLayout;

	public BatteryWifiBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
	}

	private BatteryWifiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0,
				(TextViewPlus) bindings[4],
				(BatteryIndicator) bindings[3],
				(TextViewPlus) bindings[2],
				(WifiLevelView) bindings[1]);
		this.rootLayout = (LinearLayout) bindings[0];
		// Clears the tag mapBindings used to find the root layout, before setRootTag records this
		// binding on root.
		this.rootLayout.setTag(null);

		setRootTag(root);
		// Sets the dirty flag and requests the first rebind, so hasPendingBindings reports true
		// until executeBindings runs.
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
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// No variable id is checked: every call returns true and nothing is stored.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
}
