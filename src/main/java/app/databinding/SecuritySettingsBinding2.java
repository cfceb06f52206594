/*
 * Binds the security settings screen to a SecurityViewModel. The only bound value is the Boolean
 * LiveData from getMfaEnabled, which sets a switch's checked state, and three included bar layouts
 * are managed as child bindings. setViewModel, a change in that LiveData and invalidateAll each
 * set a bit in dirtyFlags under the lock and schedule a rebind. executeBindings takes and clears
 * the bits, refreshes the switch, then flushes the three children. Invalidation, pending state and
 * the lifecycle owner are forwarded to the children as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.BR;
import is.torratia.canary.R;

public class SecuritySettingsBinding2 extends SecuritySettingsBinding {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		// Index 1, the container, includes the same bar layout three times at indexes 3, 4 and 5,
		// which become topBar, middleBar and bottomBar; indexes 6 to 15 come from sViewsWithIds.
		sIncludes=new ViewDataBinding.IncludedLayouts(16);
		sIncludes.setIncludes(1, new String[] {"layout_gray_bar_with_full_margin","layout_gray_bar_with_full_margin","layout_gray_bar_with_full_margin"}, new int[] {3,4,5}, new int[] {R.layout.layout_gray_bar_with_full_margin,R.layout.layout_gray_bar_with_full_margin,R.layout.layout_gray_bar_with_full_margin});
		sViewsWithIds=new SparseIntArray();
		sViewsWithIds.put(R.id.scrollview,6);
		sViewsWithIds.put(R.id.chime_change_status_container,7);
		sViewsWithIds.put(R.id.new_chime_code_hint,8);
		sViewsWithIds.put(R.id.chime_arm_home_away_edittext,9);
		sViewsWithIds.put(R.id.chime_change_cur_container,10);
		sViewsWithIds.put(R.id.current_chime_code_hint,11);
		sViewsWithIds.put(R.id.chime_arm_home_away,12);
		sViewsWithIds.put(R.id.chime_change_container,13);
		sViewsWithIds.put(R.id.chime_changed_container,14);
		sViewsWithIds.put(R.id.enable_mfa_container,15);
	}

	// views
	@NonNull
	public final ScrollView scrollView;
	@NonNull
	public final LinearLayout container;
	@Nullable
	public final SingleViewBinding topBar;
	@Nullable
	public final SingleViewBinding middleBar;
	@Nullable
	public final SingleViewBinding bottomBar;
	/**
	 * Bits: 0x1 LiveData change, 0x2 view model set, 0x4 full invalidation.
	 */
	public long dirtyFlags = -1;

	public SecuritySettingsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
	}

	@Override
	public void executeBindings() {
		long dirtyFlags=0;
		synchronized(this) {
			dirtyFlags=this.dirtyFlags;
			this.dirtyFlags=0;
		}
		LiveData<Boolean> mfaEnabled = null;
		is.torratia.canary.viewmodel.SecurityViewModel viewModel = mViewModel;
		boolean viewModelMfaEnabledGetValue = false;

		// 0x7 covers every bit this binding uses, so any pending reason re-reads the LiveData;
		// with no view model the slot 0 registration is dropped and the switch ends up unchecked.
		if ((dirtyFlags & 0x7L) != 0) {
			if (viewModel != null) {
				mfaEnabled = viewModel.getMfaEnabled();
			}
			// Slot 0 moves the observer to the LiveData returned now, so its updates come back
			// through onFieldChange as localFieldId 0.
			updateLiveDataRegistration(0, mfaEnabled);
			viewModelMfaEnabledGetValue = safeUnbox(mfaEnabled != null ? mfaEnabled.getValue() : null);
		}
		if ((dirtyFlags & 0x7L) != 0) {
			CompoundButtonBindingAdapter.setChecked(this.chimeSwitch, viewModelMfaEnabledGetValue);
		}
		// Children are flushed on every pass, even when no bit of this binding was set.
		executeBindingsOn(topBar);
		executeBindingsOn(middleBar);
		executeBindingsOn(bottomBar);
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x4L;
		}
		topBar.invalidateAll();
		middleBar.invalidateAll();
		bottomBar.invalidateAll();
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (topBar.hasPendingBindings()) {
			return true;
		}
		if (middleBar.hasPendingBindings()) {
			return true;
		}
		if (bottomBar.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet=true;
		// Only variable id 52 is consumed; other ids return false.
		if (52 == variableId) {
			setViewModel((is.torratia.canary.viewmodel.SecurityViewModel) variable);
		}
		else {
			variableSet=false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable is.torratia.canary.viewmodel.SecurityViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			// 0x2 lies inside 0x7, so the next pass re-fetches the LiveData from the new view
			// model.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(52);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onEnabledChanged((LiveData<java.lang.Boolean>) object, fieldId);
		}
		return false;
	}
	private boolean onEnabledChanged(LiveData<java.lang.Boolean> enabledParam, int lastKnownFieldChange) {
		// LiveData observers report BR._all, the only id that marks the value dirty.
		if (lastKnownFieldChange == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Passing the owner down lets the bars' own LiveData observe the same lifecycle.
		topBar.setLifecycleOwner(lifecycleOwner);
		middleBar.setLifecycleOwner(lifecycleOwner);
		bottomBar.setLifecycleOwner(lifecycleOwner);
	}
	private SecuritySettingsBinding2(@Nullable DataBindingComponent bindingComponent,  @NonNull View root,
			 Object[] bindings) {
		// 1 is the count of local fields, matching the single LiveData slot used in
		// executeBindings.
		super(bindingComponent, root, 1,
			(SwitchCompat) bindings[14],
			(RelativeLayout) bindings[13],
			(EditTextWithLabel) bindings[7],
			(EditTextWithLabel) bindings[8],
			(EditTextWithLabel) bindings[12],
			(EditTextWithLabel) bindings[9],
			(EditTextWithLabel) bindings[6],
			(SwitchCompat) bindings[11],
			(RelativeLayout) bindings[10],
			(SwitchCompat) bindings[2],
			(RelativeLayout) bindings[15]
		);
		this.scrollView = (android.widget.ScrollView) bindings[0];
		this.scrollView.setTag(null);
		this.container = (android.widget.LinearLayout) bindings[1];
		this.container.setTag(null);
		this.topBar = (app.databinding.SingleViewBinding) bindings[3];
		// Marking each bar as contained links it to this binding, so this binding drives its
		// rebinds.
		setContainedBinding(this.topBar);
		this.middleBar = (app.databinding.SingleViewBinding) bindings[4];
		setContainedBinding(this.middleBar);
		this.bottomBar = (app.databinding.SingleViewBinding) bindings[5];
		setContainedBinding(this.bottomBar);
		this.chimeSwitch.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
