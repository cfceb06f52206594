/*
 * Binds a LinearLayout-rooted settings row with a switch and two included gray-bar layouts, each
 * having its own SingleViewBinding. This binding drives the included ones: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to topBar and bottomBar
 * after handling its own state. The only computed output is visibility: on each full rebind,
 * AppUtils.isFeatureEnabled decides whether the second row and the bottom bar are shown.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.util.AppUtils;
import is.torratia.canary.R;

public class TwoGrayBarsBinding extends SwitchSettingsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots, and setIncludes(0, ...) declares that the root at slot 0 contains
        // two includes of layout_gray_bar_with_full_margin whose bindings fill slots 2 and 3.
        sIncludes =  new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[] {"layout_gray_bar_with_full_margin", "layout_gray_bar_with_full_margin"},
                new int[] {2, 3},
                new int[] {R.layout.layout_gray_bar_with_full_margin, R.layout.layout_gray_bar_with_full_margin});
        sViewsWithIds =  new SparseIntArray();
        // Id-mapped views take slots 4 to 6, and slot 1 holds the LinearLayout passed as the
        // second row.
        sViewsWithIds.put(R.id.subtitleText, 4);
        sViewsWithIds.put(R.id.toggle, 5);
        sViewsWithIds.put(R.id.switchContainer, 6);
    }

    @Nullable
    public final app.databinding.SingleViewBinding topBar;
    @Nullable
    public final app.databinding.SingleViewBinding bottomBar;
    @NonNull
    public final LinearLayout rootLayout;

    public long mDirtyFlags = -1L;

    public TwoGrayBarsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    private TwoGrayBarsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, so the slots are not taken in sequence.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (SwitchCompat) bindings[6]
            , (LinearLayout) bindings[1]
            , (SwitchCompat) bindings[5]
            );
        this.secondRow.setTag(null);
        this.topBar = (app.databinding.SingleViewBinding) bindings[2];
        // setContainedBinding registers the included binding as a child of this one.
        setContainedBinding(this.topBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomBar = (app.databinding.SingleViewBinding) bindings[3];
        setContainedBinding(this.bottomBar);
        setRootTag(root);
        // Must come after topBar and bottomBar are assigned, because invalidateAll calls into
        // both.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the included bindings as well, so a full rebind reaches both gray bars.
        topBar.invalidateAll();
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or either included binding has changes not yet
        // applied.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the lifecycle owner so the included bindings observe the same lifecycle as this
        // one.
        topBar.setLifecycleOwner(lifecycleOwner);
        bottomBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Starts at 0, which equals View.VISIBLE, so both views stay visible unless the feature
        // check fails.
        int viewDotVISIBLEViewDotGONE = 0;

        if ((dirtyFlags & 0x1L) != 0) {
                    // Queried only when 0x1 is set, which only invalidateAll does, so a later
                    // change in the feature state shows only after the next full invalidation.
                    boolean featureEnabled = AppUtils.isFeatureEnabled();
                if((dirtyFlags & 0x1L) != 0) {
                    if(featureEnabled) {
                            // The 0x4 and 0x2 bits mark this pass only, since dirtyFlags is a
                            // local copy and is not stored back.
                            dirtyFlags |= 0x4L;
                    }
                    else {
                            dirtyFlags |= 0x2L;
                    }
                }

                    // the second row and the bottom bar are only shown while the feature is enabled
                    if (!featureEnabled) {
                            viewDotVISIBLEViewDotGONE = View.GONE;
                    }
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.secondRow.setVisibility(viewDotVISIBLEViewDotGONE);
            // The included bar is hidden through its binding's root view, since that binding owns
            // the view.
            this.bottomBar.getRoot().setVisibility(viewDotVISIBLEViewDotGONE);
        }
        // Runs each included binding's pending work after this binding's own views are updated, on
        // every pass.
        executeBindingsOn(topBar);
        executeBindingsOn(bottomBar);
    }
}
