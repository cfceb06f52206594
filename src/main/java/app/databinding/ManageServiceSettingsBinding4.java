/*
 * Shows a label and toggles two views from a ManageServiceSettingsViewModel's LiveData.
 * setViewModel (variable id 52) sets 0x4, the LiveData callbacks set 0x1 for the String label
 * (slot 0) and 0x2 for the Boolean (slot 1), and invalidateAll sets 0x8. executeBindings re-reads
 * and re-registers the label when any of 0x1, 0x4 or 0x8 is set (mask 0xd), and the Boolean when
 * any of 0x2, 0x4 or 0x8 is set (mask 0xe). It then writes the title text and the visibility of
 * constraintRoot and saveButton.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ManageServiceSettingsBinding4 extends ManageServiceSettingsBinding3 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    /**
     * -1 marks every bit pending until the constructor's invalidateAll replaces it with 0x8.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id take slots 4 to 8. Slots 0 to 3 are tagged views, including
        // constraintRoot at 2 and titleText at 3.
        sViewsWithIds.put(is.torratia.canary.R.id.third_container, 4);
        sViewsWithIds.put(is.torratia.canary.R.id.logo_image, 5);
        sViewsWithIds.put(is.torratia.canary.R.id.title_text_view, 6);
        sViewsWithIds.put(is.torratia.canary.R.id.container, 7);
        sViewsWithIds.put(is.torratia.canary.R.id.arrow_icon, 8);
    }

    public ManageServiceSettingsBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 9 is the total slot count, indexes 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
     }

    private ManageServiceSettingsBinding4(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // 2 is the number of observable slots, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatButton) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (android.widget.RelativeLayout) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                );
        // These two views are held here rather than in the parent and have their tags cleared like
        // the inherited ones.
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.constraintRoot.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // 0x8 is included in both 0xd and 0xe, so the first pass reads both LiveData and writes
        // all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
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
        // Any other id returns false and leaves the view model unchanged.
        if (52 == variableId) {
            setViewModel((is.torratia.canary.fragments.settings.manageservices.ManageServiceSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler marks its bit only for fieldId 0 and returns true so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIsEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLabel(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable is.torratia.canary.fragments.settings.manageservices.ManageServiceSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        // A new view model sets 0x4, which passes both masks, so both LiveData are fetched from it
        // and re-registered.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set during the pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        is.torratia.canary.fragments.settings.manageservices.ManageServiceSettingsViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLabel = null;
        java.lang.String viewModelLabelGetValue = null;
        java.lang.Boolean viewModelIsEnabledGetValue = null;
        int viewModelIsEnabledGetValueBooleanViewGoneViewVisible = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEnabled = null;
        boolean viewModelIsEnabledGetValueBoolean = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is label, view model or full refresh; a change to the Boolean alone skips this
            // block.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.getLabel(getRoot().getContext())
                    viewModelLabel = (viewModel != null) ? viewModel.getDisplayListText(getRoot().getContext()) : null;
                // Slot 0 ties the label's later changes to onChangeLabel. A null view model gives
                // a null LiveData and a null title.
                updateLiveDataRegistration(0, viewModelLabel);

                    // read viewModel.getLabel(getRoot().getContext()).getValue()
                    viewModelLabelGetValue = viewModelLabel != null ? viewModelLabel.getValue() : null;
            }
            // 0xe is the Boolean, view model or full refresh.
            if ((dirtyFlags & 0xeL) != 0) {



                    // read viewModel.isEnabled
                    viewModelIsEnabled = (viewModel != null) ? viewModel.getLinkingAllowed() : null;
                // Slot 1 ties this LiveData's later changes to onChangeIsEnabled.
                updateLiveDataRegistration(1, viewModelIsEnabled);

                    // read viewModel.isEnabled.getValue()
                    viewModelIsEnabledGetValue = viewModelIsEnabled != null ? viewModelIsEnabled.getValue() : null;
                    // read ViewDataBinding.safeUnbox(viewModel.isEnabled.getValue())
                    viewModelIsEnabledGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEnabledGetValue);
                // Bits 0x10 to 0x80 record which side the Boolean took, in the local copy only.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsEnabledGetValueBoolean) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                // read ViewDataBinding.safeUnbox(viewModel.isEnabled.getValue()) ? View.GONE : View.VISIBLE
                viewModelIsEnabledGetValueBooleanViewGoneViewVisible = (viewModelIsEnabledGetValueBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
        }
        // Without linking allowed (the only state in which the screen shows this layout) both
        // the add button and constraintRoot show; with it both are GONE.
        if ((dirtyFlags & 0xeL) != 0) {

            // True gives GONE (8); false or null gives VISIBLE (0). Example: getLinkingAllowed
            // holding null unboxes to false, so both views are VISIBLE.
            this.constraintRoot.setVisibility(viewModelIsEnabledGetValueBooleanViewGoneViewVisible);
            this.saveButton.setVisibility(viewModelIsEnabledGetValueBooleanViewGoneViewVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The text is written only under 0xd, so a Boolean change alone leaves the title as it
            // was.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelLabelGetValue);
        }
    }
}
