/*
 * Maps the large entry layout into EntryBinding's typed fields and coordinates three included
 * layouts and three variables through one dirty-flag word. The constructor maps the hierarchy into
 * a 54-slot array, passes slots 1 to 53 to the base class in order, registers the three included
 * bindings as contained ones and invalidates everything. Setting index, anchorView or viewModel
 * stores the value, sets that variable's bit, notifies property listeners and asks for a rebind.
 * Invalidation, pending checks, the lifecycle owner and each rebind pass are carried down to all
 * three included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.BR;
import is.torratia.canary.R;

/**
 * Binds the entry layout for EntryBinding: each view is found by its id, each included layout by its tag.
 */
public class EntryBindingImpl extends EntryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are 54 slots: the root at 0, the includes at 2, 30 and 47, and the remaining fifty
        // views found by id at 1, 3 to 29, 31 to 46 and 48 to 53 (1 + 3 + 50 = 54).
        sIncludes = new ViewDataBinding.IncludedLayouts(54);
        // Index 0 places the three includes directly inside the root view. The tag names, slot
        // numbers and layout ids line up by position, so wheel_layout fills slot 2,
        // recycler_list_3 fills slot 30 and zoom_preview_2 fills slot 47.
        sIncludes.setIncludes(0,
            new String[] {"wheel_layout", "recycler_list_3", "zoom_preview_2"},
            new int[] {2, 30, 47},
            new int[] {R.layout.wheel_layout, R.layout.recycler_list_3, R.layout.zoom_preview_2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.subtitle_text, 5);
        sViewsWithIds.put(R.id.label_text, 6);
        sViewsWithIds.put(R.id.value_text, 7);
        sViewsWithIds.put(R.id.button, 8);
        sViewsWithIds.put(R.id.hint_text, 9);
        sViewsWithIds.put(R.id.action_text, 10);
        sViewsWithIds.put(R.id.error_text, 11);
        sViewsWithIds.put(R.id.scroll_view, 12);
        sViewsWithIds.put(R.id.frame, 13);
        sViewsWithIds.put(R.id.footer_text, 14);
        sViewsWithIds.put(R.id.icon_image, 15);
        sViewsWithIds.put(R.id.header_row, 16);
        sViewsWithIds.put(R.id.body_row, 17);
        sViewsWithIds.put(R.id.counter_text, 18);
        sViewsWithIds.put(R.id.panel, 19);
        sViewsWithIds.put(R.id.toolbar_row, 20);
        sViewsWithIds.put(R.id.caption_text, 21);
        sViewsWithIds.put(R.id.footer_row, 22);
        sViewsWithIds.put(R.id.shadow_view, 23);
        sViewsWithIds.put(R.id.chevron_image, 24);
        sViewsWithIds.put(R.id.list_row, 25);
        sViewsWithIds.put(R.id.pager_indicator, 26);
        sViewsWithIds.put(R.id.overlay_frame, 27);
        sViewsWithIds.put(R.id.close_button, 28);
        sViewsWithIds.put(R.id.card_layout, 29);
        sViewsWithIds.put(R.id.status_row, 31);
        sViewsWithIds.put(R.id.submit_button, 32);
        sViewsWithIds.put(R.id.empty_state, 33);
        sViewsWithIds.put(R.id.left_image, 34);
        sViewsWithIds.put(R.id.right_image, 35);
        sViewsWithIds.put(R.id.badge_image, 36);
        sViewsWithIds.put(R.id.controls_row, 37);
        sViewsWithIds.put(R.id.actions_row, 38);
        sViewsWithIds.put(R.id.time_text, 39);
        sViewsWithIds.put(R.id.play_image, 40);
        sViewsWithIds.put(R.id.seek_row, 41);
        sViewsWithIds.put(R.id.duration_text, 42);
        sViewsWithIds.put(R.id.bottom_bar, 43);
        sViewsWithIds.put(R.id.thumb_image, 44);
        sViewsWithIds.put(R.id.full_image, 45);
        sViewsWithIds.put(R.id.video_frame, 46);
        sViewsWithIds.put(R.id.progress_frame, 48);
        sViewsWithIds.put(R.id.timeline_row, 49);
        sViewsWithIds.put(R.id.seek_bar, 50);
        sViewsWithIds.put(R.id.pager, 51);
        sViewsWithIds.put(R.id.pager_row, 52);
        sViewsWithIds.put(R.id.hint_label, 53);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public EntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count passed here must equal the size given to IncludedLayouts and must cover the
        // highest slot, 53, because the casts below index the array up to bindings[53].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private EntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three local fields, one per included binding, which onFieldChange below
        // accepts as ids 0 to 2. Slots 2, 30 and 47 arrive as the include bindings, not as views.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[1]
            , (app.databinding.WheelLayoutBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[4]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (is.torratia.canary.ui.views.CustomScrollView) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.view.View) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator) bindings[26]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.ImageButton) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (app.databinding.RecyclerListBinding3) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatButton) bindings[32]
            , (android.widget.RelativeLayout) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.FrameLayout) bindings[46]
            , (app.databinding.ZoomPreviewBinding2) bindings[47]
            , (android.widget.FrameLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[49]
            , (is.torratia.canary.ui.widget.SeekbarWithIntervals) bindings[50]
            , (androidx.viewpager.widget.ViewPager) bindings[51]
            , (android.widget.LinearLayout) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            );
        // These are registered before the invalidateAll below, so the rebinds the children request
        // at that point are routed through this binding.
        setContainedBinding(this.includedBar);
        setContainedBinding(this.statusBinding);
        setContainedBinding(this.videoBinding);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag, which mapping used, is cleared, and setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits 0 to 2 belong to the included bindings, and 0x8, 0x10 and 0x20 belong to
                // index, anchorView and viewModel, so 0x40 is the next free bit and marks a full
                // rebind.
                mDirtyFlags = 0x40L;
        }
        includedBar.invalidateAll();
        statusBinding.invalidateAll();
        videoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked only after this binding's own flags are clear, and the first
        // include with pending work ends the search.
        if (includedBar.hasPendingBindings()) {
            return true;
        }
        if (statusBinding.hasPendingBindings()) {
            return true;
        }
        if (videoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.index == variableId) {
            // Each branch casts to the setter's type: a wrong type throws ClassCastException,
            // while null passes every cast and is stored as it is.
            setIndex((Integer) variable);
        }
        else if (BR.anchorView == variableId) {
            setAnchorView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((is.torratia.canary.viewmodel.EntryViewModel) variable);
        }
        else {
            // An unknown id leaves all state untouched and reports false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIndex(@Nullable Integer index) {
        this.mIndex = index;
        synchronized(this) {
            // ORing keeps bits from other setters and from included changes pending; 0x8 is the
            // index bit.
            mDirtyFlags |= 0x8L;
        }
        // Listeners registered for BR.index hear of the change before the rebind is requested.
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }

    @Override
    public void setAnchorView(@Nullable android.view.View anchorView) {
        this.mAnchorView = anchorView;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.anchorView);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable is.torratia.canary.viewmodel.EntryViewModel viewModel) {
        // No field of the view model is observed here, because onFieldChange covers only the three
        // includes, so a change inside the model is not picked up until setViewModel is called
        // again.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The base class takes the owner first, and then each include gets the same owner, so all
        // four bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedBar.setLifecycleOwner(lifecycleOwner);
        statusBinding.setLifecycleOwner(lifecycleOwner);
        videoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each included binding is a local field; a change anywhere in it marks its bit dirty.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == BR._all) {
            synchronized(this) {
                // For local field 2 this ORs in 1L << 2 = 0x4; an id of 3 or more, or a change to
                // one named field instead of BR._all, is declined.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No view reads a variable, so a pass only clears the flags and runs the included bindings.
        synchronized(this) {
            // Flags are cleared before the includes run, so a change marked while they execute
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedBar);
        executeBindingsOn(statusBinding);
        executeBindingsOn(videoBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
