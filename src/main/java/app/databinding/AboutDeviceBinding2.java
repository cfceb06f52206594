/*
 * Binds a device-details screen: three labelled inputs show the view model's device data, and an
 * included header binding shows the same device. mDirtyFlags holds pending changes as bits: 0x1
 * means the device LiveData changed, 0x2 the header binding changed, 0x4 the view model was
 * replaced, and 0x8 means everything is invalid. Setters and change callbacks only set bits and
 * request a rebind. executeBindings later reads the device once and pushes its values to the
 * views, then runs the header's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.adapters.ViewBindingAdapters;
import app.api.models.Device;
import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.aboutdevice.AboutDeviceViewModel;

public class AboutDeviceBinding2 extends AboutDeviceBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // Five binding slots in total. The header layout is included under the root (slot 0) and its
    // binding is stored in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"layout_about_device_header"},
            new int[] {4},
            new int[] {R.layout.layout_about_device_header});
    // Null because every bound view is found through its binding tag, so no extra id-only lookups
    // are needed.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public AboutDeviceBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the slots: 0 is the root LinearLayout, 1 to 3 are the inputs, and 4 is the
    // header binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AboutDeviceBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots: slot 0 is the device LiveData and slot 1 is the header binding,
    // matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[3]
        , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[1]
        , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[2]
        , (ImageTextBinding) bindings[4]
        );
    // Clearing the tags that mapBindings used to find these views leaves the views with no binding
    // tag.
    this.firstInput.setTag(null);
    this.secondInput.setTag(null);
    this.thirdInput.setTag(null);
    // Registers the header as a child binding so its pending work is tracked and executed with
    // this one.
    setContainedBinding(this.toolbar);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x8 alone already falls in the 0xd mask that makes
        // executeBindings reread the device.
        mDirtyFlags = 0x8L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending if this binding or the header binding still has unapplied changes.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 52 is the only variable accepted here; any other id returns false so the caller knows it
    // was not set.
    if (52 == variableId) {
      setViewModel((is.torratia.canary.fragments.settings.aboutdevice.AboutDeviceViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable is.torratia.canary.fragments.settings.aboutdevice.AboutDeviceViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x4 forces executeBindings to fetch the LiveData from the new view model and re-register
      // it.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // localFieldId matches the slot given to updateLiveDataRegistration (0) or to the header
        // binding (1).
        return onDataChanged((androidx.lifecycle.LiveData<app.api.models.Device>) object, fieldId);
      case 1 :
        return onHeaderChanged((ImageTextBinding) object, fieldId);
    }
    return false;
  }
  private boolean onDataChanged(androidx.lifecycle.LiveData<app.api.models.Device> Data, int fieldId) {
    // Only fieldId 0, a change of the whole object, marks the binding dirty. Other ids return
    // false and trigger no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onHeaderChanged(ImageTextBinding Header, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean deviceActivated = false;
    AboutDeviceViewModel viewModel = this.viewModel;
    String version = null;
    String deviceName = null;
    String serialNumber = null;
    LiveData<Device> data = null;
    Device device = null;

    // 0xd is 0x1, 0x4 and 0x8 together. For example, flags of 0x2 (header only) skip the device
    // read, while 0x4 or 0x8 reread it.
    if ((dirtyFlags & 0xdL) != 0) {
        data = viewModel != null ? viewModel.getDevice() : null;
        // Points observation slot 0 at the current LiveData, so later value changes come back
        // through onDataChanged as bit 0x1.
        updateLiveDataRegistration(0, data);
        device = data != null ? data.getValue() : null;
        // If there is no device, the strings stay null and deviceActivated stays false, so the
        // inputs get null text and setVisible receives false.
        if (device != null) {
            deviceActivated = device.deviceActivated;
            serialNumber = device.serialNumber;
            deviceName = device.name;
            version = device.applicationVersion;
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {
        this.firstInput.setText(version);
        ViewBindingAdapters.setVisible(this.firstInput, deviceActivated);
        this.secondInput.setText(deviceName);
        this.thirdInput.setText(serialNumber);
        // The header receives the same device object, which may be null.
        toolbar.setItem(device);
    }
    // Runs the header's own pending bindings on every pass, even when no device bit was set.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
