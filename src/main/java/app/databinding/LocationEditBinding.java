/*
 * Sets up a form with edit fields, a map and buttons from a LocationViewModel through three
 * observed LiveData slots. Slots 0 and 1 both hold the model's isOwner() data and slot 2 holds
 * getLocation(). Setting the model, or a value change in an observed LiveData, sets a dirty bit
 * and asks for a rebind. executeBindings then reads and clears the bits, re-registers only the
 * slots whose bits are set and writes only the matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

/**
 * Binds a LocationViewModel and its isOwner and location LiveData to the zip field's visibility,
 * statusText's text and saveButton's visibility.
 */
public class LocationEditBinding extends LocationMapBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // A null include set means this layout embeds no other binding layouts.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.info_text, 4);
    sViewsWithIds.put(R.id.map_container, 5);
    sViewsWithIds.put(R.id.map, 6);
    sViewsWithIds.put(R.id.address_field, 7);
    sViewsWithIds.put(R.id.city_field, 8);
    sViewsWithIds.put(R.id.zip_field, 9);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LocationEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots are mapped; the id map fills slots 4 to 9 and the private constructor casts each
    // slot by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private LocationEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of observed fields, one per LiveData slot dispatched in onFieldChange.
    super(bindingComponent, root, 3
        , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[7]
        , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[9]
        , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[8]
        , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.widget.RelativeLayout) bindings[4]
        , (com.google.android.gms.maps.MapView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        );
    // Clears the tags used to find these views while the layout was mapped.
    this.zipField.setTag(null);
    this.statusText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.saveButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is part of every mask tested in executeBindings, so a full rebind recomputes and
        // writes all three views.
        mDirtyFlags = 0x10L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 52 is the variable id for location; any other id is reported as not set.
      if (52 == variableId) {
         setLocation((is.torratia.canary.viewmodel.LocationViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setLocation(@Nullable is.torratia.canary.viewmodel.LocationViewModel Location) {
    this.location = Location;
    synchronized(this) {
        // 0x8 is part of the masks 0x19, 0x1a and 0x1c, so a new model re-registers every LiveData
        // and refreshes every view.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Each case narrows the observed object to its LiveData type; the case numbers match
            // the slots passed to updateLiveDataRegistration.
            return onChangeLocationEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeLocationLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeLocationLocation((androidx.lifecycle.LiveData<app.api.model.LocationModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLocationEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> LocationEnabled, int fieldId) {
    // fieldId 0 signals a change of the LiveData's value; only then is bit 0x1 set and true
    // returned so that a rebind is scheduled.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeLocationLoading(androidx.lifecycle.LiveData<java.lang.Boolean> LocationLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeLocationLocation(androidx.lifecycle.LiveData<app.api.model.LocationModel> LocationLocation, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under the lock means changes that arrive during the pass set fresh
        // bits for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        is.torratia.canary.viewmodel.LocationViewModel location = this.location;
        boolean locationLoadingValue = false;
        boolean locationEnabledValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> locationLoading = null;
        androidx.lifecycle.LiveData<app.api.model.LocationModel> locationData = null;
        app.api.model.LocationModel locationValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> locationEnabled = null;
        java.lang.String locationName = null;

        // 0x1f covers every bit this binding sets, so the block is skipped only when nothing
        // changed.
        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 is 0x10, 0x8 and 0x1: a full rebind, a new model or a value change in slot
                // 0. For example, when only slot 2 changes, dirtyFlags is 0x4, so this block and
                // the next are skipped and only statusText is written.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (location != null) {
                        locationEnabled = location.isOwner(); // saving and the address are the owner's
                    }
                    // Registering a null LiveData drops the previous observer, so with no model,
                    // slot 0 receives no further callbacks.
                    updateLiveDataRegistration(0, locationEnabled);

                    // safeUnbox turns a missing model or an unset value into false.
                    locationEnabledValue = ViewDataBinding.safeUnbox(locationEnabled != null ? locationEnabled.getValue() : null);
                }
                // Slot 1 reads isOwner() again, so zipField follows the same owner data as
                // saveButton but is tracked under its own bit 0x2.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (location != null) {
                        locationLoading = location.isOwner();
                    }
                    updateLiveDataRegistration(1, locationLoading);

                    locationLoadingValue = ViewDataBinding.safeUnbox(locationLoading != null ? locationLoading.getValue() : null);
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (location != null) {
                        locationData = location.getLocation();
                    }
                    updateLiveDataRegistration(2, locationData);

                    // A null LiveData or a null value leaves locationName null, and statusText is
                    // given that null.
                    if (locationData != null) {
                        locationValue = locationData.getValue();
                    }

                    if (locationValue != null) {
                        locationName = locationValue.getName();
                    }
                }
        }
        // The writes use the same masks as the reads above, so a view is written only when its
        // value was just computed.
        if ((dirtyFlags & 0x1aL) != 0) {
            app.adapters.ViewBindingAdapters.setVisibleOrGone(this.zipField, locationLoadingValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, locationName);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            app.adapters.ViewBindingAdapters.setVisibleOrGone(this.saveButton, locationEnabledValue);
        }
  }
  // dirty flag: 0x1-0x4 the observed live data, 0x8 the view model, 0x10 full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;
}
