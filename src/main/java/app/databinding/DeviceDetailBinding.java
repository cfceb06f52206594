/*
 * Drives a device detail screen: it takes a DeviceDetailViewModel, observes its device, thumbnail
 * and settings LiveData, and writes texts, visibility, icon tint and switch states onto the views
 * declared by SettingsFormBinding and onto two included layouts. Observed changes arrive in
 * onFieldChange, which sets one bit in mDirtyFlags per source and returns true; setModel and
 * invalidateAll set broader bits. executeBindings snapshots and clears the flags, then re-reads
 * and re-registers only the LiveData whose bits are set. It applies the derived values in three
 * groups gated by the same masks, and finally runs the two included bindings.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.percentlayout.widget.PercentFrameLayout;

import app.adapters.ViewBindingAdapters;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.ThumbnailImageView;
import app.api.models.Device;
import app.api.models.DeviceSettings;
import app.thumbnail.Thumbnail;
import app.cards.DeviceDetailViewModel;

public class DeviceDetailBinding extends SettingsFormBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are 29 slots in all; the two included layouts sit inside the view at slot 5, and
        // their bindings are stored in slots 22 and 23.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(5,
            new String[] {"layout_homehealth", "layout_sensor_flex"},
            new int[] {22, 23},
            new int[] {R.layout.layout_homehealth, R.layout.layout_sensor_flex});
        // Views located by id rather than by binding expression fill slots 24 to 28: the delete
        // and save buttons, a divider, a layout and a zip field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_button, 24);
        sViewsWithIds.put(R.id.save_button_3, 25);
        sViewsWithIds.put(R.id.divider_3, 26);
        sViewsWithIds.put(R.id.layout_2, 27);
        sViewsWithIds.put(R.id.zip_field_2, 28);
    }
    // Dirty bits: 0x1 sensor, 0x2 and 0x8 included layouts, 0x4 thumbnail,
    // 0x10 settings, 0x20 model, 0x40 invalidate all
    public long mDirtyFlags = -1L;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * mapBindings walks the inflated tree once and fills the 29-slot array that the private
     * constructor unpacks by index.
     */
    public DeviceDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private DeviceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are five observed slots: 0 is the device LiveData, 1 and 3 are the included
        // bindings, 2 is the thumbnail LiveData and 4 is the settings LiveData, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 5
            , (EditTextWithLabel) bindings[20]
            , (EditTextWithLabel) bindings[10]
            , (EditTextWithLabel) bindings[9]
            , (EditTextWithLabel) bindings[28]
            , (SwitchCompat) bindings[17]
            , (PercentFrameLayout) bindings[3]
            , (AppCompatTextView) bindings[7]
            , (LinearLayout) bindings[27]
            , (AppCompatImageView) bindings[6]
            , (ThumbnailImageView) bindings[4]
            , (EditTextWithLabel) bindings[13]
            , (EditTextWithLabel) bindings[19]
            , (View) bindings[26]
            , (TextViewPlus) bindings[8]
            , (SwitchCompat) bindings[14]
            , (EditTextWithLabel) bindings[15]
            , (SwitchCompat) bindings[16]
            , (TextViewPlus) bindings[2]
            , (EditTextWithLabel) bindings[18]
            , (ButtonPlus) bindings[21]
            , (ButtonPlus) bindings[25]
            , (ButtonPlus) bindings[24]
            , (EditTextWithLabel) bindings[11]
            , (SwitchCompat) bindings[12]
            , (LinearLayout) bindings[5]
            , (StatusBarBinding) bindings[23]
            , (ImageTextBinding3) bindings[22]
            );
        this.usernameField.setTag(null);
        this.emailField.setTag(null);
        this.addressField.setTag(null);
        this.notifySwitch.setTag(null);
        this.contentFrame.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.thumbnail.setTag(null);
        this.cityField.setTag(null);
        this.stateField.setTag(null);
        this.descriptionText.setTag(null);
        this.alertSwitch.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.phoneField.setTag(null);
        this.enabledSwitch.setTag(null);
        this.statusText.setTag(null);
        this.nicknameField.setTag(null);
        this.cancelButton.setTag(null);
        this.codeField.setTag(null);
        this.lockSwitch.setTag(null);
        this.footerLayout.setTag(null);
        // Links both included bindings to this one as their container before the first
        // invalidateAll, which invalidates them as well.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.footerBinding);
        setRootTag(root);
        // Sets bit 0x40 so that the first executeBindings writes every view; until this point
        // mDirtyFlags is -1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x40 lies inside every mask executeBindings
                // checks (0x75, 0x61, 0x64, 0x70), so any bits it overwrites would only have
                // selected work that 0x40 already selects.
                mDirtyFlags = 0x40L;
        }
        footerBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, so a caller waiting on this binding
        // waits for them too.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 52 is the id this binding treats as the model variable, and setModel reports the
            // change with the same number; any other id returns false and leaves the binding
            // unchanged.
            if (52 == variableId) {
                setModel((DeviceDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DeviceDetailViewModel model) {
        this.model = model;
        synchronized(this) {
            // 0x20 lies inside all three masks in executeBindings, so a new model re-reads and
            // re-registers the device, thumbnail and settings LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so their LiveData follows the same lifecycle
        // as this binding's.
        footerBinding.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number chooses the handler. Each handler sets its bit only when fieldId is 0
        // and then returns true; any other fieldId, or an unknown slot, returns false and leaves
        // the flags alone.
        switch (localFieldId) {
            case 0 :
                return onSensorChanged((LiveData<Device>) object, fieldId);
            case 1 :
                return onSettingsChanged((ImageTextBinding3) object, fieldId);
            case 2 :
                return onThumbnailChanged((LiveData<Thumbnail>) object, fieldId);
            case 3 :
                return onStatusChanged((StatusBarBinding) object, fieldId);
            case 4 :
                return onModeChanged((LiveData<DeviceSettings>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 falls only in masks 0x75 and 0x61, so a device change refreshes device-derived views
     * but leaves the thumbnail and the switches untouched.
     */
    private boolean onSensorChanged(LiveData<Device> Sensor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 matches none of the masks in executeBindings, so it changes no view here; the
     * included bindings still run at the end of every pass.
     */
    private boolean onSettingsChanged(ImageTextBinding3 Settings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 selects only masks 0x75 and 0x64, which cover the thumbnail's visibility and image
     * and the description text.
     */
    private boolean onThumbnailChanged(LiveData<Thumbnail> Thumbnail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like 0x2, bit 0x8 matches no mask in executeBindings.
     */
    private boolean onStatusChanged(StatusBarBinding Status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 selects masks 0x75 and 0x70, so only the four switches are refreshed.
     */
    private boolean onModeChanged(LiveData<DeviceSettings> Mode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so bits set by handlers while this pass
        // runs are kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceDetailViewModel model = this.model;
        boolean deviceActivated;
        boolean deviceTypeVideo;
        boolean hasWifi;
        boolean otaUpdateDone;
        String statusString;
        int tintColor;
        boolean thumbnailMissing;
        boolean deviceTypePull;
        boolean homeHealthDevice;
        boolean videoRotated180;
        boolean thumbnailPresent;
        String deviceTypeText;
        boolean muteMicrophone;
        boolean activationFailed;
        boolean specialStaff;
        Thumbnail thumbnailValue;
        boolean batteryWarning;
        boolean ledLow;
        boolean sendConnectivityNotifications;

        // 0x75 covers every bit that feeds a view in this method; a pass with only 0x2 or 0x8 set
        // falls through to the defaults.
        if ((dirtyFlags & 0x75L) != 0) {
            // 0x61 means device, model or full invalidate. For example, a device change gives 0x1
            // & 0x61 = 0x1 and enters this block, while a settings change gives 0x10 & 0x61 = 0
            // and skips it.
            long sensorFlags = dirtyFlags & 0x61L;
            if (sensorFlags != 0) {
                LiveData<Device> modelSensor;
                if (model != null) {
                    modelSensor = model.getDevice();
                } else {
                    modelSensor = null;
                }
                // Slot 0 is re-registered on every pass that reads the device, so the LiveData of
                // the current model is the one observed, and its later changes reach
                // onSensorChanged.
                updateLiveDataRegistration(0, modelSensor);

                Device device;
                if (modelSensor != null) {
                    device = modelSensor.getValue();
                } else {
                    device = null;
                }

                String deviceTypeName;
                boolean online;
                if (device != null) {
                    deviceTypeName = device.getDeviceTypeName();
                    deviceActivated = device.deviceActivated;
                    deviceTypeVideo = device.canRotateVideo();
                    hasWifi = device.hasWifi();
                    activationFailed = device.isActivationFailed();
                    deviceTypePull = device.hasSiren();
                    homeHealthDevice = device.hasHomeHealth();
                    batteryWarning = device.hasBattery();
                    specialStaff = device.supportsVersion53();
                    online = device.online;
                    otaUpdateDone = device.isOtaUpdateDone();
                } else {
                    // A missing model, LiveData or device value leaves every flag false and the
                    // type name null.
                    deviceActivated = false;
                    deviceTypeVideo = false;
                    online = false;
                    otaUpdateDone = false;
                    hasWifi = false;
                    activationFailed = false;
                    deviceTypePull = false;
                    homeHealthDevice = false;
                    batteryWarning = false;
                    specialStaff = false;
                    deviceTypeName = null;
                }

                if (sensorFlags != 0) {
                    dirtyFlags |= hasWifi ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    dirtyFlags |= batteryWarning ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (online) {
                            dirtyFlags |= 0x100L | 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L | 0x800L;
                    }
                }

                // The type name is run through a string resource format; usernameField only
                // supplies the Resources.
                deviceTypeText = String.format(this.usernameField.getResources().getString(R.string.device_type_format), deviceTypeName);
                // Online picks green_online, and offline, including a missing device, picks
                // red_error; the same flag chooses between the online and offline status strings.
                tintColor = ViewDataBinding.getColorFromResource(this.iconImage, online ? R.color.green_online : R.color.red_error);
                Resources resources = this.titleText.getResources();
                statusString = resources.getString(online ? R.string.device_status_online : R.string.device_status_offline);
            } else {
                deviceTypeText = null;
                deviceActivated = false;
                deviceTypeVideo = false;
                statusString = null;
                otaUpdateDone = false;
                tintColor = 0;
                hasWifi = false;
                activationFailed = false;
                deviceTypePull = false;
                homeHealthDevice = false;
                batteryWarning = false;
                specialStaff = false;
            }

            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<Thumbnail> modelThumbnail;
                if (model != null) {
                    modelThumbnail = model.getThumbnail();
                } else {
                    modelThumbnail = null;
                }
                // Slot 2 follows the current thumbnail LiveData in the same way slot 0 follows the
                // device.
                updateLiveDataRegistration(2, modelThumbnail);

                if (modelThumbnail != null) {
                    thumbnailValue = modelThumbnail.getValue();
                } else {
                    thumbnailValue = null;
                }
                // After a read, exactly one of these is true: a null value shows descriptionText
                // and hides the thumbnail, and a non-null value does the reverse.
                thumbnailMissing = thumbnailValue == null;
                thumbnailPresent = thumbnailValue != null;
            } else {
                thumbnailValue = null;
                thumbnailMissing = false;
                thumbnailPresent = false;
            }

            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<DeviceSettings> modelSettings;
                if (model != null) {
                    modelSettings = model.getDeviceSettings();
                } else {
                    modelSettings = null;
                }
                // Slot 4 follows the current settings LiveData.
                updateLiveDataRegistration(4, modelSettings);

                DeviceSettings settings;
                if (modelSettings != null) {
                    settings = modelSettings.getValue();
                } else {
                    settings = null;
                }

                String statusLedLevel;
                int videoRotation;
                if (settings != null) {
                    statusLedLevel = settings.statusLedLevel;
                    sendConnectivityNotifications = settings.sendConnectivityNotifications;
                    muteMicrophone = settings.muteMicrophone;
                    videoRotation = settings.videoRotation;
                } else {
                    videoRotation = 0;
                    statusLedLevel = null;
                    sendConnectivityNotifications = false;
                    muteMicrophone = false;
                }

                // A null LED level counts as not low, so equals is never called on null.
                if (statusLedLevel != null) {
                    ledLow = statusLedLevel.equals(Device.LedLevel.LED_LOW.value());
                } else {
                    ledLow = false;
                }
                videoRotated180 = videoRotation == Device.VideoRotationSetting.VIDEO_ROTATION_180.value();
            } else {
                ledLow = false;
                sendConnectivityNotifications = false;
                videoRotated180 = false;
                muteMicrophone = false;
            }
        } else {
            // These are the defaults for a pass with none of the 0x75 bits set; no view write
            // below runs in that case, because each write is gated by a narrower mask.
            tintColor = 0;
            ledLow = false;
            sendConnectivityNotifications = false;
            activationFailed = false;
            deviceActivated = false;
            deviceTypeVideo = false;
            statusString = null;
            otaUpdateDone = false;
            specialStaff = false;
            deviceTypePull = false;
            deviceTypeText = null;
            batteryWarning = false;
            homeHealthDevice = false;
            thumbnailMissing = false;
            hasWifi = false;
            thumbnailValue = null;
            muteMicrophone = false;
            videoRotated180 = false;
            thumbnailPresent = false;
        }

        // batteryWarningVisible needs both battery and activation, and homeHealthVisible needs
        // both Wi-Fi and battery. For example, hasWifi true, hasBattery true and deviceActivated
        // false leave emailField gone while nicknameField and the header root are visible.
        long sensorDirty = dirtyFlags & 0x61L;
        boolean batteryWarningVisible;
        boolean homeHealthVisible;
        if (sensorDirty != 0) {
            batteryWarningVisible = batteryWarning && deviceActivated;
            homeHealthVisible = hasWifi && batteryWarning;
        } else {
            batteryWarningVisible = false;
            homeHealthVisible = false;
        }

        // These writes use the same 0x61 mask as the computation above, so they only ever apply
        // freshly read device values, never the false defaults.
        if (sensorDirty != 0) {
            this.usernameField.setText(deviceTypeText);
            ViewBindingAdapters.setVisibleOrGone(this.emailField, batteryWarningVisible);
            ViewBindingAdapters.setVisibleOrGone(this.addressField, deviceActivated);
            ViewBindingAdapters.setVisibleOrGone(this.contentFrame, deviceActivated);
            TextViewBindingAdapter.setText(this.titleText, statusString);
            ViewBindingAdapters.setVisibleOrGone(this.cityField, deviceTypePull);
            ViewBindingAdapters.setVisibleOrGone(this.stateField, homeHealthDevice);
            ViewBindingAdapters.setVisibleOrGone(this.contentLayout, activationFailed);
            ViewBindingAdapters.setVisibleOrGone(this.phoneField, specialStaff);
            ViewBindingAdapters.setVisibleOrGone(this.statusText, otaUpdateDone);
            ViewBindingAdapters.setVisibleOrGone(this.nicknameField, batteryWarning);
            ViewBindingAdapters.setVisibleOrGone(this.cancelButton, deviceActivated);
            ViewBindingAdapters.setVisibleOrGone(this.codeField, deviceTypeVideo);
            ViewBindingAdapters.setVisibleOrGone(this.headerBinding.getRoot(), homeHealthVisible);
            ViewBindingAdapters.setVisibleOrGone(this.footerBinding.getRoot(), homeHealthDevice);
            // ImageView.setImageTintList exists from API 21; on older builds the icon's tint is
            // left unchanged.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.iconImage.setImageTintList(Converters.convertColorToColorStateList(tintColor));
            }
        }
        // Switch states come only from the settings value: connectivity notifications, LED level
        // low, muted microphone and 180-degree rotation.
        if ((dirtyFlags & 0x70L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.notifySwitch, sendConnectivityNotifications);
            CompoundButtonBindingAdapter.setChecked(this.alertSwitch, ledLow);
            CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, muteMicrophone);
            CompoundButtonBindingAdapter.setChecked(this.lockSwitch, videoRotated180);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ViewBindingAdapters.setVisibleOrGone(this.thumbnail, thumbnailPresent);
            ThumbnailImageView.setThumbnail(this.thumbnail, thumbnailValue);
            ViewBindingAdapters.setVisibleOrGone(this.descriptionText, thumbnailMissing);
        }
        // The included bindings run last, after this binding's own views, and flush whatever they
        // have pending.
        executeBindingsOn(footerBinding);
        executeBindingsOn(headerBinding);
    }
}
