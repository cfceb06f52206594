/*
 * Keeps the dashboard views in step with an offline flag and a DashboardViewModel. setOffline and
 * setViewModel set dirty bits and request a rebind. The view model's four LiveData values are
 * observed as local fields 0 to 3, and each change sets one bit through onFieldChange.
 * executeBindings takes and clears the bits under the lock, then reads only the inputs whose bits
 * are set. It pushes the results to the views: retry and refresh visibility and list background
 * from offline, logo visibility from the location list size, the two profile layouts, and the
 * title from the location name.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.adapters.ViewBindingAdapters;

import is.torratia.canary.BR;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.LinkProfileData;
import is.torratia.canary.ui.views.LinkProfileLayout;
import is.torratia.canary.viewmodel.DashboardViewModel;

import app.api.model.LocationModel;

import java.util.List;

public class DashboardBinding2 extends DashboardBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views with an id sit in slots 8 to 13. Slots 0 to 7 hold the views the binding updates.
    sViewsWithIds.put(R.id.bannerLayout, 8);
    sViewsWithIds.put(R.id.offlineView, 9);
    sViewsWithIds.put(R.id.retryButton, 10);
    sViewsWithIds.put(R.id.primaryProfileLayout, 11);
    sViewsWithIds.put(R.id.linear_profile_layout, 12);
    sViewsWithIds.put(R.id.profileLayout, 13);
  }
  // dirty flag
  public long mDirtyFlags = -1L;

  public DashboardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 14 slots, indices 0 to 13, covering both the tagged views and the views found by
    // id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private DashboardBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are 4 local fields, one for each LiveData id handled in onFieldChange and registered
    // in executeBindings.
    super(bindingComponent, root, 4
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (is.torratia.canary.ui.views.DeviceOfflineLayout) bindings[10]
        , (is.torratia.canary.ui.views.ButtonPlus) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (is.torratia.canary.ui.views.LinkProfileLayout) bindings[1]
        , (is.torratia.canary.ui.views.LinkProfileLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[13]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[4]
        , (is.torratia.canary.ui.views.LocationServicesLayout) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (is.torratia.canary.ui.views.SuccessStateLayout) bindings[11]
        );
    // Every view in slots 0 to 7 has its tag cleared after mapping.
    this.retryButton.setTag(null);
    this.logoImage.setTag(null);
    this.primaryProfile.setTag(null);
    this.secondaryProfile.setTag(null);
    this.titleText.setTag(null);
    this.refreshIcon.setTag(null);
    this.contentLayout.setTag(null);
    this.dashboardList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x80 is set by no setter, and every mask tested in executeBindings includes it, so a
        // full invalidate reruns every block.
        mDirtyFlags = 0x80L;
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
    // Ids 25 and 52 are the same ids that setOffline and setViewModel pass to
    // notifyPropertyChanged. An unknown id returns false so the caller can tell it was not
    // applied.
    boolean variableSet = true;
    if (25 == variableId) {
      setOffline((Boolean) variable);
    }
    else if (51 == variableId) {
      setAnchorView((View) variable);
    }
    else if (52 == variableId) {
      setViewModel((DashboardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOffline(boolean Offline) {
    this.offline = Offline;
    synchronized(this) {
        // 0x10 is the offline bit, and mask 0x90 in executeBindings tests it.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
  @Override
  public void setAnchorView(@Nullable View AnchorView) {
    // Only stores the view. No dirty bit is set and no rebind is requested, so setting it alone
    // triggers no view update.
    this.anchorView = AnchorView;
  }
  @Override
  public void setViewModel(@Nullable DashboardViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // The 0x40 bit is part of every LiveData mask (0xc1, 0xc2, 0xc4, 0xc8), so a new view
        // model makes all four LiveData values be read again and registered again.
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case number matches the index passed to updateLiveDataRegistration for the same
    // LiveData in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLocationList((LiveData<List<LocationModel>>) object, fieldId);
      case 1 :
        return onChangeViewModelSecondaryLink((LiveData<LinkProfileData>) object, fieldId);
      case 2 :
        return onChangeViewModelPrimaryLink((LiveData<LinkProfileData>) object, fieldId);
      case 3 :
        return onChangeViewModelLocation((LiveData<LocationModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLocationList(LiveData<List<LocationModel>> ViewModelLocationList, int fieldId) {
    // Only a whole-value change (BR._all) marks bit 0x1 and returns true. Any other field id
    // returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSecondaryLink(LiveData<LinkProfileData> ViewModelSecondaryLink, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPrimaryLink(LiveData<LinkProfileData> ViewModelPrimaryLink, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLocation(LiveData<LocationModel> ViewModelLocation, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The bits are copied and reset inside the lock, so a change that arrives while views are
    // being updated sets fresh bits for the next pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean offline = this.offline;
    int visibilityFlip = 0;
    int offlineVisibility = 0;
    android.graphics.drawable.Drawable androidxDatabindingAdaptersConvertersConvertColorToDrawableViewOfflineColorJavaLangObjectNullViewOfflineColor = null;
    String viewModelLocationGetName = null;
    int androidxDatabindingViewDataBindingSafeUnboxViewVisibilityOffline = 0;

    LiveData<List<LocationModel>> viewModelLocationList = null;
    List<LocationModel> viewModelLocationListGetValue = null;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelLocationListGetSize = 0;
    LinkProfileData viewModelSecondaryLinkGetValue = null;
    LiveData<LinkProfileData> viewModelSecondaryLink = null;
    LiveData<LinkProfileData> viewModelPrimaryLink = null;
    LinkProfileData viewModelPrimaryLinkGetValue = null;
    LiveData<LocationModel> viewModelLocation = null;
    LocationModel viewModelLocationGetValue = null;
    DashboardViewModel viewModel = this.viewModel;

    // Example: if only the primary link changed, dirtyFlags is 0x4. Since 0x4 & 0x90 is 0, the
    // offline work is skipped, and only the 0xc4 block below runs.
    if ((dirtyFlags & 0x90L) != 0) {
      // read offline
        if ((dirtyFlags & 0x90L) != 0) {
          if(offline) {
            dirtyFlags |= 0x200L;
            dirtyFlags |= 0x800L;
          }
          else {
            dirtyFlags |= 0x100L;
            dirtyFlags |= 0x400L;
          }
        }


        // read offline ? View.VISIBLE : View.INVISIBLE
        offlineVisibility = ((offline) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        // background colour resource, chosen by the offline state
        androidxDatabindingViewDataBindingSafeUnboxViewVisibilityOffline = getColorFromResource(this.dashboardList, ((offline) ? (R.color.dashboard_background_offline) : (R.color.dashboard_background_online)));
        // The colour int is resolved against dashboardList's resources and wrapped as a
        // ColorDrawable for setBackground.
        androidxDatabindingAdaptersConvertersConvertColorToDrawableViewOfflineColorJavaLangObjectNullViewOfflineColor = Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxViewVisibilityOffline);
        if ((dirtyFlags & 0x90L) != 0) {
          if(!offline) {
            dirtyFlags |= 0x2000L;
          }
          else {
            dirtyFlags |= 0x1000L;
          }
        }
        // read !offline ? View.VISIBLE : View.INVISIBLE
        visibilityFlip = ((!offline) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }
    // Mask 0xcf covers the four LiveData bits, the view model bit and the invalidate bit. A change
    // to offline alone (0x10) skips every view model read.
    if ((dirtyFlags & 0xcfL) != 0) {


        if ((dirtyFlags & 0xc1L) != 0) {
            // read viewModel.locationList
            viewModelLocationList = ((viewModel != null) ? viewModel.getLocationList() : null);

            // Registers the current location list as local field 0, so its later changes come back
            // through onFieldChange case 0.
            updateLiveDataRegistration(0, viewModelLocationList);


            // read viewModel.locationList.value.size
            viewModelLocationListGetValue = (viewModelLocationList != null) ? viewModelLocationList.getValue() : null;
            // A null view model, LiveData or value counts as size 0.
            androidxDatabindingViewDataBindingSafeUnboxViewModelLocationListGetSize = (viewModelLocationListGetValue != null) ? viewModelLocationListGetValue.size() : 0;
        }

        if ((dirtyFlags & 0xc2L) != 0) {
            // read viewModel.secondaryLink
            viewModelSecondaryLink = ((viewModel != null) ? viewModel.getSecondaryLink() : null);

            updateLiveDataRegistration(1, viewModelSecondaryLink);


            // read viewModel.secondaryLink.value
            viewModelSecondaryLinkGetValue = (viewModelSecondaryLink != null) ? viewModelSecondaryLink.getValue() : null;
        }

        if ((dirtyFlags & 0xc4L) != 0) {
            // read viewModel.primaryLink
            viewModelPrimaryLink = ((viewModel != null) ? viewModel.getPrimaryLink() : null);

            updateLiveDataRegistration(2, viewModelPrimaryLink);


            // read viewModel.primaryLink.value
            viewModelPrimaryLinkGetValue = (viewModelPrimaryLink != null) ? viewModelPrimaryLink.getValue() : null;
        }

        if ((dirtyFlags & 0xc8L) != 0) {
            // read viewModel.location
            viewModelLocation = ((viewModel != null) ? viewModel.getLocation() : null);

            updateLiveDataRegistration(3, viewModelLocation);


            // read viewModel.location.value
            viewModelLocationGetValue = (viewModelLocation != null) ? viewModelLocation.getValue() : null;


            // read viewModel.location.value.name
            viewModelLocationGetName = (viewModelLocationGetValue != null) ? viewModelLocationGetValue.getName() : null;
        }
    }
    if ((dirtyFlags & 0x90L) != 0) {

      // The two indicators are complementary. When offline is true, retryButton is VISIBLE
      // and refreshIcon is INVISIBLE, still keeping its layout space, and the reverse when it
      // is false.
      this.retryButton.setVisibility(offlineVisibility);
      this.refreshIcon.setVisibility(visibilityFlip);
      ViewBindingAdapter.setBackground(this.dashboardList, androidxDatabindingAdaptersConvertersConvertColorToDrawableViewOfflineColorJavaLangObjectNullViewOfflineColor);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

      // The logo is shown only when the list holds two or more entries. With size 1, or with no
      // list, it is not.
      ViewBindingAdapters.setVisible(this.logoImage, androidxDatabindingViewDataBindingSafeUnboxViewModelLocationListGetSize > 1);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

      // The value may be null when the view model or its LiveData is null, and that null is passed
      // straight to the profile setter.
      LinkProfileLayout.setLinkPMProfile(this.primaryProfile, viewModelPrimaryLinkGetValue);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

      // Runs only for bits 0x2, 0x40 or 0x80, so a primary link change leaves the secondary
      // profile alone.
      LinkProfileLayout.setLinkPSProfile(this.secondaryProfile, viewModelSecondaryLinkGetValue);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

      TextViewBindingAdapter.setText(this.titleText, viewModelLocationGetName);
    }
  }
}
