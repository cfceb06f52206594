/*
 * Binds a pro-monitoring card. Setters store a device item, a visibility flag and a subscription
 * view model, and each sets one bit in mDirtyFlags and requests a rebind; executeBindings later
 * turns the dirty bits into view visibilities and texts. The subscription model hands out LiveData
 * for the trial flag, the renewal flag and device availability by device UUID. executeBindings
 * registers these as local fields 1 to 3, so their changes come back through onFieldChange as more
 * dirty bits. All access to mDirtyFlags is synchronized on the binding, and the included row
 * binding statusView is invalidated and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.api.models.Device;
import app.cards.ProDevicesViewModel;
import is.torratia.canary.R;
import models.ProDevice;

public class ProMonitoringBinding extends ItemCardBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * The low bits mark inputs: 0x1 statusView, 0x2 trial LiveData, 0x4 local field 2, 0x8 renewal
     * LiveData, 0x10 item, 0x20 visible, 0x80 status model and 0x100 full invalidation. The
     * initial -1 becomes 0x100 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    static {
        // Thirteen slots. Slot 0 is the root, and slots 1 to 6 are the views whose tags the
        // constructor clears. Slot 7 is the binding of layout_pro_mon_benefits, included under the
        // view in slot 4. Slots 8 to 12 are the views looked up by the IDs below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(4, 
            new String[] {"layout_pro_mon_benefits"},
            new int[] {7},
            new int[] {R.layout.layout_pro_mon_benefits});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_layout, 8);
        sViewsWithIds.put(R.id.image_arrow, 9);
        sViewsWithIds.put(R.id.frame_3, 10);
        sViewsWithIds.put(R.id.image_icon, 11);
        sViewsWithIds.put(R.id.button_two_2, 12);
    }

    public ProMonitoringBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ProMonitoringBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (AppCompatButton) bindings[6]
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[8]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (FrameLayout) bindings[10]
            , (AppCompatImageView) bindings[12]
            , (app.databinding.TriangleRowBinding) bindings[7]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[9]
            );
        this.actionButton.setTag(null);
        this.container.setTag(null);
        this.detailView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.timeView.setTag(null);
        this.titleView.setTag(null);
        // Making statusView a contained binding routes its rebind requests through this binding.
        setContainedBinding(this.statusView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 lies inside every input mask that executeBindings tests, so the next pass
                // recomputes every view value.
                mDirtyFlags = 0x100L;
        }
        statusView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending update in the included row alone also counts, so callers flush both bindings.
        if (statusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable IDs are 9 for the item, 15 for visible, 51 for the anchor view and 52 for the
        // status model. Any other ID returns false, and a value of the wrong type makes the cast
        // throw ClassCastException.
        if (9 == variableId) {
            setItem((models.ProDevice) variable);
        }
        else if (15 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (51 == variableId) {
            setAnchorView((android.view.View) variable);
        }
        else if (52 == variableId) {
            setStatus((ProDevicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable models.ProDevice MonitoringModel) {
        // The setters follow one order: store the value, set its dirty bit under the lock, notify
        // observers of the property, then request a rebind. Here the bit is 0x10 and the property
        // ID is 9.
        this.mItem = MonitoringModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setAnchorView(@Nullable View AnchorView) {
        this.mAnchorView = AnchorView;
    }
    @Override
    public void setStatus(@Nullable ProDevicesViewModel SubscriptionModel) {
        this.mStatus = SubscriptionModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statusView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local fields 1, 2 and 3 match the updateLiveDataRegistration calls in
            // executeBindings. Field 2 carries the LiveData returned by isDeviceAvailable.
            case 0 :
                return onChangeStatusView((app.databinding.TriangleRowBinding) object, fieldId);
            case 1 :
                return onChangeSubscriptionModelTrialFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSubscriptionModelPaidFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSubscriptionModelRenewalFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusView(app.databinding.TriangleRowBinding StatusView, int fieldId) {
        // Only field ID 0 marks a change. LiveData changes also arrive with field ID 0, which is
        // why the handlers below use the same test.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriptionModelTrialFlag(androidx.lifecycle.LiveData<java.lang.Boolean> SubscriptionModelTrialFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriptionModelPaidFlag(androidx.lifecycle.LiveData<java.lang.Boolean> SubscriptionModelPaidFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriptionModelRenewalFlag(androidx.lifecycle.LiveData<java.lang.Boolean> SubscriptionModelRenewalFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so changes that arrive while this
            // pass runs set bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProDevice monitoringModel = mItem;
        Boolean visible = mVisible;
        ProDevicesViewModel subscriptionModel = mStatus;
        // 0x19e covers the item, the status model, invalidation and the three LiveData bits, which
        // are every input that the device record, the renewal flag or the detail text depend on.
        long deviceDirtyFlags = dirtyFlags & 0x19eL;
        int actionButtonVisibility = 0;
        String deviceRecordUuid;
        boolean renewalFlag;
        String deviceRecordName;
        boolean monitoringModelActive;
        LiveData<Boolean> trialFlag;
        Boolean trialFlagValue;
        int detailViewVisibility;
        boolean monitoringModelOwner;
        int subTitleViewVisibility;
        int timeViewVisibility;
        if (deviceDirtyFlags != 0L) {
            Device deviceRecord;
            if (monitoringModel != null) {
                deviceRecord = monitoringModel.getDevice();
            } else {
                deviceRecord = null;
            }
            if (deviceRecord != null) {
                deviceRecordUuid = deviceRecord.uuid;
            } else {
                deviceRecordUuid = null;
            }
            LiveData<Boolean> renewalFlagData;
            if (subscriptionModel != null) {
                renewalFlagData = subscriptionModel.getRenewalFlag(deviceRecordUuid);
            } else {
                renewalFlagData = null;
            }
            // Registering the renewal LiveData as local field 3 makes its later changes set bit
            // 0x8 and request a rebind. Passing null drops the earlier registration.
            updateLiveDataRegistration(3, renewalFlagData);
            // safeUnbox turns a missing model, a missing LiveData or a null value into false.
            renewalFlag = ViewDataBinding.safeUnbox(renewalFlagData != null ? renewalFlagData.getValue() : null);
            if (deviceDirtyFlags != 0L) {
                if (renewalFlag) {
                    // These derived bits only choose later branches. 0x800000, set when renewal is
                    // false, is the only path that queries device availability.
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            deviceRecordName = (dirtyFlags & 0x110L) != 0L && deviceRecord != null ? deviceRecord.name : null;
            // 0x192 leaves out the renewal and availability bits: subtitle and detail visibility
            // depend only on the item, the status model, the trial flag and invalidation.
            long visibilityDirtyFlags = dirtyFlags & 0x192L;
            if (visibilityDirtyFlags != 0L) {
                if (monitoringModel != null) {
                    monitoringModelActive = monitoringModel.isActive();
                } else {
                    monitoringModelActive = false;
                }
                if (subscriptionModel != null) {
                    trialFlag = subscriptionModel.getTrialFlag();
                } else {
                    trialFlag = null;
                }
                updateLiveDataRegistration(1, trialFlag);
                if (trialFlag != null) {
                    trialFlagValue = trialFlag.getValue();
                } else {
                    trialFlagValue = null;
                }
                // The subtitle replaces the detail text for an active device on trial
                boolean showSubTitle = monitoringModelActive & ViewDataBinding.safeUnbox(trialFlagValue);
                if (visibilityDirtyFlags != 0L) {
                    if (showSubTitle) {
                        dirtyFlags |= 0x10000L | 0x4000000L;
                    } else {
                        dirtyFlags |= 0x8000L | 0x2000000L;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE. An active device on trial shows
                // subtitleView and hides detailView, and every other case does the reverse; a null
                // trial value counts as not on trial.
                detailViewVisibility = showSubTitle ? 8 : 0;
                if (showSubTitle) {
                    subTitleViewVisibility = 0;
                } else {
                    subTitleViewVisibility = 8;
                }
            } else {
                // When only the renewal or availability bit is dirty, these placeholders never
                // reach the views, because the visibility block below tests the same 0x192 mask.
                trialFlag = null;
                trialFlagValue = null;
                detailViewVisibility = 0;
                monitoringModelActive = false;
                subTitleViewVisibility = 0;
            }
            long ownerDirtyFlags = dirtyFlags & 0x110L;
            if (ownerDirtyFlags != 0L) {
                if (monitoringModel != null) {
                    monitoringModelOwner = monitoringModel.isOwner();
                } else {
                    monitoringModelOwner = false;
                }
                if (ownerDirtyFlags != 0L) {
                    if (monitoringModelOwner) {
                        // 0x100000 marks an owner, and only then can the action button show,
                        // depending on the active flag below.
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                boolean notOwner = !monitoringModelOwner;
                if ((dirtyFlags & 0x110L) != 0L) {
                    dirtyFlags |= notOwner ? 0x4000L : 0x2000L;
                }
                // timeView is shown for a device the user does not own and hidden for an owner.
                timeViewVisibility = notOwner ? View.VISIBLE : View.GONE;
            } else {
                monitoringModelOwner = false;
                timeViewVisibility = 0;
            }
        } else {
            deviceRecordName = null;
            trialFlag = null;
            trialFlagValue = null;
            deviceRecordUuid = null;
            monitoringModelOwner = false;
            renewalFlag = false;
            detailViewVisibility = 0;
            monitoringModelActive = false;
            subTitleViewVisibility = 0;
            timeViewVisibility = 0;
        }
        long visibleDirtyFlags = dirtyFlags & 0x120L;
        int containerVisibility;
        if (visibleDirtyFlags != 0L) {
            // A null visible value unboxes to false, so the container stays hidden (8, View.GONE)
            // until a true value is set.
            boolean visibleValue = ViewDataBinding.safeUnbox(visible);
            if (visibleDirtyFlags != 0L) {
                dirtyFlags |= visibleValue ? 0x400L : 0x200L;
            }
            if (!visibleValue) {
                containerVisibility = 8;
            } else {
                containerVisibility = 0;
            }
        } else {
            containerVisibility = 0;
        }
        boolean showActionButton;
        // monitoringModelActive is fresh here: 0x100000 is set only when a bit of 0x110 is dirty,
        // and 0x110 is a subset of 0x192.
        if ((dirtyFlags & 0x100000L) != 0L) {
            showActionButton = !monitoringModelActive;
        } else {
            showActionButton = false;
        }
        long availableDirtyFlags = dirtyFlags & 0x800000L;
        boolean deviceAvailable;
        if (availableDirtyFlags != 0L) {
            LiveData<Boolean> deviceAvailableData;
            if (subscriptionModel != null) {
                // Availability is looked up by the device UUID only when renewal is false. It is
                // registered as local field 2, so its changes set bit 0x4.
                deviceAvailableData = subscriptionModel.isDeviceAvailable(deviceRecordUuid);
            } else {
                deviceAvailableData = null;
            }
            updateLiveDataRegistration(2, deviceAvailableData);
            deviceAvailable = ViewDataBinding.safeUnbox(deviceAvailableData != null ? deviceAvailableData.getValue() : null);
            if (availableDirtyFlags != 0L) {
                if (deviceAvailable) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            deviceAvailable = false;
        }
        long actionButtonDirtyFlags = dirtyFlags & 0x110L;
        if (actionButtonDirtyFlags != 0L) {
            // Example: an owner with active false keeps showActionButton true and visibility 0. An
            // active device or a non-owner gives 8, which hides the button.
            if (!monitoringModelOwner) {
                showActionButton = false;
            }
            if (actionButtonDirtyFlags != 0L) {
                dirtyFlags |= showActionButton ? 0x400000L : 0x200000L;
            }
            if (!showActionButton) {
                actionButtonVisibility = 8;
            }
        }
        // Bit 0x800 means the device is unavailable, so the text depends on the trial flag.
        // Without trial LiveData the value unboxes to false and string R.string.pro_monitoring_set_up_unfinished is chosen.
        long trialTextDirtyFlags = dirtyFlags & 0x800L;
        String availabilityText;
        if (trialTextDirtyFlags != 0L) {
            if (subscriptionModel != null) {
                trialFlag = subscriptionModel.getTrialFlag();
            }
            // The trial LiveData is registered again as local field 1, so it stays observed on
            // passes that skip the visibility block.
            updateLiveDataRegistration(1, trialFlag);
            boolean notTrial = !ViewDataBinding.safeUnbox(trialFlag != null ? trialFlag.getValue() : trialFlagValue);
            if (trialTextDirtyFlags != 0L) {
                dirtyFlags |= notTrial ? 0x40000L : 0x20000L;
            }
            availabilityText = notTrial ? detailView.getResources().getString(R.string.pro_monitoring_set_up_unfinished) : detailView.getResources().getString(R.string.pro_monitoring_available_camera);
        } else {
            availabilityText = null;
        }
        // With renewal false and the device available, string R.string.pro_monitoring_available_camera is used whatever the
        // trial flag says.
        if ((0x800000L & dirtyFlags) != 0L) {
            if (deviceAvailable) {
                availabilityText = detailView.getResources().getString(R.string.pro_monitoring_available_camera);
            }
        } else {
            // When renewal is true or was not computed this pass, the availability text is cleared
            // here, so only the renewal string can reach detailView.
            availabilityText = null;
        }
        long detailTextDirtyFlags = 0x19eL & dirtyFlags;
        // Renewal takes precedence: string R.string.pro_monitoring_available_location wins, and otherwise the availability text is
        // shown. Example: renewal false, unavailable, on trial gives R.string.pro_monitoring_available_camera.
        String detailText = detailTextDirtyFlags != 0L ? renewalFlag ? detailView.getResources().getString(R.string.pro_monitoring_available_location) : availabilityText : null;
        // Each view is written only when an input in its mask changed: title, time and action
        // button on 0x110, container on 0x120, subtitle and detail visibility on 0x192, and detail
        // text on 0x19e.
        if ((dirtyFlags & 0x110L) != 0L) {
            this.actionButton.setVisibility(actionButtonVisibility);
            TextViewBindingAdapter.setText(this.titleView, deviceRecordName);
            this.timeView.setVisibility(timeViewVisibility);
        }
        if ((dirtyFlags & 0x120L) != 0L) {
            this.container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x192L) != 0L) {
            this.subtitleView.setVisibility(subTitleViewVisibility);
            this.detailView.setVisibility(detailViewVisibility);
        }
        if (detailTextDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.detailView, detailText);
        }
        // The included row's pending bindings run last, after this binding's views are set.
        executeBindingsOn(statusView);
    }
}
