/*
 * Binds a service row to a ServiceViewModel. Text colors, icons, labels and visibility follow six
 * properties of the item, and four click areas forward clicks to it. setItem registers the item as
 * observable field 0 and sets bit 0x1. Each later property change maps to its own bit in
 * onChangeItem, and executeBindings recomputes only the views whose mask contains a set bit. Click
 * listeners are built once in the constructor and attached on the bind that follows invalidateAll,
 * and they read mItem at click time, so clicks reach the current item.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.ThumbnailImageView;
import is.torratia.canary.ui.views.masking.MaskDrawingView;
import qd.ServiceClickListener;
import app.model.device.ServiceViewModel;
import is.torratia.canary.R;

public class ServiceDetailBinding extends MaskedThumbnailBinding implements ServiceClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // There are twenty-one slots: 0 to 13 are views marked for binding and 14 to 20 are the
        // views with ids listed here.
        sViewsWithIds.put(R.id.thumbnail, 14);
        sViewsWithIds.put(R.id.views_layout, 15);
        sViewsWithIds.put(R.id.recording_state_layout, 16);
        sViewsWithIds.put(R.id.recording_state_archrect, 17);
        sViewsWithIds.put(R.id.error_indicator, 18);
        sViewsWithIds.put(R.id.err_text, 19);
        sViewsWithIds.put(R.id.recording_indicator, 20);
    }
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextViewPlus connectionText;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final ImageView warningIcon;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback3;

    public ServiceDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ServiceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, observes the item passed to setItem.
        super(bindingComponent, root, 1
            , (TextViewPlus) bindings[7]
            , (ThumbnailImageView) bindings[14]
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[11]
            , (TextViewPlus) bindings[10]
            , (TextView) bindings[3]
            , (TextViewPlus) bindings[16]
            , (RelativeLayout) bindings[0]
            , (MaskDrawingView) bindings[17]
            , (AppCompatTextView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (AppCompatButton) bindings[20]
            , (FrameLayout) bindings[15]
            , (RelativeLayout) bindings[18]
            , (TextViewPlus) bindings[19]
            );
        // Clears the tag that marked each bound view for mapBindings, after mapBindings has
        // already read it.
        this.titleText.setTag(null);
        this.shownContainer.setTag(null);
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.primaryActionView.setTag(null);
        this.overlayLayout.setTag(null);
        this.actionLabelText.setTag(null);
        this.shownOverlay.setTag(null);
        // These four views are declared in this class rather than passed to the superclass. Each
        // is taken from its slot and untagged the same way.
        this.iconView = (ImageView) bindings[12];
        this.iconView.setTag(null);
        this.connectionText = (TextViewPlus) bindings[13];
        this.connectionText.setTag(null);
        this.statusIcon = (ImageView) bindings[6];
        this.statusIcon.setTag(null);
        this.warningIcon = (ImageView) bindings[9];
        this.warningIcon.setTag(null);
        setRootTag(root);
        // Each listener carries this binding as its callback plus a source id. That id picks the
        // case in _internalCallbackOnClick: 1 for primaryActionView, and 2, 3 and 4 for the
        // content, header and footer layouts.
        mCallback2 = new ServiceClickListener(this, 2);
        mCallback1 = new ServiceClickListener(this, 1);
        mCallback4 = new ServiceClickListener(this, 4);
        mCallback3 = new ServiceClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-refresh bit, and no other method sets it, so the listener
                // block in executeBindings runs only after invalidateAll.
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
        if (35 == variableId) {
            // The cast unboxes an Integer, so for id 35 the variable must be a non-null Integer.
            setPosition((int) variable);
        }
        else if (4 == variableId) {
            setItem((ServiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(int Position) {
        // The value is only stored; executeBindings never reads mPosition, so a new position
        // triggers no rebind.
        this.mPosition = Position;
    }
    @Override
    public void setItem(@Nullable ServiceViewModel Item) {
        // Registering first makes the binding observe the new item as field 0, so the item's
        // property notifications reach onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is in every view mask except the listener block, so a new item refreshes
            // every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ServiceViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each property id maps to one bit, and each bit selects one branch of executeBindings: 43
     * sets 0x4 for shown, 50 sets 0x8 for the action label, 1 sets 0x10 for active, 8 sets 0x20
     * for warning, 41 sets 0x40 for highlighted and 34 sets 0x80 for connected. Id 0 sets 0x1, the
     * same bit as setItem, so every property is read again. Any other id returns false.
     */
    private boolean onChangeItem(ServiceViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means notifications during binding set fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServiceViewModel item = this.mItem;
        String itemGetActionLabel = null;
        boolean itemIsShown = false;
        boolean itemIsHighlighted = false;
        boolean itemIsActive = false;
        boolean itemIsConnected = false;
        boolean itemIsWarning = false;
        int highlightedTextColor = 0;
        Drawable highlightedIconDrawable = null;
        int activeTextColor = 0;
        Drawable activeIconDrawable = null;
        String connectionLabel = null;
        int warningTextColor = 0;
        Drawable warningIconDrawable = null;

        // 0x1fd is the union of all masks: 0x1, 0x4 through 0x80, and 0x100. Bit 0x2 is never set
        // anywhere.
        if ((dirtyFlags & 0x1fdL) != 0) {

                // Each getter runs only when its mask matches and the item exists. Otherwise the
                // default null or false is bound.
                if (((dirtyFlags & 0x109L) != 0) && (item != null)) {
                    // read item.actionLabel
                    itemGetActionLabel = item.getActionLabel();
                }
                if (((dirtyFlags & 0x105L) != 0) && (item != null)) {
                    // read item.shown
                    itemIsShown = item.isShown();
                }
            // For example, onChangeItem with id 41 leaves dirtyFlags at 0x40, which matches only
            // 0x141, so just iconView's drawable and connectionText's color are redone.
            if ((dirtyFlags & 0x141L) != 0) {
                    if (item != null) {
                        // read item.highlighted
                        itemIsHighlighted = item.isHighlighted();
                    }
                if ((dirtyFlags & 0x141L) != 0) {
                    if (itemIsHighlighted) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // Colors are resolved through connectionText and the drawable through
                    // iconView's context. True picks warning_orange and save_icon; false picks
                    // white_text and save_icon_disabled.
                    highlightedTextColor = itemIsHighlighted ? ViewDataBinding.getColorFromResource(connectionText, R.color.warning_orange) : ViewDataBinding.getColorFromResource(connectionText, R.color.white_text);
                    highlightedIconDrawable = AppCompatResources.getDrawable(iconView.getContext(), itemIsHighlighted ? R.drawable.save_icon : R.drawable.save_icon_disabled);
            }
            if ((dirtyFlags & 0x111L) != 0) {
                    if (item != null) {
                        // read item.active
                        itemIsActive = item.isActive();
                    }
                if ((dirtyFlags & 0x111L) != 0) {
                    if (itemIsActive) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // Active picks add_icon for statusIcon and warning_orange for titleText;
                    // inactive picks add_icon_disabled and white_text.
                    activeIconDrawable = itemIsActive ? AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.add_icon) : AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.add_icon_disabled);
                    activeTextColor = itemIsActive ? ViewDataBinding.getColorFromResource(titleText, R.color.warning_orange) : ViewDataBinding.getColorFromResource(titleText, R.color.white_text);
            }
            if ((dirtyFlags & 0x181L) != 0) {
                    if (item != null) {
                        // read item.connected
                        itemIsConnected = item.isConnected();
                    }
                if ((dirtyFlags & 0x181L) != 0) {
                    if (itemIsConnected) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // The label is one of two string resources, service_connected or
                    // service_not_connected, and is set on connectionText in the 0x181 block
                    // below.
                    connectionLabel = itemIsConnected ? connectionText.getResources().getString(R.string.service_connected) : connectionText.getResources().getString(R.string.service_not_connected);
            }
            if ((dirtyFlags & 0x121L) != 0) {
                    if (item != null) {
                        // read item.warning
                        itemIsWarning = item.isWarning();
                    }
                if ((dirtyFlags & 0x121L) != 0) {
                    if (itemIsWarning) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // Warning picks warning_orange for subtitleText and delete_icon for
                    // warningIcon; otherwise it picks white_text and delete_icon_disabled.
                    warningTextColor = itemIsWarning ? ViewDataBinding.getColorFromResource(subtitleText, R.color.warning_orange) : ViewDataBinding.getColorFromResource(subtitleText, R.color.white_text);
                    warningIconDrawable = AppCompatResources.getDrawable(warningIcon.getContext(), itemIsWarning ? R.drawable.delete_icon : R.drawable.delete_icon_disabled);
            }
        }
        // The writes use the same masks as the reads, so views whose property did not change keep
        // their current state.
        if ((dirtyFlags & 0x111L) != 0) {
            this.titleText.setTextColor(activeTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon, activeIconDrawable);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // Both containers share the item's shown value, and ServiceViewModel.setVisible
            // applies it.
            ServiceViewModel.setVisible(this.shownContainer, itemIsShown);
            ServiceViewModel.setVisible(this.shownOverlay, itemIsShown);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The listeners do not depend on the item, so they are set once, and later item
            // changes never touch them.
            this.contentLayout.setOnClickListener(mCallback2);
            this.headerLayout.setOnClickListener(mCallback3);
            this.footerLayout.setOnClickListener(mCallback4);
            this.primaryActionView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.subtitleText.setTextColor(warningTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.warningIcon, warningIconDrawable);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.actionLabelText, itemGetActionLabel);
        }
        // connectionText takes its color from the highlighted branch but its text from the
        // connected branch, so each of those changes updates only one part of it.
        if ((dirtyFlags & 0x141L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, highlightedIconDrawable);
            this.connectionText.setTextColor(highlightedTextColor);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.connectionText, connectionLabel);
        }
    }

    // source 1 is the primary action, sources 2 to 4 the secondary one
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // If there is no item at click time, the click does nothing.
        switch (sourceId) {
            case 1: {
                ServiceViewModel item = this.mItem;
                if (item != null) {
                    item.onPrimaryClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                ServiceViewModel item = this.mItem;
                if (item != null) {
                    item.onSecondaryClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                ServiceViewModel item = this.mItem;
                if (item != null) {
                    item.onSecondaryClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                ServiceViewModel item = this.mItem;
                if (item != null) {
                    item.onSecondaryClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flags of the pending bindings
    public long mDirtyFlags = 0xffffffffffffffffL;
}
