/*
 * Concrete binding for a row whose two switches mirror a DeviceDetailViewModel's device settings,
 * extending SwitchRowBinding4. setItem, or setVariable with id 52, stores the model, sets bit 0x2
 * and requests a rebind. executeBindings then registers the model's settings LiveData as observed
 * field 0 and checks both switches from sendBatteryFullNotifications and
 * sendPowerSourceNotifications. When that LiveData emits, onFieldChange routes to
 * onSwitchStateChanged, which sets bit 0x1 so the next pass re-reads the value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import app.api.models.DeviceSettings;
import app.cards.DeviceDetailViewModel;
import is.torratia.canary.R;

public class SwitchBinding extends SwitchRowBinding4
{

	@Nullable
	public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
	static {
		// Slots start at 3: slot 0 is the root and slots 1 and 2 hold the two switches, which are
		// not listed here and whose tags the constructor clears.
		VIEWS_WITH_IDS.put(R.id.switch_container, 3);
		VIEWS_WITH_IDS.put(R.id.text_view2, 4);
		VIEWS_WITH_IDS.put(R.id.root_layout_2, 5);
		VIEWS_WITH_IDS.put(R.id.top_divider_2, 6);
		VIEWS_WITH_IDS.put(R.id.value_text_view, 7);
		VIEWS_WITH_IDS.put(R.id.name_text_view, 8);
		VIEWS_WITH_IDS.put(R.id.bottom_divider, 9);
	}

	// bit 0x1: settings LiveData changed, 0x2: item set, 0x4: full rebind
	public long mDirtyFlags = -1L;

	@NonNull
	public final RelativeLayout rootLayout4;
	public SwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Ten slots: the root at 0, the switches at 1 and 2, and the ids at 3 to 9.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
	}

	/**
	 * Only fieldId 0 marks the settings as changed. Any other id returns false and leaves the
	 * flags untouched.
	 */
	private boolean onSwitchStateChanged(LiveData<DeviceSettings> deviceSettings, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			// Flags are read and cleared under the lock, so a change flagged while this pass runs
			// stays in mDirtyFlags for the next one.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		DeviceDetailViewModel item = this.mItem;
		// The 0x7 mask covers all three bits, so a settings change, a new item or a full rebind
		// each cause a re-read. For example, after setItem dirtyFlags is 0x2, and 0x2 & 0x7 is 2,
		// which is non-zero.
		long itemDeviceSettings0x7 = dirtyFlags & 0x7L;
		boolean sendBatteryFullNotifications = false;
		boolean sendPowerSourceNotifications = false;
		if (itemDeviceSettings0x7 != 0) {
			LiveData<DeviceSettings> deviceSettingsData = (item != null) ? item.getDeviceSettings() : null;
			// Ties observed field 0 to the current item's LiveData. A null item passes null, which
			// drops any earlier observation.
			updateLiveDataRegistration(0, deviceSettingsData);
			DeviceSettings deviceSettings = (deviceSettingsData != null) ? deviceSettingsData.getValue() : null;
			// With no item or no emitted value yet, both switches fall back to unchecked.
			if (deviceSettings != null) {
				sendBatteryFullNotifications = deviceSettings.sendBatteryFullNotifications;
				sendPowerSourceNotifications = deviceSettings.sendPowerSourceNotifications;
			}
		}

		if (itemDeviceSettings0x7 != 0) {
			CompoundButtonBindingAdapter.setChecked(this.firstSwitch, sendBatteryFullNotifications);
			CompoundButtonBindingAdapter.setChecked(this.secondSwitch, sendPowerSourceNotifications);
		}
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
	public void invalidateAll() {
		synchronized(this) {
			// 0x4 replaces any earlier bits but lies inside the 0x7 mask, so the next pass rebinds
			// everything.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public void setItem(@Nullable DeviceDetailViewModel item) {
		this.mItem = item;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		// Uses the same id 52 that setVariable checks, and notifies listeners on this binding that
		// the item changed.
		notifyPropertyChanged(52);
		// Schedules the pass that applies the new item to the switches.
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				// Local field 0 is the only observed field, registered in executeBindings as the
				// settings LiveData.
				return onSwitchStateChanged((LiveData<DeviceSettings>) object, fieldId);
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only id 52 is accepted. Any other id returns false without being stored.
		if (52 == variableId) {
			setItem((DeviceDetailViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	private SwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The count of 1 tells ViewDataBinding to reserve one observed-field slot, used for the
		// settings LiveData.
		super(bindingComponent, root, 1,
				(AppCompatTextView) bindings[8],
				(RelativeLayout) bindings[5],
				(View) bindings[6],
				(View) bindings[9],
				(AppCompatTextView) bindings[7],
				(SwitchCompat) bindings[2],
				(SwitchCompat) bindings[1],
				(AppCompatTextView) bindings[4],
				(RelativeLayout) bindings[3]);

		// Clears the tags on the two switches and the root layout after mapping, then setRootTag
		// records this binding on root.
		this.firstSwitch.setTag(null);
		this.rootLayout4 = (RelativeLayout) bindings[0];
		this.rootLayout4.setTag(null);
		this.secondSwitch.setTag(null);

		setRootTag(root);
		invalidateAll();
	}
}
