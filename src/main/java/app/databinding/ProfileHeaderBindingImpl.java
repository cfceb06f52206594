/*
 * Connects the profile header views to one menu item. The constructor finds nine views in the
 * inflated tree. Setting the user or the anchor view records a dirty bit and asks for a rebind.
 * When that pass runs, executeBindings takes and clears the bits under the object lock. It then
 * copies the item's header, subheader, extra info and description into text views and shows or
 * hides parts by whether each string is null. Bit 0x1 marks the anchor view, 0x2 the user and 0x4
 * a full invalidation; the anchor view bit alone changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.adapters.ViewBindingAdapters;

import is.torratia.canary.BR;
import is.torratia.canary.R;

/**
 * Binds the profile_header layout for ProfileHeaderBinding: each view is found by its id.
 */
public class ProfileHeaderBindingImpl extends ProfileHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root and slot 8 has
        // no id entry here, so mapBindings is told there are nine slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_view, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.action_row, 4);
        sViewsWithIds.put(R.id.card_layout, 5);
        sViewsWithIds.put(R.id.popup_button, 6);
        sViewsWithIds.put(R.id.badge_text, 7);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;

    public ProfileHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a nine-slot array from the id table; the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Slots 0 and 8 are kept in this class because the base constructor takes only the seven
        // views mapped by id.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Starts from the full-invalidation bit, so the first pass writes every text and
        // visibility even before a user is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them; 0x4 alone passes the 0x6 test in
                // executeBindings, so every bound view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the anchor view bit that updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false, so the caller can tell this binding holds no such
        // variable.
        if (BR.anchorView == variableId) {
            setAnchorView((android.view.View) variable);
        }
        else if (BR.user == variableId) {
            setUser((app.ui.devices.MenuItemViewHolder.MenuItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAnchorView(@Nullable android.view.View anchorView) {
        this.anchorView = anchorView;
        synchronized(this) {
            // Bit 0x1 lies outside the 0x6 mask, so the rebind this requests clears the flag
            // without touching any view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.anchorView);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable app.ui.devices.MenuItemViewHolder.MenuItem user) {
        this.user = user;
        synchronized(this) {
            // Bit 0x2 passes the view test: flags 0x2 give 0x2 & 0x6 = 2, so all four strings are
            // reread from the user.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing observable is tracked; the base was built with a field count
        // of zero.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and clear happen together under the lock, so a setter that runs during this
            // pass leaves a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ui.devices.MenuItemViewHolder.MenuItem user = this.user;
        java.lang.String userHeader = null;
        java.lang.String userSubHeader = null;
        java.lang.String userExtraInfo = null;
        java.lang.String userDescription = null;
        // A section's title row holds only the header; an item row its title, value and description.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null user leaves all four strings null. That blanks the texts and hides the action
            // row, card layout, badge and subtitle.
            if (user != null) {
                userHeader = user.getHeader();
                userSubHeader = user.getSubHeader();
                userExtraInfo = user.getExtraInfo();
                userDescription = user.getDescription();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, userHeader);
            // The action row's visibility follows the header, while mboundView8 shows the header
            // text itself.
            ViewBindingAdapters.setVisible(this.actionRow, userHeader != null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userSubHeader);
            ViewBindingAdapters.setVisible(this.cardLayout, userSubHeader != null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, userExtraInfo);
            ViewBindingAdapters.setVisible(this.badgeText, userExtraInfo != null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, userDescription);
            ViewBindingAdapters.setVisible(this.subtitleText, userDescription != null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
