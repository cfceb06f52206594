/*
 * Binds a radio option row to a StandardOption. setItem stores the option, marks bit 2 dirty and
 * requests a rebind. executeBindings then reads the option's extra tag, name and icon and sets
 * text and visibility on the row's views. invalidateAll marks bit 4, and either bit matches the
 * 0x6 mask, so both paths redraw everything. The custom view is stored but sets no dirty bit, so
 * changing it alone starts no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.media.R;

import app.adapters.ViewBindingAdapters;
import app.model.device.StandardOption;

public class RadioItemBinding extends RadioRowBinding4 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only slots 4 and 5 are found by id; slots 0 to 3 are the views the layout marks for
        // binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.radio, 5);
    }

    public long mDirtyFlags = -1;

    public RadioItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RadioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (AppCompatImageView) bindings[4]
                , (RelativeLayout) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (RadioButton) bindings[5]
        );
        // Clears the binding tags that the four bound views carried in the layout once mapBindings
        // has located them.
        this.container.setTag(null);
        this.row.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone stands for a full refresh; it falls inside the 0x6 mask checked in
            // executeBindings.
            mDirtyFlags = 4;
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
        // Dispatches on the numeric variable id; any other id returns false, so the caller learns
        // that this layout does not take that variable.
        if (51 == variableId) {
            setCustomView((View) variable);
        } else if (36 == variableId) {
            setItem((StandardOption) variable);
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
    public void setItem(@Nullable StandardOption Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 2 marks the item as changed; taken under the same lock that executeBindings uses
            // to read and clear the flags.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(36);
        // Schedules executeBindings rather than running it now, so several setters called in a row
        // lead to a single pass.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter running during this
            // pass marks a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidSubtitle = null;
        StandardOption item = this.item;
        java.lang.String androidTitle = null;
        java.lang.Object androidRowVisible = null;
        boolean androidRowVisibleUnbox = false;

        // Example: with a null item all three values stay null, so the row is hidden and both
        // texts are cleared; with an item whose icon is non-null, the row is shown.
        if ((dirtyFlags & 0x6L) != 0) {
            if (item != null) {
                androidSubtitle = item.getExtraTag();
                androidTitle = item.getName();
                androidRowVisible = item.getIcon();
            }

            // Only whether the icon exists matters here; its value is not used for anything else.
            androidRowVisibleUnbox = (androidRowVisible) != null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.setVisible(this.row, androidRowVisibleUnbox);
            // The line below the name shows only when the option has one, so rows without it
            // take no room for an empty line.
            ViewBindingAdapters.setVisible(this.title, androidSubtitle != null);
            // The title view receives the option's extra tag and the subtitle view its name, as
            // read above.
            TextViewBindingAdapter.setText(this.title, androidSubtitle);
            TextViewBindingAdapter.setText(this.subtitle, androidTitle);
        }
    }
}
