/*
 * Binds the manage-service settings screen to a ManageServiceSettingsViewModel, observing six of
 * its LiveData values to drive texts, an image, enabled states, a switch and the header's
 * visibility. setViewModel stores the model and marks bit 0x80, onFieldChange marks one of the
 * bits 0x1 to 0x20 when the LiveData in that slot emits, and invalidateAll marks 0x100.
 * executeBindings takes and clears those bits, fetches and re-registers the LiveData whose masks
 * overlap them, and derives bits of 0x200 and above during the pass to chain the visibility
 * decision. Only then does it push values to the views whose masks are dirty.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.manageservices.ManageServiceSettingsViewModel;

public class ManageServiceSettingsBindingImpl extends ManageServiceSettingsBinding5  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 12 to 19 are views that have ids but no expressions; slots 0 to 11 are the views
        // the layout binds through tags, and the constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.password_layout, 12);
        sViewsWithIds.put(R.id.subtitle_text_9, 13);
        sViewsWithIds.put(R.id.status_text_3, 14);
        sViewsWithIds.put(R.id.bottom_divider_3, 15);
        sViewsWithIds.put(R.id.details_layout, 16);
        sViewsWithIds.put(R.id.title_text_19, 17);
        sViewsWithIds.put(R.id.top_divider_3, 18);
        sViewsWithIds.put(R.id.serial_field, 19);
    }

    public ManageServiceSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots cover the 12 tagged views and the 8 views known only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ManageServiceSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 reserves observer slots 0 to 5, one for each LiveData registered in
        // executeBindings. The arguments follow the parent's parameter order, so bindings[0], the
        // root LinearLayout, is passed fourth.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.view.View) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            );
        this.actionsDescription.setTag(null);
        this.actionsLayout.setTag(null);
        this.emailField.setTag(null);
        this.helpContainer.setTag(null);
        this.headerText.setTag(null);
        this.passwordField.setTag(null);
        this.progressbar.setTag(null);
        this.serviceSettingsName.setTag(null);
        this.serviceLayout.setTag(null);
        this.switchLabel.setTag(null);
        this.switchDescription.setTag(null);
        this.serviceSwitch.setTag(null);
        setRootTag(root);
        // The constructor ends with a full refresh, so the first pass computes every value even
        // before a view model is set; with no model, every slot is registered as null and the
        // values fall back to false or null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-refresh bit and is part of each of the masks 0x181 to 0x1bf,
                // so setting it alone recomputes every value; a plain assignment is enough.
                mDirtyFlags = 0x100L;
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
        // 51 and 52 are the ids of the contentView and viewModel variables; any other id returns
        // false, which tells the caller the variable does not belong to this layout.
        if (51 == variableId) {
            setContentView((android.view.View) variable);
        }
        else if (52 == variableId) {
            setViewModel((ManageServiceSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentView(@Nullable android.view.View ContentView) {
        // The content view is only stored: no dirty bit is set and no rebind is requested, and no
        // expression in executeBindings reads it.
        this.mContentView = ContentView;
    }
    @Override
    public void setViewModel(@Nullable ManageServiceSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every mask that depends on the model, so a new model makes
            // executeBindings fetch all six LiveData again and move the observers to them.
            mDirtyFlags |= 0x80L;
        }
        // Property-change listeners registered on this binding are told that variable 52 changed.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 holds
        // getProMonSetupIncomplete, 1 isUnitedStates, 2 getHasProMonDevice, 3 getDisplayListText,
        // 4 getPausedState and 5 getProMonStatusText. A true result makes the base class schedule
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowLabel((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLoading((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        // fieldId 0 means the whole value changed, which is how a LiveData emission is reported.
        // Slot n sets bit 1 << n, so slot 0 sets 0x1 and slot 5 sets 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLabel(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change that arrives during the
            // pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManageServiceSettingsViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelDisabled;
        Boolean viewModelDisabledGetValue;
        LiveData<Boolean> viewModelShowLabel;
        Boolean viewModelShowLabelGetValue;
        boolean showLabel;
        String subTitleText;
        boolean notVisible;
        String viewModelSubtitleGetValue;
        boolean loading;
        Drawable imageDrawable;
        String viewModelStatusGetValue;
        boolean controlsEnabled;

        // 0x1bf is 0x100 | 0x80 | 0x3f: a full refresh, a new model or any of the six slots.
        // Without one of these, nothing below touches a view.
        if ((dirtyFlags & 0x1bfL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    viewModelDisabled = viewModel.getProMonSetupIncomplete();
                } else {
                    viewModelDisabled = null;
                }
                // Registering again moves the slot 0 observer to the LiveData now returned, or
                // drops it when that is null.
                updateLiveDataRegistration(0, viewModelDisabled);
                if (viewModelDisabled != null) {
                    viewModelDisabledGetValue = viewModelDisabled.getValue();
                } else {
                    viewModelDisabledGetValue = null;
                }
                // safeUnbox turns a missing value into false, so a null model or an empty LiveData
                // counts as setup complete and leaves the controls enabled.
                boolean disabled = ViewDataBinding.safeUnbox(viewModelDisabledGetValue);
                if ((dirtyFlags & 0x800L) != 0) {
                    if (disabled) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                controlsEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!disabled));
            } else {
                controlsEnabled = false;
                viewModelDisabled = null;
                viewModelDisabledGetValue = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    viewModelShowLabel = viewModel.isUnitedStates();
                } else {
                    viewModelShowLabel = null;
                }
                updateLiveDataRegistration(1, viewModelShowLabel);
                if (viewModelShowLabel != null) {
                    viewModelShowLabelGetValue = viewModelShowLabel.getValue();
                } else {
                    viewModelShowLabelGetValue = null;
                }
                showLabel = ViewDataBinding.safeUnbox(viewModelShowLabelGetValue);
                if ((dirtyFlags & 0x200L) != 0) {
                    if (showLabel) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    if (showLabel) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // With the label the header shows the available-location string, and without it
                // the set-up-unfinished string; the string is looked up through headerText's
                // resources.
                subTitleText = this.headerText.getResources().getString(showLabel ? R.string.pro_monitoring_available_location : R.string.pro_monitoring_set_up_unfinished);
            } else {
                showLabel = false;
                viewModelShowLabel = null;
                subTitleText = null;
                viewModelShowLabelGetValue = null;
            }
            // 0x187 includes slots 0 and 1 as well as slot 2, so this block runs, and sets 0x200
            // or 0x400 for the checks below, whenever any value that affects the header's
            // visibility changes.
            long visibleFlags = dirtyFlags & 0x187L;
            if (visibleFlags != 0) {
                LiveData<Boolean> viewModelVisible;
                if (viewModel != null) {
                    viewModelVisible = viewModel.getHasProMonDevice();
                } else {
                    viewModelVisible = null;
                }
                updateLiveDataRegistration(2, viewModelVisible);
                // A missing device value unboxes to false, so the header is treated as not
                // visible.
                notVisible = !ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.getValue() : null);
                if (visibleFlags != 0) {
                    if (notVisible) {
                        // 0x400 and 0x200 record the outcome for the rest of the pass; only 0x200,
                        // meaning a device is present, starts the label and setup checks further
                        // down.
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                notVisible = false;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<String> viewModelSubtitle;
                if (viewModel != null) {
                    // The subtitle LiveData is requested with the root's context whenever slot 3
                    // or the model is dirty, and the observer moves to whatever instance comes
                    // back.
                    viewModelSubtitle = viewModel.getDisplayListText(getRoot().getContext());
                } else {
                    viewModelSubtitle = null;
                }
                updateLiveDataRegistration(3, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                } else {
                    viewModelSubtitleGetValue = null;
                }
            } else {
                viewModelSubtitleGetValue = null;
            }
            long loadingFlags = dirtyFlags & 0x190L;
            if (loadingFlags != 0) {
                LiveData<Boolean> viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getPausedState();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(4, viewModelLoading);
                loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if (loadingFlags != 0) {
                    dirtyFlags |= loading ? 0x40000L : 0x20000L;
                }
                // The paused state picks the header image, pro_mon_header_enabled when true and
                // pro_mon_header_disabled otherwise; the same value sets the switch below.
                imageDrawable = AppCompatResources.getDrawable(this.progressbar.getContext(), loading ? R.drawable.pro_mon_header_enabled : R.drawable.pro_mon_header_disabled);
            } else {
                loading = false;
                imageDrawable = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<String> viewModelStatus;
                if (viewModel != null) {
                    // The status text for the switch label also takes the root's context and is
                    // observed in slot 5.
                    viewModelStatus = viewModel.getProMonStatusText(getRoot().getContext());
                } else {
                    viewModelStatus = null;
                }
                updateLiveDataRegistration(5, viewModelStatus);
                if (viewModelStatus != null) {
                    viewModelStatusGetValue = viewModelStatus.getValue();
                } else {
                    viewModelStatusGetValue = null;
                }
            } else {
                viewModelStatusGetValue = null;
            }
        } else {
            // With nothing dirty, every local gets a neutral default; these defaults never reach a
            // view, because each step that applies a value tests these same masks.
            viewModelDisabled = null;
            loading = false;
            imageDrawable = null;
            viewModelStatusGetValue = null;
            viewModelShowLabel = null;
            notVisible = false;
            viewModelSubtitleGetValue = null;
            subTitleText = null;
            controlsEnabled = false;
            viewModelDisabledGetValue = null;
            viewModelShowLabelGetValue = null;
            showLabel = false;
        }

        // isUnitedStates is fetched and registered again here because the block above skips slot 1
        // when only slot 0 or slot 2 changed, and viewModelShowLabel is then still null.
        long showLabelFlags = dirtyFlags & 0x200L;
        if (showLabelFlags != 0) {
            if (viewModel != null) {
                viewModelShowLabel = viewModel.isUnitedStates();
            }
            updateLiveDataRegistration(1, viewModelShowLabel);
            showLabel = ViewDataBinding.safeUnbox(viewModelShowLabel != null ? viewModelShowLabel.getValue() : viewModelShowLabelGetValue);
            if (showLabelFlags != 0) {
                if (showLabel) {
                    dirtyFlags |= 0x1000L;
                } else {
                    // 0x800 marks a present device without the label, the only case in which the
                    // incomplete-setup value decides the header's visibility.
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                dirtyFlags |= showLabel ? 0x10000L : 0x8000L;
            }
        }
        long disabledFlags = dirtyFlags & 0x800L;
        // 8 is View.GONE and 0 is View.VISIBLE; the header starts out gone and takes
        // disabledVisibility only when a device is present.
        int subTitleVisibility = 8;
        int disabledVisibility;
        if (disabledFlags != 0) {
            if (viewModel != null) {
                // Slot 0 is fetched again for the same reason as slot 1 above; an incomplete setup
                // gives VISIBLE (0), and a complete one gives GONE (8).
                viewModelDisabled = viewModel.getProMonSetupIncomplete();
            }
            updateLiveDataRegistration(0, viewModelDisabled);
            boolean disabled = ViewDataBinding.safeUnbox(viewModelDisabled != null ? viewModelDisabled.getValue() : viewModelDisabledGetValue);
            if (disabledFlags != 0) {
                dirtyFlags |= disabled ? 0x4000L : 0x2000L;
            }
            if (!disabled) {
                disabledVisibility = 8;
            } else {
                disabledVisibility = 0;
            }
        } else {
            disabledVisibility = 0;
        }
        // Worked cases: with a device present, no label and setup incomplete, the pass sets 0x200
        // and then 0x800, finds disabled true and shows the header with the set-up-unfinished
        // text. The same case with setup complete gives GONE. With the label, this line forces
        // VISIBLE. With no device, 0x200 is absent, but notVisible keeps subTitleVisibility at 8.
        if ((dirtyFlags & 0x200L) == 0 || showLabel) {
            disabledVisibility = 0;
        }
        // the subtitle shows only when visible; without a label it shows only while disabled
        long subTitleVisibilityFlags = dirtyFlags & 0x187L;
        if (subTitleVisibilityFlags != 0) {
            if (!notVisible) {
                subTitleVisibility = disabledVisibility;
            }
        } else {
            // The 0 here is never applied, because headerText's visibility is set only when these
            // same flags are dirty.
            subTitleVisibility = 0;
        }

        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.actionsDescription, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Seven views follow controlsEnabled, the negation of the incomplete-setup value, and
            // are updated whenever slot 0, the model or a full refresh is dirty.
            this.actionsLayout.setEnabled(controlsEnabled);
            this.emailField.setEnabled(controlsEnabled);
            this.passwordField.setEnabled(controlsEnabled);
            this.serviceSettingsName.setEnabled(controlsEnabled);
            this.serviceLayout.setEnabled(controlsEnabled);
            this.switchLabel.setEnabled(controlsEnabled);
            this.switchDescription.setEnabled(controlsEnabled);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, subTitleText);
        }
        if (subTitleVisibilityFlags != 0) {
            this.headerText.setVisibility(subTitleVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The drawable picked from the paused state goes on progressbar, and the switch is
            // checked exactly when that state is true.
            ImageViewBindingAdapter.setImageDrawable(this.progressbar, imageDrawable);
            CompoundButtonBindingAdapter.setChecked(this.serviceSwitch, loading);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // switchLabel's text follows slot 5, while its enabled state follows slot 0 above.
            TextViewBindingAdapter.setText(this.switchLabel, viewModelStatusGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
