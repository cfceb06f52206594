/*
 * Binds a home-health tile card from four inputs: a Device status, a title string, a boolean
 * online variable and a DeviceDetailViewModel whose LiveData values feed the name, thumbnail and
 * status icons. It also holds an included header binding. Setters and LiveData callbacks OR low
 * bits into mDirtyFlags: 0x1 device, 0x4 thumbnail, 0x8/0x10/0x20 the three Boolean LiveData, 0x80
 * status, 0x100 title, 0x400 online, 0x800 location and 0x1000 full refresh. executeBindings
 * copies those bits, then ORs higher bits into its local copy to record which side of each
 * condition it took, and later steps use them to decide which value wins. It ends by writing the
 * views whose source bits are set and running the header's bindings.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.adapters.ViewBindingAdapters;
import app.api.models.Device;
import app.thumbnail.Thumbnail;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.ThumbnailImageView;

public class HomeHealthTileBinding extends DeviceDetailBinding2 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * The constructor's invalidateAll replaces this -1 with 0x1000 before any pass runs.
     */
    public long mDirtyFlags = -1L;

    static {
        // The view in slot 5 contains an include of layout_homehealth_data whose binding lands in
        // slot 13, the ItemDetailBinding2 cast in the constructor. 21 is the total slot count,
        // also given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(5, new String[]{"layout_homehealth_data"}, new int[]{13},
                new int[]{R.layout.layout_homehealth_data});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id take slots 14 to 20. Slots 0 to 12 are tagged views and slot 13 is the
        // include.
        sViewsWithIds.put(is.torratia.canary.test.R.id.icon, 14);
        sViewsWithIds.put(is.torratia.canary.test.R.id.more_icon, 15);
        sViewsWithIds.put(is.torratia.canary.test.R.id.triangle, 16);
        sViewsWithIds.put(is.torratia.canary.test.R.id.chart_margin, 17);
        sViewsWithIds.put(is.torratia.canary.test.R.id.info_icon, 18);
        sViewsWithIds.put(is.torratia.canary.test.R.id.status_icon, 19);
        sViewsWithIds.put(is.torratia.canary.test.R.id.left_button, 20);
    }

    public HomeHealthTileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21,
                sIncludes, sViewsWithIds));
     }

    private HomeHealthTileBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // 6 is the number of observable slots, matching cases 0 to 5 in onFieldChange. Each cast
        // must match the view type found at that slot index.
        super(bindingComponent, root, 6
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (is.torratia.canary.ui.views.ThumbnailImageView) bindings[6]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.RelativeLayout) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageView) bindings[18]
                , (app.databinding.ItemDetailBinding2) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (is.torratia.canary.ui.views.spotlightview.SpotlightTextView) bindings[8]
                , (is.torratia.canary.ui.views.BatteryIndicator) bindings[3]
                , (is.torratia.canary.ui.views.WifiLevelView) bindings[15]
                , (android.widget.ImageView) bindings[19]
                , (is.torratia.canary.ui.views.TriangleView) bindings[16]
                , (androidx.appcompat.widget.AppCompatButton) bindings[20]
                , (androidx.appcompat.widget.AppCompatButton) bindings[7]
                );
        // Clears the tags that mapBindings used to locate these views.
        this.root.setTag(null);
        this.card.setTag(null);
        this.nameText.setTag(null);
        this.thumbnail.setTag(null);
        this.infoIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.subtitleText.setTag(null);
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        // Registers the header as a child binding. invalidateAll, hasPendingBindings and
        // setLifecycleOwner forward to it, and executeBindings finishes by running it.
        setContainedBinding(this.itemHeader);
        this.helpIcon.setTag(null);
        this.spotlightText.setTag(null);
        this.batteryIndicator.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough because every apply mask in
                // executeBindings includes 0x1000, so one pass rewrites every view.
                mDirtyFlags = 4096L;
        }
        itemHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header alone also reports true, so callers see work pending in
        // either binding.
        if (itemHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header observes its own LiveData with the same owner as this tile.
        itemHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. Ids 46 and 51 only store a field without marking a bit, and
        // executeBindings reads neither device nor anchorView.
        if (46 == variableId) {
            setDevice((app.billing.Subscription2) variable);
        }
        else if (9 == variableId) {
            setStatus((app.api.models.Device) variable);
        }
        else if (12 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (51 == variableId) {
            setAnchorView((android.view.View) variable);
        }
        else if (21 == variableId) {
            setOnline((java.lang.Boolean) variable);
        }
        else if (52 == variableId) {
            setLocation((app.cards.DeviceDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers match the slots passed to updateLiveDataRegistration in executeBindings: 0
        // device, 2 thumbnail, and 3, 4 and 5 for the Boolean LiveData. Each handler marks its bit
        // only for fieldId 0, and returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceState((androidx.lifecycle.LiveData<app.api.models.Device>) object, fieldId);
            case 1 :
                return onChangeIncludedData((app.databinding.ItemDetailBinding2) object, fieldId);
            case 2 :
                return onChangeThumbnail((androidx.lifecycle.LiveData<app.thumbnail.Thumbnail>) object, fieldId);
            case 3 :
                return onChangeIsAlertShown((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeIsExpanded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeIsMuted((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceState(androidx.lifecycle.LiveData<app.api.models.Device> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedData(app.databinding.ItemDetailBinding2 IncludedData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThumbnail(androidx.lifecycle.LiveData<app.thumbnail.Thumbnail> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsAlertShown(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsExpanded(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsMuted(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDevice(@Nullable app.billing.Subscription2 Device) {
        this.device = Device;
    }
    @Override
    public void setStatus(@Nullable app.api.models.Device Status) {
        this.status = Status;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setAnchorView(@Nullable android.view.View AnchorView) {
        this.anchorView = AnchorView;
    }
    /**
     * Both true and false set 0x400, so the button text and background are recomputed for either
     * value.
     */
    @Override
    public void setOnline(boolean Online) {
        this.online = Online;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setLocation(@Nullable app.cards.DeviceDetailViewModel location) {
        this.location = location;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock lets bits set by a callback during this pass survive
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.api.models.Device status = this.status;
        java.lang.String title = this.title;
        boolean online = this.online;
        app.cards.DeviceDetailViewModel location = this.location;
        // 0x1080 means status changed or a full refresh. A null status gives false for every
        // status-driven visibility and icon 0.
        long statusFlags = dirtyFlags & 0x1080L;
        boolean showsRightPanel;
        boolean dataContainerVisible;
        boolean showsLeftPanel;
        int iconResId;
        boolean hasHomeHealthData;
        if (statusFlags != 0L) {
            if (status != null) {
                showsLeftPanel = status.showsLeftPanel();
                showsRightPanel = status.showsRightPanel();
                dataContainerVisible = status.hasHomeHealth();
                hasHomeHealthData = status.hasHomeHealth();
                iconResId = status.getIconResId();
            } else {
                dataContainerVisible = false;
                showsLeftPanel = false;
                showsRightPanel = false;
                hasHomeHealthData = false;
                iconResId = 0;
            }
            if (statusFlags != 0L) {
                // 0x40000 (right panel shown) later lets dataContainerHidden take the value
                // !hasHomeHealth. 0x20000 leaves it false.
                if (showsRightPanel) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            dataContainerVisible = false;
            showsLeftPanel = false;
            showsRightPanel = false;
            hasHomeHealthData = false;
            iconResId = 0;
        }
        // 0x1c84 covers the inputs of the button background (full refresh, location, online,
        // status, thumbnail) and 0x1480 those of its text. Each is split on the online variable:
        // true sets 0x40000000 or 0x1000000000, and false sets 0x20000000 or 0x800000000. Only the
        // false bits lead on to the status and watchLive checks below.
        if ((dirtyFlags & 0x1c84L) != 0L) {
            if ((dirtyFlags & 0x1480L) != 0L) {
                if (online) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x1c84L) != 0L) {
                if (online) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
        }
        int expandedVisibility = 8;
        Drawable drawable = null;
        float thumbnailHeight;
        LiveData<Thumbnail> thumbnailData;
        String deviceName;
        boolean batteryVisible;
        boolean muted;
        int alertVisibility;
        Drawable infoIconDrawable;
        Thumbnail thumbnailValue;
        // 0x183d groups every value read from the view model's LiveData. Each sub-block reads and
        // re-registers only its own LiveData. A skipped block leaves defaults that are never
        // written, because its apply mask at the end is clear too.
        if ((dirtyFlags & 0x183dL) != 0L) {
            if ((dirtyFlags & 0x1801L) != 0L) {
                LiveData<Device> deviceState = (location != null) ? location.getDevice() : null;
                // Registering slot 0 makes later value changes call onChangeDeviceState, which
                // sets 0x1. A null location yields a null LiveData here, leaving the name null and
                // the battery hidden.
                updateLiveDataRegistration(0, deviceState);
                Device deviceStateValue = (deviceState != null) ? deviceState.getValue() : null;
                if (deviceStateValue != null) {
                    deviceName = deviceStateValue.name;
                    batteryVisible = deviceStateValue.hasBattery();
                } else {
                    batteryVisible = false;
                    deviceName = null;
                }
            } else {
                batteryVisible = false;
                deviceName = null;
            }
            long thumbnailFlags = dirtyFlags & 0x1804L;
            if (thumbnailFlags != 0L) {
                thumbnailData = (location != null) ? location.getThumbnail() : null;
                updateLiveDataRegistration(2, thumbnailData);
                thumbnailValue = (thumbnailData != null) ? thumbnailData.getValue() : null;
                boolean noThumbnail = thumbnailValue == null;
                if (thumbnailFlags != 0L) {
                    // 0x10000 or 0x8000 records whether a thumbnail value was absent or present.
                    dirtyFlags |= noThumbnail ? 65536L : 32768L;
                }
                // getDimension returns a float pixel size. The apply step truncates it with an int
                // cast, so 120.7 would become 120.
                thumbnailHeight = this.thumbnail.getResources().getDimension(noThumbnail ? R.dimen.home_health_no_thumbnail_height : R.dimen.home_health_thumbnail_height);
            } else {
                thumbnailValue = null;
                thumbnailData = null;
                thumbnailHeight = 0.0F;
            }
            long alertFlags = dirtyFlags & 0x1808L;
            if (alertFlags != 0L) {
                LiveData<Boolean> alertShown = (location != null) ? location.isTemperatureOk() : null;
                updateLiveDataRegistration(3, alertShown);
                // safeUnbox turns a missing LiveData or a null value into false, so the status
                // icon is GONE unless isTemperatureOk holds true.
                boolean alertShownValue = ViewDataBinding.safeUnbox(alertShown != null ? alertShown.getValue() : null);
                if (alertFlags != 0L) {
                    dirtyFlags |= alertShownValue ? 67108864L : 33554432L;
                }
                alertVisibility = alertShownValue ? View.VISIBLE : View.GONE;
            } else {
                // This default is never applied, because the status icon is only written when
                // 0x1808 is set.
                alertVisibility = 0;
            }
            if ((dirtyFlags & 0x1830L) != 0L) {
                LiveData<Boolean> mutedData = (location != null) ? location.isCombinedOk() : null;
                // isCombinedOk fills muted. The 0x1820 bits pick the info icon drawable, and
                // 0x400000000 or 0x200000000 decide whether isHumidityOk must also be read for the
                // icon's visibility.
                updateLiveDataRegistration(5, mutedData);
                muted = ViewDataBinding.safeUnbox(mutedData != null ? mutedData.getValue() : null);
                if ((dirtyFlags & 0x1820L) != 0L) {
                    dirtyFlags |= muted ? 16384L : 8192L;
                }
                if ((dirtyFlags & 0x1830L) != 0L) {
                    if (muted) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x1820L) != 0L) {
                    if (muted) {
                        infoIconDrawable = AppCompatResources.getDrawable(this.infoIcon.getContext(), R.drawable.ic_promon_active);
                    } else {
                        infoIconDrawable = AppCompatResources.getDrawable(this.infoIcon.getContext(), R.drawable.ic_premium_service);
                    }
                } else {
                    infoIconDrawable = null;
                }
            } else {
                infoIconDrawable = null;
                muted = false;
            }
        } else {
            infoIconDrawable = null;
            thumbnailValue = null;
            deviceName = null;
            thumbnailData = null;
            alertVisibility = 0;
            muted = false;
            thumbnailHeight = 0.0F;
            batteryVisible = false;
        }
        boolean notActivated;
        // Entered only on the online-false side of either split, 0x800000000 for the background or
        // 0x20000000 for the text. A null status counts as not online here, so notActivated is
        // true.
        if ((dirtyFlags & 0x820000000L) != 0L) {
            notActivated = !((status != null) ? status.online : false); // "activated": the device is online, as the card's tap reads it
            // A status that is online sets 0x80000 on the background side or 0x8000000 on the text
            // side, and these bits open the watchLive checks below.
            if ((dirtyFlags & 0x800000000L) != 0L) {
                if (notActivated) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x20000000L) != 0L) {
                if (notActivated) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        } else {
            notActivated = false;
        }
        // Takes a value only when the right panel is shown (0x40000); otherwise it is false.
        boolean dataContainerHidden = (dirtyFlags & 0x40000L) != 0L ? !dataContainerVisible : false;
        long expandedFlags = dirtyFlags & 0x200000000L;
        // isHumidityOk is read only when isCombinedOk was false. expandedVisibility starts as GONE
        // (8) and becomes VISIBLE (0) only when the value is true.
        if (expandedFlags != 0L) {
            LiveData<Boolean> expanded = (location != null) ? location.isHumidityOk() : null;
            updateLiveDataRegistration(4, expanded);
            boolean expandedValue = ViewDataBinding.safeUnbox(expanded != null ? expanded.getValue() : null);
            if (expandedFlags != 0L) {
                dirtyFlags |= expandedValue ? 274877906944L : 137438953472L;
            }
            if (expandedValue) {
                expandedVisibility = 0;
            }
        } else {
            expandedVisibility = 0;
        }
        boolean rightPanelVisible;
        if ((dirtyFlags & 0x1080L) != 0L) {
            // Example: showsRightPanel true with hasHomeHealth false makes dataContainerHidden
            // true, so the right panel is visible. hasHomeHealth true hides it.
            rightPanelVisible = !showsRightPanel ? false : dataContainerHidden;
        } else {
            rightPanelVisible = false;
        }
        // Muted shows the info icon; otherwise it follows isHumidityOk. Example: isCombinedOk
        // false and isHumidityOk null unbox to false, so expandedVisibility stays 8 and the icon
        // is GONE.
        int infoIconVisibility = (dirtyFlags & 0x1830L) != 0L ? muted ? 0 : expandedVisibility : 0;
        boolean notArmed;
        String buttonText;
        // Reached when the online variable is false and status.online is true. On the text side,
        // armed picks device_card_watch_live or live_view_off. On the background side, notArmed
        // decides between the bordered drawable and the thumbnail-based oval.
        if ((dirtyFlags & 0x8080000L) != 0L) {
            boolean armed = (status != null) ? status.watchLive : false; // "armed": its live view is on
            if ((dirtyFlags & 0x8000000L) != 0L) {
                dirtyFlags |= armed ? 16777216L : 8388608L;
            }
            long armedFlags = dirtyFlags & 0x80000L;
            if (armedFlags != 0L) {
                notArmed = !armed;
                if (armedFlags != 0L) {
                    if (notArmed) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
            } else {
                notArmed = false;
            }
            if ((dirtyFlags & 0x8000000L) != 0L) {
                buttonText = this.secondaryButton.getResources().getString(armed ? R.string.device_card_watch_live : R.string.live_view_off);
            } else {
                buttonText = null;
            }
        } else {
            buttonText = null;
            notArmed = false;
        }
        // Button text is built by overwriting in order of precedence. When online is false and
        // status.online is false, device_offline replaces the watchLive string. The null reset
        // only happens when no earlier text bit was set either.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            if (notActivated) {
                buttonText = this.secondaryButton.getResources().getString(R.string.device_offline);
            }
        } else {
            buttonText = null;
        }
        // The online variable true wins over everything. Example: online false, status.online
        // true, watchLive false leaves live_view_off, because both overwrites skip.
        if ((dirtyFlags & 0x1480L) != 0L) {
            if (online) {
                buttonText = this.secondaryButton.getResources().getString(R.string.location_private);
            }
        } else {
            buttonText = null;
        }
        // Set only when online is false, status.online is true and watchLive is true. The
        // thumbnail is read again under slot 2; with a null location no value is found and the
        // gray oval is chosen.
        long thumbnailBackgroundFlags = dirtyFlags & 0x80000000L;
        Drawable buttonBackground;
        if (thumbnailBackgroundFlags != 0L) {
            LiveData<Thumbnail> thumbnailState = (location != null) ? location.getThumbnail() : thumbnailData;
            updateLiveDataRegistration(2, thumbnailState);
            if (thumbnailState != null) {
                thumbnailValue = thumbnailState.getValue();
            }
            boolean hasThumbnail = thumbnailValue != null;
            if (thumbnailBackgroundFlags != 0L) {
                dirtyFlags |= hasThumbnail ? 4194304L : 2097152L;
            }
            // A thumbnail present picks white_oval; otherwise gray_oval.
            buttonBackground = AppCompatResources.getDrawable(this.secondaryButton.getContext(), hasThumbnail ? R.drawable.white_oval : R.drawable.gray_oval);
        } else {
            buttonBackground = null;
        }
        // A status that is online but not watching live replaces the oval with
        // white_rounded_gray_borders.
        if ((dirtyFlags & 0x80000L) != 0L) {
            if (notArmed) {
                buttonBackground = AppCompatResources.getDrawable(this.secondaryButton.getContext(), R.drawable.white_rounded_gray_borders);
            }
        } else {
            buttonBackground = null;
        }
        // An offline status also gets white_rounded_gray_borders.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            if (notActivated) {
                buttonBackground = AppCompatResources.getDrawable(this.secondaryButton.getContext(), R.drawable.white_rounded_gray_borders);
            }
        } else {
            buttonBackground = null;
        }
        long backgroundFlags = dirtyFlags & 0x1c84L;
        // The online variable true forces white_rounded_gray_borders. Example: online false,
        // status.online true, watchLive true, thumbnail present sets 0x800000000, then 0x80000,
        // then 0x80000000, giving white_oval.
        Drawable secondaryButtonBackground = backgroundFlags != 0L
                ? online ? AppCompatResources.getDrawable(this.secondaryButton.getContext(), R.drawable.white_rounded_gray_borders) : buttonBackground
                : drawable;
        // From here each view group is written only when its source bits are set, using the values
        // computed above.
        if ((0x1080L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setVisible(this.root, dataContainerVisible);
            ViewBindingAdapters.setVisible(this.leftPanel, showsLeftPanel);
            ViewBindingAdapters.setVisible(this.rightPanel, rightPanelVisible);
            // The header root and the spotlight text follow hasHomeHealth; the root view uses the
            // same value through dataContainerVisible.
            ViewBindingAdapters.setVisible(this.itemHeader.getRoot(), hasHomeHealthData);
            // A null status gives resource 0 here.
            this.helpIcon.setImageResource(iconResId);
            ViewBindingAdapters.setVisible(this.spotlightText, hasHomeHealthData);
        }
        if ((dirtyFlags & 0x1801L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, deviceName);
            ViewBindingAdapters.setVisible(this.batteryIndicator, batteryVisible);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            // Height is set before the image, from the dimension chosen by whether a thumbnail
            // value exists.
            ViewBindingAdapters.setLayoutHeight(this.thumbnail, (int) thumbnailHeight);
            ThumbnailImageView.setThumbnail(this.thumbnail, thumbnailValue);
        }
        if ((dirtyFlags & 0x1830L) != 0L) {
            this.infoIcon.setVisibility(infoIconVisibility);
        }
        if ((dirtyFlags & 0x1820L) != 0L) {
            ViewBindingAdapters.setImageDrawable(this.infoIcon, infoIconDrawable);
        }
        if ((dirtyFlags & 0x1808L) != 0L) {
            this.statusIcon.setVisibility(alertVisibility);
        }
        if ((0x1100L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, title);
        }
        if (backgroundFlags != 0L) {
            // The background is rewritten for location and thumbnail changes as well. The text is
            // rewritten only for online, status or a full refresh, so a thumbnail change can swap
            // the oval without touching the text.
            ViewBindingAdapter.setBackground(this.secondaryButton, secondaryButtonBackground);
        }
        if ((dirtyFlags & 0x1480L) != 0L) {
            TextViewBindingAdapter.setText(this.secondaryButton, buttonText);
        }
        // Runs the header's pending bindings after this tile's own views are written.
        executeBindingsOn(this.itemHeader);
    }
}
