/*
 * Binds a ProDevicesViewModel to a device status screen, where three LiveData values from the
 * model drive the progress bar's visibility, the subtitle's visibility, and the title's text and
 * visibility. Setting the model, or a change in any observed LiveData, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those flags under the lock,
 * re-reads only the LiveData whose bits are set, re-registers observers on them and pushes the
 * results to the views. Bits 0x1, 0x2 and 0x4 stand for the loading, has-a-device and error
 * LiveData, 0x10 for the model and 0x20 for a full invalidate.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.cards.ProDevicesViewModel;
import is.torratia.canary.R;

public class DeviceStatusBinding extends ProgressListBinding  {

    /**
     * No included layouts, so mapBindings receives null for includes.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that carry no binding expression to slots 4 to 7 of the bindings
        // array; the tagged views take slots 0 to 3, giving the array length of 8 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.data, 5);
        sViewsWithIds.put(R.id.errorLayout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Resolves all 8 views first, then passes the array to the private constructor, which casts
     * each slot to the type the superclass expects.
     */
    public DeviceStatusBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DeviceStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable fields, one per LiveData handled in onFieldChange.
        super(bindingComponent, root, 3
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // Clears the tags that mapBindings matched on to find these views.
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        this.progressBar.setTag(null);
        // Tags the root with this binding so a later lookup on the same view returns it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings reads all three LiveData values.
        invalidateAll();
    }
    /**
     * 0x20 is inside every mask executeBindings tests (0x31, 0x32 and 0x34 all contain 0x20), so
     * after this every read and every view write runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    /**
     * Any set bit means a rebind is owed; the flags are read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the variable ids: 51 to the root view and 52 to the model; any other id returns
     * false, telling the caller this layout does not take it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean _flag = false ;
        if (51 == variableId) {
            setRootView((View) variable);
            _flag = true;
        }
        else if (52 == variableId) {
            setViewModel((ProDevicesViewModel) variable);
            _flag = true;
        }
        else {
            _flag = false;
        }
        return _flag;
    }

    /**
     * Only stores the view, with no dirty bit and no rebind request, so setting it alone leaves
     * the views as they are.
     */
    @Override
    public void setRootView(@Nullable View Caller) {
        this.rootView = Caller;
    }
    /**
     * Bit 0x10 is in all three masks, so a new model, or null, makes executeBindings re-read and
     * re-register every LiveData; with null, each value becomes null and the views fall back to
     * GONE and null text.
     */
    @Override
    public void setViewModel(@Nullable ProDevicesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 for loading, 1 for
     * has-a-device, 2 for error; returning true makes the base class schedule a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onActiveChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onIsOnChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onLabelChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onActiveChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelActive, int fieldId) {
        // fieldId 0 means the LiveData's value itself changed; only then is the matching bit set,
        // here and in the two handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIsOnChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasADevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLabelChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step, so a change arriving while the views are
        // updated sets new bits and leads to a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelActiveViewGONEViewVISIBLE = 0;
        int viewModelHasADeviceViewGONEViewVISIBLE = 0;
        ProDevicesViewModel viewModel = this.viewModel;
        int viewModelErrorViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelActive = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasADevice = false;
        boolean viewModelErrorJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelActive = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelError = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasADevice = null;
        java.lang.String viewModelErrorGet = null;
        java.lang.Boolean viewModelActiveGet = null;
        java.lang.Boolean viewModelHasADeviceGet = null;

        // 0x37 is the union of the three per-value masks below; with none of those bits set there
        // is nothing to read.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        viewModelActive = viewModel.getLoading();
                    }
                    // Registers slot 0 on the current LiveData even when it is null, which drops
                    // the observer left on a previous model's LiveData.
                    updateLiveDataRegistration(0, viewModelActive);


                    if (viewModelActive != null) {
                        viewModelActiveGet = viewModelActive.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so null or false gives GONE and
                    // only true gives VISIBLE for the progress bar.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelActive = androidx.databinding.ViewDataBinding.safeUnbox(viewModelActiveGet);
                if((dirtyFlags & 0x31L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelActive) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    viewModelActiveViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelActive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // The has-a-device value feeds slot 1 and the subtitle's visibility, with
                        // the same null-to-false rule as loading.
                        viewModelHasADevice = viewModel.getHasADevice();
                    }
                    updateLiveDataRegistration(1, viewModelHasADevice);


                    if (viewModelHasADevice != null) {
                        viewModelHasADeviceGet = viewModelHasADevice.getValue();
                    }


                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasADevice = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasADeviceGet);
                if((dirtyFlags & 0x32L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasADevice) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    viewModelHasADeviceViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasADevice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        viewModelError = viewModel.getError();
                    }
                    updateLiveDataRegistration(2, viewModelError);


                    if (viewModelError != null) {
                        viewModelErrorGet = viewModelError.getValue();
                    }


                        // Only a null error hides the title; any string, whatever its content,
                        // shows it.
                        viewModelErrorJavaLangObjectNull = (viewModelErrorGet) != (null);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelErrorJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // the error text is shown only while there is one
                    viewModelErrorViewGONE = ((viewModelErrorJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Writes use the same masks as the reads, so a change to one LiveData touches only its own
        // view; for example flags of 0x4 update the title alone.
        if ((dirtyFlags & 0x34L) != 0) {

            // The error string itself becomes the title's text, null when there is no error.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelErrorGet);
            this.titleText.setVisibility(viewModelErrorViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.subtitle.setVisibility(viewModelHasADeviceViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.progressBar.setVisibility(viewModelActiveViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
