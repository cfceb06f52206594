/*
 * Binds a membership view model to a row with a title, a subtitle, an action button and the row
 * container. The model exposes three LiveData values, and executeBindings registers each of them
 * in its own local field slot. onFieldChange maps a change in slot 0, 1 or 2 to dirty bit 0x1, 0x2
 * or 0x4, so the next pass recomputes only what depends on that value. setModel marks 0x10 and
 * invalidateAll marks 0x20, and both fall under every mask, so either one redraws everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.adapters.ViewBindingAdapters;
import ads.model.AdContent;
import viewmodels.MembershipViewModel;

public class StatusPanelBinding extends ActionRowBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1;

    public StatusPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private StatusPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots, matching the LiveData registered in executeBindings at indexes 0,
        // 1 and 2.
        super(bindingComponent, root, 3
                , (AppCompatButton) bindings[3]
                , (LinearLayout) bindings[0]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.actionButton.setTag(null);
        this.actionRow.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies inside the masks 0x37, 0x35 and 0x32, so every branch of executeBindings
            // runs.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches on the numeric variable id; any other id returns false.
        if (51 == variableId) {
            setCustomView((View) variable);
        } else if (52 == variableId) {
            setModel((viewmodels.MembershipViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCustomView(@Nullable View CustomView) {
        this.customView = CustomView;
    }

    @Override
    public void setModel(@Nullable viewmodels.MembershipViewModel Model) {
        this.model = Model;
        synchronized (this) {
            // Like the full refresh, 0x10 lies inside every mask, so a new model recomputes all
            // three values and the texts.
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so these cases must mirror
        // those indexes.
        switch (localFieldId) {
            case 0 :
                return onPrimaryFlagChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onDetailChanged((androidx.lifecycle.LiveData<AdContent>) object, fieldId);
            case 2 :
                return onEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onPrimaryFlagChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ProMonitoringEnabled, int fieldId) {
        // Only a change reported with field id 0 marks the row dirty; any other id returns false
        // and nothing is redone.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDetailChanged(androidx.lifecycle.LiveData<AdContent> TimelineCms, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> TimelineCmsValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int androidRowVisibility = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MembershipViewModel model = this.model;
        java.lang.String button = null;
        java.lang.String timelineCmsBody = null;
        java.lang.String timelineCmsHeaderText = null;
        boolean modelProMonitoringEnabledGetValue = false;
        boolean modelTimelineCmsValidGetValue = false;

        // Bit meanings: 0x1 is the first flag, 0x2 the content, 0x4 the second flag, 0x10 the
        // model and 0x20 a full refresh. 0x35 covers the inputs of the row's visibility, and 0x32
        // covers the texts.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x35L) != 0) {
                LiveData<java.lang.Boolean> modelProMonitoringEnabled = null;
                if (model != null) {
                    modelProMonitoringEnabled = model.getProMonitoringEnabled();
                }
                // Registering the current LiveData, even when it is null, replaces whatever was
                // observed in slot 0 before, so a replaced model stops driving this row.
                updateLiveDataRegistration(0, modelProMonitoringEnabled);
                // safeUnbox turns a missing value into false.
                modelProMonitoringEnabledGetValue = ViewDataBinding.safeUnbox(
                        modelProMonitoringEnabled != null ? modelProMonitoringEnabled.getValue() : null);
                if (modelProMonitoringEnabledGetValue) {
                    // 0x200 and 0x100 record, for this pass only, which way the first flag went;
                    // 0x200 gates the read of the second flag below.
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<AdContent> modelTimelineCms = null;
                AdContent modelTimelineCmsGetValue = null;
                if (model != null) {
                    modelTimelineCms = model.getTimelineCms();
                }
                updateLiveDataRegistration(1, modelTimelineCms);
                if (modelTimelineCms != null) {
                    modelTimelineCmsGetValue = modelTimelineCms.getValue();
                }
                if (modelTimelineCmsGetValue != null) {
                    timelineCmsBody = modelTimelineCmsGetValue.getBody();
                    button = modelTimelineCmsGetValue.getPrimaryButton();
                    timelineCmsHeaderText = modelTimelineCmsGetValue.getHeaderText();
                }
                // the subtitle is only shown when there is a header text
                boolean hasHeaderText = timelineCmsHeaderText != null;
                if (hasHeaderText) {
                    // 0x80 and 0x40 likewise record, for this pass only, whether a header text
                    // exists.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
                androidRowVisibility = hasHeaderText ? View.VISIBLE : View.GONE;
            }
        }
        // The second flag is read, and its LiveData registered, only while the first flag is true.
        // Example: with the first flag false, 0x200 stays clear, the row becomes hidden without
        // reading the second flag, and slot 2 keeps its earlier registration.
        if ((dirtyFlags & 0x200L) != 0) {
            LiveData<java.lang.Boolean> modelTimelineCmsValid = null;
            if (model != null) {
                modelTimelineCmsValid = model.getTimelineCmsValid();
            }
            updateLiveDataRegistration(2, modelTimelineCmsValid);
            modelTimelineCmsValidGetValue = ViewDataBinding.safeUnbox(
                    modelTimelineCmsValid != null ? modelTimelineCmsValid.getValue() : null);
        }
        // Example: a change to the second flag sets 0x4, and 0x4 & 0x35 is non-zero, so the first
        // flag is read again. If it is true, 0x200 is set, the second flag is read, and the row
        // shows only if that is true as well. The texts, under 0x32, are left untouched.
        long actionRowFlags = dirtyFlags & 0x35L;
        boolean actionRowVisible = actionRowFlags != 0
                ? (modelProMonitoringEnabledGetValue ? modelTimelineCmsValidGetValue : false)
                : false;
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, button);
            TextViewBindingAdapter.setText(this.titleText, timelineCmsBody);
            TextViewBindingAdapter.setText(this.subtitleText, timelineCmsHeaderText);
            // The subtitle takes the header text and uses GONE when that text is null, so it takes
            // no space in the row.
            this.subtitleText.setVisibility(androidRowVisibility);
        }
        if (actionRowFlags != 0) {
            ViewBindingAdapters.setVisible(this.actionRow, actionRowVisible);
        }
    }
}
