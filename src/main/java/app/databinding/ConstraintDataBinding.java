/*
 * Binds a row from a status view model and a count index. It reads the device LiveData at that
 * index and the entry LiveData, then writes the device icon and name plus the formatted entry date
 * and description into four views. Setters and LiveData callbacks set bits in dirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock and recomputes only
 * the groups whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Date;

import app.api.models.Device;
import app.api.models.Entry;
import app.dialogs.DateUtils;
import viewmodels.TimelineEntryViewModel;
import is.torratia.canary.R;

public class ConstraintDataBinding extends DeviceStatusBinding3 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Only the space and divider come from viewIds. Slots 1 to 4 belong to views carrying binding
   * expressions, which mapBindings finds by their binding tags; those tags are cleared in the
   * constructor.
   */
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
      viewIds.put(R.id.space, 5);
      viewIds.put(R.id.divider, 6);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1;
  public ConstraintDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
  }
  private ConstraintDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of local observable fields, matching LiveData slots 0 and 1 used by
    // updateLiveDataRegistration.
    super(bindingComponent, root, 2
      , (android.view.View) bindings[6]
      , (is.torratia.canary.ui.views.TextViewPlus) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (is.torratia.canary.ui.views.TextViewPlus) bindings[4]
      , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
      , (android.view.View) bindings[5]
      );
    this.label.setTag(null);
    this.icon.setTag(null);
    this.subtitle.setTag(null);
    this.value.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the full-refresh bit. It is part of both masks, 0x1d and 0x1a, so the next
        // executeBindings recomputes and writes all four views.
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (37 == variableId) {
      setCount((java.lang.Integer) variable);
    }
    else if (52 == variableId) {
      setStatus((viewmodels.TimelineEntryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCount(@Nullable java.lang.Integer Count) {
    // Bit 0x4 marks the count change. notifyPropertyChanged uses the same id that setVariable
    // routes to this setter.
    this.mCount = Count;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }
  @Override
  public void setStatus(@Nullable viewmodels.TimelineEntryViewModel Status) {
    this.mStatus = Status;
    synchronized(this) {
        dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the device LiveData and slot 1 the entry LiveData, matching the registrations made
    // in executeBindings.
    switch (localFieldId) {
        case 0 :
            return onDataChanged((LiveData<Device>) object, fieldId);
        case 1 :
            return onStatusChanged((MutableLiveData<Entry>) object, fieldId);
    }
    return false;
  }
  private boolean onDataChanged(LiveData<Device> Data, int fieldId) {
      switch (fieldId) {
          // LiveData observers report field id 0, so only that case marks bit 0x1. Returning true
          // makes the library schedule a rebind.
          case 0: {
              synchronized(this) {
                      dirtyFlags |= 0x1L;
              }
              return true;
          }
      }
      return false;
  }
  private boolean onStatusChanged(MutableLiveData<Entry> Status, int fieldId) {
      switch (fieldId) {
          case 0: {
              synchronized(this) {
                      dirtyFlags |= 0x2L;
              }
              return true;
          }
      }
      return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the bits inside the lock means a change arriving during this pass sets
    // fresh bits and gets its own rebind.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    java.lang.Integer count = mCount;
    TimelineEntryViewModel status = mStatus;
    int deviceIconResId = 0;
    // read safeUnbox(count)
    int safeUnboxCount = (dirtyFlags & 0x1dL) != 0 ? safeUnbox(count) : 0;
    Date entryDate = null;
    String formattedDate = null;
    String deviceName;
    String entryText;

    // Mask 0x1d covers the device LiveData, count, status and full refresh; 0x1a covers the entry
    // LiveData, status and full refresh. Example: after setCount alone only bit 0x4 is set. 0x4 &
    // 0x1d is nonzero, so the device part is recomputed, while 0x4 & 0x1a is zero, so label and
    // value keep their text.
    if ((dirtyFlags & 0x1fL) != 0) {
        if ((dirtyFlags & 0x1dL) != 0) {
            LiveData<Device> statusDeviceAtSafeUnboxCount = null;
            if (status != null) {
                // read status.getDeviceAt(safeUnbox(count))
                statusDeviceAtSafeUnboxCount = status.getDeviceAt(safeUnboxCount);
            }
            // Registering on each device pass moves the observer to whatever LiveData the current
            // index yields, or drops it when that is null.
            updateLiveDataRegistration(0, statusDeviceAtSafeUnboxCount);

            Device device = null;
            if (statusDeviceAtSafeUnboxCount != null) {
                device = statusDeviceAtSafeUnboxCount.getValue();
            }
            if (device != null) {
                deviceIconResId = device.getIconResId();
                deviceName = device.name;
            }
            else {
                deviceName = null;
            }
        }
        else {
            deviceName = null;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            LiveData statusEntryData = null;
            if (status != null) {
                // read status.getEntryData()
                statusEntryData = status.getEntryData();
            }
            updateLiveDataRegistration(1, statusEntryData);

            Entry entry = null;
            if (statusEntryData != null) {
                entry = (Entry) statusEntryData.getValue();
            }
            if (entry != null) {
                entryText = entry.entryDescription;
                entryDate = entry.getStartTime();
            }
            else {
                entryText = null;
            }
            formattedDate = DateUtils.formatDate(entryDate);
        }
        else {
            entryText = null;
        }
    }
    else {
        deviceName = null;
        entryText = null;
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        TextViewBindingAdapter.setText(this.label, formattedDate);
        TextViewBindingAdapter.setText(this.value, entryText);
    }
    if ((dirtyFlags & 0x1dL) != 0) {
        this.icon.setImageResource(deviceIconResId);
        TextViewBindingAdapter.setText(this.subtitle, deviceName);
    }
  }
}
