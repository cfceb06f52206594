/*
 * Binds a ConstraintLayout row of an icon and three text views to the title, subtitle and count
 * variables held by the ItemDetailBinding2 parent. Each setter records its change as a bit in
 * mDirtyFlags (0x1 title, 0x2 subtitle, 0x4 count), notifies observers and requests a rebind.
 * invalidateAll sets 0x20, which every update test in executeBindings also matches.
 * executeBindings takes and clears the flags under the lock, then updates only the views whose
 * bits are set. The item and view setters only store references and schedule nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.api.models.Device;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class TextRowBinding extends ItemDetailBinding2 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the three views not bound to expressions are mapped by id. Slots 0 to 4 are found by
    // their binding tags, which the constructor clears.
    sViewsWithIds.put(R.id.end_icon_2, 5);
    sViewsWithIds.put(R.id.trailing_icon, 6);
    sViewsWithIds.put(R.id.plus_label, 7);
  }

  public TextRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: 0 to 4 found by tag, 5 to 7 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private TextRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[3]
        , (TextViewPlus) bindings[4]
        , (TextViewPlus) bindings[7]
        , (TextViewPlus) bindings[2]
        , (TextViewPlus) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (AppCompatImageView) bindings[6]
        , (AppCompatImageView) bindings[5]
        );
    // Clears the tags of the five bound views so the binding markers are not left on them.
    this.iconView.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.tertiaryText.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is the full-refresh bit. Masks 0x21, 0x22 and 0x24 all include it, so one
        // invalidation rewrites title, subtitle, count and visibility.
        mDirtyFlags = 0x20L;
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
            // Each matching id goes to its typed setter, and the cast throws if the value has the
            // wrong type.
            if (47 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else if (18 == variableId) {
                setSubtitle((java.lang.String) variable);
            }
            else if (2 == variableId) {
                // The cast unboxes an Integer, so a null value throws here.
                setCount((int) variable);
            }
            else if (51 == variableId) {
                setView((android.view.View) variable);
            }
            else if (9 == variableId) {
                setItem((Device) variable);
            }
            else {
                // Unknown ids return false, telling the caller this layout has no such variable.
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setCount(int Count) {
        // Stores the value before setting the flag, so a rebind that sees the flag also sees the
        // new count.
        this.count = Count;
        synchronized(this) {
            // Synchronized because executeBindings reads and clears the same field under this
            // lock.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable Device Item) {
        // Only stores the reference. No dirty bit, notification or rebind follows, and
        // executeBindings never reads it.
        this.item = Item;
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies with the same id that setVariable uses for the subtitle.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id that setVariable uses for the title.
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the reference and triggers no rebind.
        this.view = View;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copies and clears the flags in one locked step, so a setter that runs during binding
        // sets a fresh bit and gets its own rebind.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        // Values are read after the flags are taken. A value set concurrently may already be
        // visible here, and its setter requests another rebind anyway.
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;
        int count = this.count;
        int iconViewVisibility = 0;
        int primaryTextVisibility = 0;

        // Mask 0x24 catches a count change (0x4) or a full invalidation (0x20).
        if ((dirtyFlags & 0x24L) != 0) {
            // Example: count 3 gives hasCount true, so the icon is VISIBLE and the primary text
            // GONE; count 0 gives the reverse.
            boolean hasCount = (count != 0);
            boolean noCount = (count == 0);
            if((dirtyFlags & 0x24L) != 0) {
                if(hasCount) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x24L) != 0) {
                if(noCount) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // the icon is shown for a non-zero value, the primary text only for zero
            iconViewVisibility = ((hasCount) ? (View.VISIBLE) : (View.GONE));
            primaryTextVisibility = ((noCount) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.iconView.setVisibility(iconViewVisibility);
            // count is also passed as the drawable resource id, so the same value controls both
            // the icon's image and its visibility.
            this.iconView.setImageResource(count);
            this.primaryText.setVisibility(primaryTextVisibility);
        }
        // The subtitle goes to secondaryText on a subtitle change (0x2) or a full invalidation.
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, subtitle);
        }
        // The title goes to tertiaryText on a title change (0x1) or a full invalidation.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.tertiaryText, title);
        }
  }
  /**
   * All bits set until the constructor's invalidateAll replaces the value with 0x20.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
