/*
 * Binds a settings option row to a DeviceDetailViewModel item. The title shows the name of the
 * device held in the item's device LiveData, and the subtitle is visible only while the item's
 * device-mask list is non-empty. setItem stores the item, marks it dirty and schedules a rebind.
 * executeBindings then reads the LiveData values, registers observers on them and writes the
 * views. A change in either LiveData sets that source's flag through onFieldChange, so the next
 * pass updates only the view it feeds. An included gray-bar binding is invalidated, checked and
 * executed along with this one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.api.models.DeviceMask;
import app.cards.DeviceDetailViewModel;
import app.api.models.Device;
import is.torratia.canary.R;

import java.util.List;

@SuppressWarnings("unchecked")
public class GrayBarRadioBinding extends SettingsOptionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;
    static {
        // The include sits inside slot 1, the RadioGroup, and its binding goes in slot 4. The
        // title and subtitle texts are found by tag in slots 2 and 3, and option_layout and
        // option_radio take slots 5 and 6, giving 7 slots.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(1, 
            new String[] {"layout_gray_bar"},
            new int[] {4},
            new int[] {R.layout.layout_gray_bar});
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.option_layout, 5);
        viewIdMap.put(R.id.option_radio, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @Nullable
    public final EmptyBinding grayBar;

    public GrayBarRadioBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    private GrayBarRadioBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-field slots: index 0 for the device-mask LiveData and index
        // 1 for the device LiveData. These match the indices used in updateLiveDataRegistration
        // and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[5]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[3]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.RadioButton) bindings[6]
            );
        // The title, subtitle and option group were located through marker tags, which are cleared
        // once the references are held.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.grayBar = (EmptyBinding) bindings[4];
        setContainedBinding(this.grayBar);
        this.optionGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit, and every mask tested in executeBindings
                // includes it, so a full invalidation refreshes both the title and the subtitle.
                mDirtyFlags = 0x10L;
        }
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 51 and 52 select the view and the item. Any other id returns false, telling the
        // caller the variable does not belong to this layout.
        if (51 == variableId) {
            setView((android.view.View) variable);
        }
        else if (52 == variableId) {
            setItem((DeviceDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // No expression reads the view, so storing it sets no flag and schedules no rebind.
        this.mView = View;
    }
    @Override
    public void setItem(@Nullable DeviceDetailViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x8 marks the item itself as changed. It is part of both the title mask 0x1a and
            // the subtitle mask 0x19, so both views are recomputed.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this observable binding that the property with id 52 changed.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        grayBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration index from executeBindings, so 0 is the mask list and 1
        // is the device. Returning true asks the library to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onListLiveDataChanged((LiveData<List<DeviceMask>>) object, fieldId);
            case 1 :
                return onStatusLiveDataChanged((LiveData<Device>) object, fieldId);
        }
        return false;
    }
    private boolean onListLiveDataChanged(LiveData<List<DeviceMask>> LiveDataList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Sets 0x1, which only the subtitle mask 0x19 and the outer mask 0x1b contain,
                    // so the next pass recomputes the subtitle visibility alone.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStatusLiveDataChanged(LiveData<Device> LiveDataStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Sets 0x2, which only the title mask 0x1a contains, so a new device value
                    // updates the title text without touching the subtitle.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceDetailViewModel item = mItem;
        int subtitleVisibility = 0;
        LiveData<List<DeviceMask>> itemListBindingListLiveData = null;
        Device itemStatusBindingStatusLiveDataValue = null;
        LiveData<Device> itemStatusBindingStatusLiveData = null;
        String itemStatusBindingStatusLiveDataValueName = null;
        List<DeviceMask> itemListBindingListLiveDataValue = null;
        boolean itemListBindingListLiveDataValueSizeInt0 = false;
        int itemListBindingListLiveDataValueSize = 0;

            // 0x1b is the union of every bit that feeds a computed value; with none of them set,
            // no LiveData is read or registered.
            if ((dirtyFlags & 0x1bL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {

                    if (item != null) {
                        // read item.getDeviceMasks()
                        itemListBindingListLiveData = item.getDeviceMasks();
                    }
                    // Registering even when the item or its LiveData is null drops the observer on
                    // any previous LiveData, so an old list can no longer mark this binding dirty.
                    updateLiveDataRegistration(0, itemListBindingListLiveData);


                    if (itemListBindingListLiveData != null) {
                        // read item.getDeviceMasks().getValue()
                        itemListBindingListLiveDataValue = itemListBindingListLiveData.getValue();
                    }


                    if (itemListBindingListLiveDataValue != null) {
                        // read item.getDeviceMasks().getValue().size()
                        itemListBindingListLiveDataValueSize = itemListBindingListLiveDataValue.size();
                    }


                    // A null list leaves the size at 0 and the test false, hiding the subtitle.
                    // For example, a list of 3 masks gives true and visibility 0, and an empty
                    // list gives false and 8.
                    if (itemListBindingListLiveDataValue != null) {
                        // read item.getDeviceMasks().getValue().size() > 0
                        itemListBindingListLiveDataValueSizeInt0 = (itemListBindingListLiveDataValueSize) > (0);
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(itemListBindingListLiveDataValueSizeInt0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read item.getDeviceMasks().getValue().size() > 0 ? VISIBLE : GONE
                    subtitleVisibility = ((itemListBindingListLiveDataValueSizeInt0) ? (0) : (8));
                }
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (item != null) {
                        // read item.getDevice()
                        itemStatusBindingStatusLiveData = item.getDevice();
                    }
                    updateLiveDataRegistration(1, itemStatusBindingStatusLiveData);


                    if (itemStatusBindingStatusLiveData != null) {
                        // read item.getDevice().getValue()
                        itemStatusBindingStatusLiveDataValue = itemStatusBindingStatusLiveData.getValue();
                    }
                    // A null item, LiveData or device leaves the name null for the title text.
                    if (itemStatusBindingStatusLiveDataValue != null) {


                        // read item.getDevice().getValue().name
                        itemStatusBindingStatusLiveDataValueName = itemStatusBindingStatusLiveDataValue.name;
                    }
            }
            }
        // Example: after only the device LiveData fires, dirtyFlags is 0x2. Then 0x2 & 0x1a is
        // non-zero, so the title updates, while 0x2 & 0x19 is zero, so the subtitle is left as it
        // is.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemStatusBindingStatusLiveDataValueName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.subtitleText.setVisibility(subtitleVisibility);
        }
        // The gray bar's own pending bindings run in the same pass, after this binding's views are
        // set.
        executeBindingsOn(grayBar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.getDeviceMasks()
        flag 1 (0x2L): item.getDevice()
        flag 3 (0x8L): item
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): device mask list is empty
        flag 6 (0x40L): device mask list is not empty
    flag mapping end*/
}
