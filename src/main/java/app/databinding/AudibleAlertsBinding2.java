/*
 * Binds an alerts screen to a view model. A loading LiveData drives the progress bar's visibility,
 * and an error LiveData supplies both the text and the visibility of titleText. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views whose bits are set.
 * LiveData slots 0 and 1 are registered inside executeBindings, so data from a newly set view
 * model is observed only from the next rebind onward.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.cards.ProDevicesViewModel;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.viewmodel.AudibleAlertsViewModel;

public class AudibleAlertsBinding2 extends AudibleAlertsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps the ids of views without binding expressions to slots 3 to 6 of the bindings array,
        // so mapBindings can store them by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audible_heading_layout, 3);
        sViewsWithIds.put(R.id.audible_heading, 4);
        sViewsWithIds.put(R.id.alertHeading, 5);
        sViewsWithIds.put(R.id.audibleAlertsRecyclerView, 6);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bits used: 1 is a change to LiveData slot 0, 2 is a change to slot 1, 8 is a new view model,
     * and 16 is a full invalidation. Starting at -1 keeps hasPendingBindings true until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1;

    public AudibleAlertsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 covers slots 0 to 6. Slots 0 to 2 are not in sViewsWithIds, so
        // mapBindings finds them through their layout tags instead.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AudibleAlertsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 2 reserves the two LiveData slots that executeBindings registers as
        // 0 and 1.
        super(bindingComponent, root, 2, (TextViewPlus) bindings[2], (LinearLayout) bindings[3], (TextViewPlus) bindings[5], (AppCompatTextView) bindings[4], (ProgressBar) bindings[1], (RecyclerView) bindings[6]);
        // Clears the tags that mapBindings read, once each view has been stored in its field.
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.setRootTag(root);
        // Sets bit 16, so the first executeBindings writes every bound view.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 falls inside both masks 25 and 26, so the next executeBindings updates both the
            // progress bar and titleText.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 51 goes to setView and id 52 to setViewModel. Any other id returns false, which
        // reports that this layout has no such variable.
        boolean variableSet = true;
        if (51 == variableId) {
            this.setView((View) variable);
        } else {
            if (52 != variableId) {
                variableSet = false;
            } else {
                this.setViewModel((AudibleAlertsViewModel) variable);
            }
        }

        return variableSet;
    }

    @Override
    public void setView(@Nullable View view) {
        // Only stores the view. It sets no dirty bit and requests no rebind, and executeBindings
        // never reads it.
        this.view = view;
    }

    @Override
    public void setViewModel(@Nullable AudibleAlertsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 lies in both masks 25 and 26, so replacing the model re-reads both LiveData
            // and re-registers both slots.
            this.mDirtyFlags |= 8;
        }
        // Notifies with the same id 52 that setVariable uses for the view model.
        this.notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the loading data, 1
        // for the error data.
        switch (localFieldId) {
            case 0:
                return this.onEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return this.onTextChanged((LiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onEnabledChanged(LiveData<Boolean> data, int fieldId) {
        // Only fieldId 0 marks the slot dirty. Returning true tells the base class to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onTextChanged(LiveData<String> data, int fieldId) {
        // Same as onEnabledChanged, but sets bit 2 for slot 1, so only the titleText half of
        // executeBindings runs.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;

                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags in one locked step. A change that arrives during this
            // run sets fresh bits and causes another pass, instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ProDevicesViewModel viewModel = this.viewModel;

        int loadingVis = 0;
        String text = null;
        int errorVis = 0;

        // 27 is 1, 2, 8 and 16 combined, so a change to any input enters this block.
        if ((dirtyFlags & 27) != 0) {
            LiveData loading;
            boolean safeLoading;
            LiveData err;
            boolean hasErr;

            // 25 is 1, 8 and 16 combined. If only the error changed (flags = 2), 2 & 25 = 0, so
            // the loading data is not re-read.
            if ((dirtyFlags & 25) != 0) {
                loading = null;
                if (viewModel != null) {
                    loading = viewModel.getLoading();
                }

                // Points slot 0 at the current model's LiveData. Passing null removes any earlier
                // registration, so a dropped model stops driving the view.
                this.updateLiveDataRegistration(0, loading);
                // safeUnbox turns null into false, so a missing model or an unset value gives
                // View.GONE.
                safeLoading = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);

                if ((dirtyFlags & 25) != 0) {
                    dirtyFlags |= safeLoading ? 256 : 128;
                }

                loadingVis = safeLoading ? View.VISIBLE : View.GONE;
            }

            // 26 is 2, 8 and 16 combined, so a loading-only change (flags = 1) skips this block.
            if ((dirtyFlags & 26) != 0) {
                err = null;
                if (viewModel != null) {
                    err = viewModel.getError();
                }

                this.updateLiveDataRegistration(1, err);

                // The error value itself becomes the text. For example, a value of "Timeout" is
                // shown and made VISIBLE, while null clears the text and hides the view.
                text = err != null ? (String) err.getValue() : null;
                hasErr = text != null;
                if ((dirtyFlags & 26) != 0) {
                    dirtyFlags |= hasErr ? 64 : 32;
                }

                errorVis = hasErr ? View.VISIBLE : View.GONE;
            }
        }

        // Uses the same mask as the read above, so the view is written only when text and errorVis
        // were freshly computed.
        if ((dirtyFlags & 26) != 0) {
            TextViewBindingAdapter.setText(this.titleText, text);
            this.titleText.setVisibility(errorVis);
        }

        // Guarded by mask 25 for the same reason, so loadingVis is never applied at its default
        // value of 0.
        if ((dirtyFlags & 25) != 0) {
            this.progressBar.setVisibility(loadingVis);
        }

    }
}
