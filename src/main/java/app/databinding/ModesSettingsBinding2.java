/*
 * Binds a ModesSettingsViewModel to a settings screen inside a scroll view, keeping an enabled
 * switch checked to match the auto mode flag of the model's location LiveData, and hosts an
 * included gray bar binding. Setting the model sets bit 0x2, a location change sets 0x1 and
 * invalidateAll sets 0x4. executeBindings handles all three under the mask 0x7, re-registers the
 * location observer, sets the switch and then rebinds the gray bar, to which lifecycle owner,
 * invalidation and pending checks are also forwarded.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.api.model.LocationModel;
import is.torratia.canary.viewmodel.ModesSettingsViewModel;
import is.torratia.canary.R;

public class ModesSettingsBinding2 extends ModesSettingsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 slots: root scroll view at 0, inner layout at 1, the switch at 2, the included bar at
        // 3 inside view 1, and the five id-only views at 4 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1
            , new String[] {"layout_gray_bar_with_full_margin"}
            , new int[] {3}
            , new int[] {R.layout.layout_gray_bar_with_full_margin});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shared_mode, 4);
        sViewsWithIds.put(R.id.shared_mode_description, 5);
        sViewsWithIds.put(R.id.shared_mode_description2, 6);
        sViewsWithIds.put(R.id.enabled_title, 7);
        sViewsWithIds.put(R.id.enabled_description, 8);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @Nullable
    public final SingleViewBinding grayBar;

    public ModesSettingsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ModesSettingsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local observable field, the location LiveData in slot 0; the superclass receives the
        // six views in its own parameter order, not slot order.
        super(bindingComponent, root, 1
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[5]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[8]
            );
        // Clears the tags mapBindings matched on for the root, the inner layout and, below, the
        // switch.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.grayBar = (SingleViewBinding) bindings[3];
        // Registers the bar as a child binding so that its rebinds are handled through this one.
        setContainedBinding(this.grayBar);
        this.enabledSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The bar keeps its own dirty state, so it is invalidated separately.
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
        if (grayBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 52, the model, is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean _flag = false ;
        if (52 == variableId) {
            setViewModel((ModesSettingsViewModel) variable);
            _flag = true;
        }
        else {
            _flag = false;
        }
        return _flag;
    }

    /**
     * Bit 0x2 lies within the 0x7 mask, so a new or null model makes the next pass read location
     * again; with null the switch ends up unchecked.
     */
    @Override
    public void setViewModel(@Nullable ModesSettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        grayBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 is the location LiveData registered in executeBindings; a true return makes the base
     * class schedule a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCheckedChanged((androidx.lifecycle.LiveData<app.api.model.LocationModel>) object, fieldId);
        }
        return false;
    }
    private boolean onCheckedChanged(androidx.lifecycle.LiveData<app.api.model.LocationModel> ViewModelLocation, int fieldId) {
        // fieldId 0 means the LiveData's value changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags under the lock so a change made during binding is kept for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLocationAutoModeEnabled = false;
        ModesSettingsViewModel viewModel = this.viewModel;
        LocationModel viewModelLocationGet = null;
        LiveData<LocationModel> viewModelLocation = null;

        // One mask covers all three bits because the switch is the only view bound here.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.location
                    viewModelLocation = viewModel.getLocation();
                }
                // Registering null drops the observer on any previous location LiveData.
                updateLiveDataRegistration(0, viewModelLocation);


                if (viewModelLocation != null) {
                    // read viewModel.location.get()
                    viewModelLocationGet = viewModelLocation.getValue();
                }


                // A null LocationModel leaves the flag false, so the switch shows off until a
                // location arrives.
                if (viewModelLocationGet != null) {
                    // read viewModel.location.get().autoModeEnabled
                    viewModelLocationAutoModeEnabled = viewModelLocationGet.isAutoModeEnabled();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter only calls setChecked when the switch's state differs, so its listener
            // does not fire on every pass.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, viewModelLocationAutoModeEnabled);
        }
        // Runs whatever bits were set, so the bar gets its turn on every pass of this binding.
        executeBindingsOn(grayBar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
