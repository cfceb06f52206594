/*
 * Binds a settings screen to a ManageServiceSettingsViewModel: four included layouts inside a
 * LinearLayout are shown or hidden according to five Boolean LiveData values, and each included
 * binding receives the same view model. setViewModel, or a change in an observed LiveData or
 * included binding, sets bits in mDirtyFlags and asks for a rebind. executeBindings then snapshots
 * and clears those bits, rereads only the values whose bits are set, registers each LiveData under
 * a fixed local id, and applies the visibilities. Lifecycle owner, invalidation, pending checks
 * and binding passes are forwarded to the four included bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ManageServiceSettingsBinding8 extends ManageServiceSettingsFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in total: the root (0), the LinearLayout (1), four included layouts (2 to 5)
        // placed under slot 1, and four plain views (6 to 9).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The layout names, slots and resource ids are parallel arrays; position n in each array
        // describes the same include.
        sIncludes.setIncludes(1, 
            new String[] {"layout_manage_services_premium_service_upsell", "layout_manage_services_premium_service_settings", "layout_manage_services_pro_mon_upsell", "layout_manage_services_pro_mon_settings"},
            new int[] {2, 3, 4, 5},
            new int[] {is.torratia.canary.R.layout.layout_manage_services_premium_service_upsell,
                is.torratia.canary.R.layout.layout_manage_services_premium_service_settings,
                is.torratia.canary.R.layout.layout_manage_services_pro_mon_upsell,
                is.torratia.canary.R.layout.layout_manage_services_pro_mon_settings});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(is.torratia.canary.R.id.pauseIcon, 6);
        sViewsWithIds.put(is.torratia.canary.R.id.headerText, 7);
        sViewsWithIds.put(is.torratia.canary.R.id.pauseHeader, 8);
        sViewsWithIds.put(is.torratia.canary.R.id.separatorView, 9);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public ManageServiceSettingsBinding8(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ManageServiceSettingsBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of local observable ids, 0 through 8, that onFieldChange dispatches on;
        // views and included bindings are passed in the superclass's parameter order.
        super(bindingComponent, root, 9
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (ManageServiceSettingsBinding5) bindings[5]
            , (ManageServiceSettingsBinding6) bindings[4]
            , (ManageServiceSettingsBinding) bindings[3]
            , (ManageServiceSettingsBinding3) bindings[2]
            , (android.widget.Space) bindings[9]
            );
        // Slot 0 is the ConstraintLayout root and slot 1 is the LinearLayout holding the includes;
        // both tags are cleared before setRootTag marks the root with this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers each included binding as a child, so its rebinds are coordinated with this
        // binding.
        setContainedBinding(this.header);
        setContainedBinding(this.serviceSettings);
        setContainedBinding(this.settingsItem);
        setContainedBinding(this.settingsRow);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is flag 11, the catch-all bit contained in every mask executeBindings
                // tests, so the next pass recomputes all five values. The included bindings are
                // invalidated too, because they rebind through executeBindingsOn during this
                // binding's pass.
                mDirtyFlags = 0x800L;
        }
        settingsRow.invalidateAll();
        settingsItem.invalidateAll();
        serviceSettings.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts, so this returns true even when this
        // binding's own bits are clear.
        if (settingsRow.hasPendingBindings()) {
            return true;
        }
        if (settingsItem.hasPendingBindings()) {
            return true;
        }
        if (serviceSettings.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 38 goes to setViewModel and id 51 to setHeaderView; any other id leaves the binding
        // untouched and returns false.
        if (38 == variableId) {
            setViewModel((is.torratia.canary.fragments.settings.manageservices.ManageServiceSettingsViewModel) variable);
        }
        else if (51 == variableId) {
            setHeaderView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable is.torratia.canary.fragments.settings.manageservices.ManageServiceSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 9: every mask tested in executeBindings contains 0x200, so a new view model
            // causes all LiveData to be reread and their observers to be re-registered on the new
            // instances.
            mDirtyFlags |= 0x200L;
        }
        // Uses the same id 38 that setVariable maps to this setter.
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setHeaderView(@Nullable android.view.View HeaderView) {
        // Only stores the view; it sets no dirty bit and requests no rebind, and executeBindings
        // never reads mHeaderView.
        this.mHeaderView = HeaderView;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The four included bindings get the same owner, so their LiveData observation follows the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        settingsRow.setLifecycleOwner(lifecycleOwner);
        settingsItem.setLifecycleOwner(lifecycleOwner);
        serviceSettings.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id the object was registered under. Ids 1, 3, 6, 7 and 8 are the
        // view model's LiveData registered in executeBindings, and ids 0, 2, 4 and 5 are included
        // bindings. Each handler sets bit 1 << localFieldId, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeProMonUpsellBinding((ManageServiceSettingsBinding6) object, fieldId);
            case 1 :
                return onChangeLiveDataFlag1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePremiumUpsellBinding((ManageServiceSettingsBinding3) object, fieldId);
            case 3 :
                return onChangeLiveDataFlag3((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeProMonSettingsBinding((ManageServiceSettingsBinding5) object, fieldId);
            case 5 :
                return onChangePremiumSettingsBinding((ManageServiceSettingsBinding) object, fieldId);
            case 6 :
                return onChangeLiveDataFlag6((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeLiveDataFlag7((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeLiveDataFlag8((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProMonUpsellBinding(ManageServiceSettingsBinding6 ProMonUpsellBinding, int fieldId) {
        // fieldId 0 means the observed object changed as a whole; any other fieldId is ignored and
        // reported as unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bits 0, 2, 4 and 5, set for included bindings, lie outside every mask tested
                    // in executeBindings. They only cause a pass, whose effect is then the
                    // executeBindingsOn calls on the children.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveDataFlag1(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataFlag1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 1 (0x2) marks hasProMonDevice, which feeds both the header and
                    // serviceSettings visibility, as the masks 0xa0a and 0xa82 show.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePremiumUpsellBinding(ManageServiceSettingsBinding3 PremiumUpsellBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveDataFlag3(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> LiveDataFlag3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 3 (0x8) marks pausableState, which is tested by mask 0xa0a only.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProMonSettingsBinding(ManageServiceSettingsBinding5 ProMonSettingsBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePremiumSettingsBinding(ManageServiceSettingsBinding PremiumSettingsBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveDataFlag6(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataFlag6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 6 (0x40) marks linkingAllowed, which affects only settingsItem, through
                    // mask 0xa40.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveDataFlag7(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> LiveDataFlag7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 7 (0x80) marks linkableState; it falls within 0xa82, so it re-evaluates
                    // serviceSettings visibility.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveDataFlag8(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataFlag8, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 8 (0x100) marks linkingBlocked, which is read under mask 0xb00 for
                    // settingsRow.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The snapshot and clear happen under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        is.torratia.canary.fragments.settings.manageservices.ManageServiceSettingsViewModel viewModel = mViewModel;
        int proMonUpsellVisibility = android.view.View.GONE;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasProMonDevice = null;
        java.lang.Boolean viewModelHasProMonDeviceGetValue = null;
        boolean viewModelHasProMonDeviceBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPausableState = null;
        java.lang.Boolean viewModelPausableStateGetValue = null;
        boolean viewModelPausableStateBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLinkingAllowed = null;
        java.lang.Boolean viewModelLinkingAllowedGetValue = null;
        boolean viewModelLinkingAllowedBoolean = false;
        int viewModelLinkingAllowedViewVisibleViewGone = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLinkingBlocked = null;
        java.lang.Boolean viewModelLinkingBlockedGetValue = null;
        boolean viewModelLinkingBlockedBoolean = false;
        int viewModelLinkingBlockedViewVisibleViewGone = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLinkableState = null;
        java.lang.Boolean viewModelLinkableStateGetValue = null;
        boolean viewModelLinkableStateBoolean = false;
        int viewModelLinkableStateViewVisibleViewGone = 0;
        // Starts at 0, which equals View.VISIBLE.
        int proMonSettingsVisibility = 0;

        // 0xbca is the union of the four masks below (bits 1, 3, 6, 7, 8, 9 and 11); if none of
        // them is set, no LiveData is read at all.
        if ((dirtyFlags & 0xbcaL) != 0) {
            // 0xa82 covers bits 1, 7, 9 and 11: hasProMonDevice, linkableState, a new view model
            // or full invalidation. A linkableState change must reread hasProMonDevice too,
            // because the upsell visibility depends on both.
            if ((dirtyFlags & 0xa82L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasProMonDevice
                    viewModelHasProMonDevice = viewModel.getHasProMonDevice();
                }
                // Registers under local id 1, replacing any earlier registration. With no view
                // model the LiveData is null, the registration is dropped, and safeUnbox turns the
                // missing value into false.
                updateLiveDataRegistration(1, viewModelHasProMonDevice);


                if (viewModelHasProMonDevice != null) {
                    // read viewModel.hasProMonDevice.getValue()
                    viewModelHasProMonDeviceGetValue = viewModelHasProMonDevice.getValue();
                }


                viewModelHasProMonDeviceBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasProMonDeviceGetValue);
                if ((dirtyFlags & 0x10000L) != 0) {
                    if (viewModelHasProMonDeviceBoolean) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // Records which way hasProMonDevice went, 0x800000 when true and 0x400000 when
                // false; only the false bit leads to reading linkableState further down.
                if ((dirtyFlags & 0xa82L) != 0) {
                    if (viewModelHasProMonDeviceBoolean) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            }
            if ((dirtyFlags & 0xa0aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.pausableState
                    viewModelPausableState = viewModel.getPausableState();
                }
                // Local id 3 matches flag 0x8 in onFieldChange, so a pausableState update sets 0x8
                // and brings the pass back into this block.
                updateLiveDataRegistration(3, viewModelPausableState);


                if (viewModelPausableState != null) {
                    // read viewModel.pausableState.getValue()
                    viewModelPausableStateGetValue = viewModelPausableState.getValue();
                }


                viewModelPausableStateBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPausableStateGetValue);
                // 0x20000 (true) lets the header show without consulting hasProMonDevice; 0x10000
                // (false) sends the pass through the hasProMonDevice check further down.
                if (viewModelPausableStateBoolean) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xa40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.linkingAllowed
                    viewModelLinkingAllowed = viewModel.getLinkingAllowed();
                }
                updateLiveDataRegistration(6, viewModelLinkingAllowed);


                if (viewModelLinkingAllowed != null) {
                    // read viewModel.linkingAllowed.getValue()
                    viewModelLinkingAllowedGetValue = viewModelLinkingAllowed.getValue();
                }


                // For example, linkingAllowed holding null or false unboxes to false, which gives
                // View.GONE for settingsItem.
                viewModelLinkingAllowedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLinkingAllowedGetValue);
                if (viewModelLinkingAllowedBoolean) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }


                // read viewModel.linkingAllowed.getValue() ? View.VISIBLE : View.GONE
                viewModelLinkingAllowedViewVisibleViewGone = ((viewModelLinkingAllowedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xb00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.linkingBlocked
                    viewModelLinkingBlocked = viewModel.getLinkingBlocked();
                }
                // Registered under local id 8, matching flag 0x100 in onFieldChange.
                updateLiveDataRegistration(8, viewModelLinkingBlocked);


                if (viewModelLinkingBlocked != null) {
                    // read viewModel.linkingBlocked.getValue()
                    viewModelLinkingBlockedGetValue = viewModelLinkingBlocked.getValue();
                }


                viewModelLinkingBlockedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLinkingBlockedGetValue);
                if (viewModelLinkingBlockedBoolean) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }


                // read viewModel.linkingBlocked.getValue() ? View.VISIBLE : View.GONE
                viewModelLinkingBlockedViewVisibleViewGone = ((viewModelLinkingBlockedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Runs only when pausableState is false. hasProMonDevice is read again here because this
        // block can run when the 0xa82 block above did not, for example when only pausableState
        // changed (0x8).
        if ((dirtyFlags & 0x10000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasProMonDevice
                    viewModelHasProMonDevice = viewModel.getHasProMonDevice();
                }
                updateLiveDataRegistration(1, viewModelHasProMonDevice);


                if (viewModelHasProMonDevice != null) {
                    // read viewModel.hasProMonDevice.getValue()
                    viewModelHasProMonDeviceGetValue = viewModelHasProMonDevice.getValue();
                }


                viewModelHasProMonDeviceBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasProMonDeviceGetValue);
            if (viewModelHasProMonDeviceBoolean) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            if ((dirtyFlags & 0xa82L) != 0) {
                if (viewModelHasProMonDeviceBoolean) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }


                // read viewModel.hasProMonDevice.getValue() ? View.VISIBLE : View.GONE
                proMonSettingsVisibility = ((viewModelHasProMonDeviceBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // visible while pausableState is true, otherwise only with a pro-mon device
        if ((dirtyFlags & 0xa0aL) == 0 || viewModelPausableStateBoolean) {
            proMonSettingsVisibility = android.view.View.VISIBLE;
        }
        // 0x400000 is set only when 0xa82 is dirty and hasProMonDevice is false, so linkableState
        // is read and observed only in that case.
        if ((dirtyFlags & 0x400000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.linkableState
                    viewModelLinkableState = viewModel.getLinkableState();
                }
                // Local id 7 matches flag 0x80, which lies inside 0xa82, so a linkableState update
                // reruns this path.
                updateLiveDataRegistration(7, viewModelLinkableState);


                if (viewModelLinkableState != null) {
                    // read viewModel.linkableState.getValue()
                    viewModelLinkableStateGetValue = viewModelLinkableState.getValue();
                }


                viewModelLinkableStateBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLinkableStateGetValue);
            if (viewModelLinkableStateBoolean) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }


                // read viewModel.linkableState.getValue() ? View.VISIBLE : View.GONE
                viewModelLinkableStateViewVisibleViewGone = ((viewModelLinkableStateBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // hidden with a pro-mon device, otherwise shown when linkable
        if ((dirtyFlags & 0xa82L) != 0) {
            if (!viewModelHasProMonDeviceBoolean) {
                proMonUpsellVisibility = viewModelLinkableStateViewVisibleViewGone;
            }
        }
        else {
            // This VISIBLE is never applied, because serviceSettings visibility is only set under
            // the same 0xa82 mask.
            proMonUpsellVisibility = android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0xa0aL) != 0) {
            // The header's visibility is applied only when one of its inputs (bits 1, 3, 9 or 11)
            // is dirty; otherwise the view keeps its current state.
            this.header.getRoot().setVisibility(proMonSettingsVisibility);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            // Mask 0xa00 means only a new view model or full invalidation; a LiveData change alone
            // does not push the view model to the included bindings again.
            this.header.setViewModel(viewModel);
            this.serviceSettings.setViewModel(viewModel);
            this.settingsItem.setViewModel(viewModel);
            this.settingsRow.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xa82L) != 0) {
            this.serviceSettings.getRoot().setVisibility(proMonUpsellVisibility);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            // settingsItem follows linkingAllowed and settingsRow follows linkingBlocked, each
            // independently of the other values.
            this.settingsItem.getRoot().setVisibility(viewModelLinkingAllowedViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xb00L) != 0) {
            this.settingsRow.getRoot().setVisibility(viewModelLinkingBlockedViewVisibleViewGone);
        }
        // Runs each included layout's pending bindings now, after its view model and visibility
        // were set above, so the children bind in the same pass.
        executeBindingsOn(settingsRow);
        executeBindingsOn(settingsItem);
        executeBindingsOn(serviceSettings);
        executeBindingsOn(header);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): serviceSettings
        flag 1 (0x2L): viewModel.hasProMonDevice
        flag 2 (0x4L): settingsRow
        flag 3 (0x8L): viewModel.pausableState
        flag 4 (0x10L): header
        flag 5 (0x20L): settingsItem
        flag 6 (0x40L): viewModel.linkingAllowed
        flag 7 (0x80L): viewModel.linkableState
        flag 8 (0x100L): viewModel.linkingBlocked
        flag 9 (0x200L): viewModel
        flag 11 (0x800L): null
        flag 12 (0x1000L): !viewModel.linkableState.getValue()
        flag 13 (0x2000L): viewModel.linkableState.getValue()
        flag 14 (0x4000L): !viewModel.hasProMonDevice.getValue()
        flag 15 (0x8000L): viewModel.hasProMonDevice.getValue()
        flag 16 (0x10000L): !viewModel.pausableState.getValue()
        flag 17 (0x20000L): viewModel.pausableState.getValue()
        flag 18 (0x40000L): !viewModel.linkingAllowed.getValue()
        flag 19 (0x80000L): viewModel.linkingAllowed.getValue()
        flag 20 (0x100000L): !viewModel.linkingBlocked.getValue()
        flag 21 (0x200000L): viewModel.linkingBlocked.getValue()
        flag 22 (0x400000L): !viewModel.hasProMonDevice.getValue()
        flag 23 (0x800000L): viewModel.hasProMonDevice.getValue()
    flag mapping end*/
}
