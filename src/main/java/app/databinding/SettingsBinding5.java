/*
 * Chooses its title and checked state from either a Schedule held as device or a
 * PausedMonitoringViewModel. executeBindings first reads both from the Schedule, then overrides
 * them with the model's LiveData values when a model is set. The dirty bits split the work: 0x1 is
 * the title LiveData, 0x2 the paused LiveData, 0x10 a new device or model, and 0x20 a full
 * refresh. The masks 0x31 and 0x32 decide whether the title, or the toggle and button, are
 * rewritten. Setters and the LiveData callbacks in onFieldChange only raise bits, and
 * executeBindings reads and clears them in one locked step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.adapters.inmobi.R;

import app.cards.PausedMonitoringViewModel;
import models.Schedule;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

/**
 * Binds a Schedule's name and enabled state (the parent's device) to titleView, toggle and
 * actionButton visibility. Count and anchor are only stored.
 */
public class SettingsBinding5 extends SettingsBinding4  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 12 are id-mapped, and slots 0 to 3 hold the views whose tags the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.subtitle_view, 5);
        sViewsWithIds.put(R.id.count_view, 6);
        sViewsWithIds.put(R.id.footer_4, 7);
        sViewsWithIds.put(R.id.bottom_divider_3, 8);
        sViewsWithIds.put(R.id.header_layout_4, 9);
        sViewsWithIds.put(R.id.empty_view_2, 10);
        sViewsWithIds.put(R.id.scroll_view, 11);
        sViewsWithIds.put(R.id.list_3, 12);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x20.
     */
    public long dirtyFlags = -1L;

    public SettingsBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private SettingsBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            @Nullable Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 for the title LiveData and slot 1
        // for the paused LiveData.
        super(bindingComponent, root, 2, (ButtonPlus) bindings[3], (LinearLayout) bindings[4], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[5], (LinearLayout) bindings[0], (ConstraintLayout) bindings[9], (View) bindings[8],
                (AppCompatTextView) bindings[1], (RecyclerView) bindings[12], (TextViewPlus) bindings[10], (SwitchCompat) bindings[2],
                (NestedScrollView) bindings[11], (LinearLayout) bindings[7]);

        this.actionButton.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.toggle.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The value for id 6 must be a non-null Integer, since setCount unboxes it. Id 52 passes a
        // Schedule to setDevice, and an unknown id returns false.
        if (6 == variableId) {
            setCount((Integer) variable);
        }
        else if (51 == variableId) {
            setAnchor((android.view.View) variable);
        }
        else if (52 == variableId) {
            setDevice((Schedule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCount(int Count) {
        this.count = Count;
    }
    @Override
    public void setAnchor(@Nullable View Anchor) {
        this.anchor = Anchor;
    }
    @Override
    public void setDevice(@Nullable Schedule Device) {
        this.device = Device;
        synchronized(this) {
            // Bit 0x10 lies in both the 0x31 and 0x32 masks, so a new device refreshes the title,
            // the toggle and the button.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PausedMonitoringViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Like a new device: title and toggle both refresh.
            dirtyFlags |= 0x10L;
        }
        // Unlike setDevice, this setter calls no notifyPropertyChanged, so listeners on this
        // binding hear nothing of a new model.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is only registered with the title LiveData and slot 1 with the paused
                // LiveData, so these casts match what was registered.
                return onTitleLiveDataChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onCheckedLiveDataChanged((MediatorLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleLiveDataChanged(LiveData<String> TitleLiveData, int fieldId) {
        // Only fieldId 0 counts, and returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 alone passes only the 0x31 mask, so a new title string leaves the
                    // toggle and button untouched.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCheckedLiveDataChanged(MediatorLiveData<Boolean> CheckedLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 alone passes only the 0x32 mask, so a paused change rewrites the
                    // toggle and button but not the title.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets bits raised during this pass wait for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int actionButtonVisible = 0;
        boolean checked = false;
        String titleValue = null;
        Schedule device = this.device;
        PausedMonitoringViewModel viewModel = this.mViewModel;

        // 0x33 is the union of the title mask 0x31 and the checked mask 0x32.
        if ((dirtyFlags & 0x33L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                        // read device.name (the parent holds a Schedule, whose name is no LiveData)
                        titleValue = device != null ? device.getName() : null;
                        // the pause screen's model: its paused-until text (slot 0)
                        if (viewModel != null) {
                            LiveData<String> title = viewModel.getTemporarilyPausedUntilText();
                            // Registering on each pass points slot 0 at the current model's
                            // LiveData, so its later changes arrive in onFieldChange as slot 0.
                            updateLiveDataRegistration(0, title);
                            // A set model wins over the device name, even when its current value
                            // is null.
                            titleValue = title.getValue();
                        }
            }
            long checkedDirtyFlags = dirtyFlags & 0x32L;
            // Example: a device with disabled false and no model gives checked true and a VISIBLE
            // button. A model whose paused value is true makes checked false and the button GONE.
            if (checkedDirtyFlags != 0) {
                        // read !device.disabled: a missing device reads as unchecked and hides
                        // the button.
                        checked = device != null && !ViewDataBinding.safeUnbox(device.getDisabled());
                        // the pause screen's model: on while monitoring is not paused (slot 1)
                        if (viewModel != null) {
                            MediatorLiveData<Boolean> paused = viewModel.getPausedStatus();
                            updateLiveDataRegistration(1, paused);
                            // safeUnbox turns a null paused value into false, so an unset status
                            // reads as checked and shows the button.
                            checked = !ViewDataBinding.safeUnbox(paused.getValue());
                        }
                if(checkedDirtyFlags != 0) {
                    if(checked) {
                            // Records the branch in the local copy: 0x80 for checked, 0x40 for
                            // not.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                        // read device.checked ? View.VISIBLE : View.GONE
                        actionButtonVisible = checked? View.VISIBLE:View.GONE;
            }
        }
        // Visibility is set before the toggle, and both come from the same checked value.
        if ((dirtyFlags & 0x32L) != 0) {
            this.actionButton.setVisibility(actionButtonVisible);
            CompoundButtonBindingAdapter.setChecked(this.toggle, checked);
        }
        // Written only when the title mask matched. A null titleValue, from no device and no
        // model, is passed on to setText as it is.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleValue);
        }
    }
}
