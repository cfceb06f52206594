/*
 * Binds an avatar card layout whose only live content is the included avatar layout, held as
 * overlay. The constructor maps the view tree into eight slots, passes the typed views to the
 * superclass, attaches overlay as a child binding and schedules a first bind. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each do their own step and then
 * forward to overlay, so the avatar is bound whenever the card is.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.ui.views.ArcView;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.Pulsator;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.R;

public class AvatarCardBinding extends PulseArcBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: 0 is the root layout, 1 the frame that holds the include, 2 the
        // included avatar binding, and 3 to 7 the views with ids. setIncludes(1, ...) places
        // avatar_layout inside slot 1 and stores its binding in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
            new String[] {"avatar_layout"},
            new int[] {2},
            new int[] {R.layout.avatar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pulse_container, 3);
        sViewsWithIds.put(R.id.pulsator, 4);
        sViewsWithIds.put(R.id.clock, 5);
        sViewsWithIds.put(R.id.center_hole, 6);
        sViewsWithIds.put(R.id.progress_layout, 7);
    }
    @NonNull
    public final LinearLayout mRootLayout;

    public AvatarCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AvatarCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which onFieldChange routes to the
        // overlay handler.
        super(bindingComponent, root, 1
            , (ArcView) bindings[5]
            , (AvatarBinding2) bindings[2]
            , (FrameLayout) bindings[1]
            , (Pulsator) bindings[4]
            , (CircleView) bindings[6]
            , (FrameLayout) bindings[3]
            , (TextViewPlus) bindings[7]
            );
        // Registers overlay as a child, so the library treats it as part of this binding.
        setContainedBinding(this.overlay);
        // Clears the tag that marked this view for binding, after mapBindings has already read it.
        this.pulseContainer.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mDirtyFlags initializer sets every bit before the constructor body runs, and
                // this call replaces that with 0x2, the full-refresh bit. 0x1 is left for overlay
                // changes.
                mDirtyFlags = 0x2L;
        }
        overlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts too, so a clean card with a dirty avatar still reports
        // true.
        if (overlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout has no variables, so any id is reported as set and nothing is stored.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        overlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOverlayAvatarViewModel((AvatarBinding2) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 of the child sets bit 0x1 and returns true to signal that a rebind is
     * needed. Any other id is ignored and returns false.
     */
    private boolean onChangeOverlayAvatarViewModel(AvatarBinding2 OverlayAvatarViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the child runs, so a change that arrives
            // during the child's bind sets them again and is not lost.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(overlay);
    }
    // dirty flags of the pending bindings
    public long mDirtyFlags = 0xffffffffffffffffL;
}
