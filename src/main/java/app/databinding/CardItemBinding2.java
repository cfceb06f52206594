/*
 * Binds a card layout whose image and text come from a BottomItem variable (id 28), and hands the
 * CardView to CardItemBinding. setItem stores the item, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings copies and clears the flags under the lock; if
 * either bit is set, it reads the item's icon and header resource ids and applies them to the
 * views. The constructor ends with invalidateAll, so the views are bound once even before any item
 * is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class CardItemBinding2 extends CardItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Only the card needs an id entry; the image and text in slots 1 and 2 are found through their
    // binding tags, which the constructor clears once they are mapped.
    viewIdMap.put(R.id.card_2, 3);
  }

  // dirty flag
  public long dirtyFlags = -1L;

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // Check if there are any pending bindings
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public CardItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root layout at 0, the image at 1, the text at 2 and the card at 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Bit 0x2 stands for a full refresh; executeBindings tests the mask 0x3, so either
            // this bit or the item bit 0x1 starts the update.
            dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  private CardItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
    this.image.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.text.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, telling the caller this binding has no such variable.
    if (28 == variableId) {
      setItem((app.ui.devices.BottomItemHolder.BottomItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItem(@Nullable app.ui.devices.BottomItemHolder.BottomItem item) {
    this.mItem = item;
    // The bit is set under the same lock that executeBindings uses to read and clear the flags, so
    // a change made during a rebind still leaves a bit for the next pass.
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Tells property observers that variable 28 changed before the views are updated.
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing means a setItem call that arrives after this point sets a fresh
      // bit and schedules another rebind.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int androidItemIconDrawableRes = 0;
    app.ui.devices.BottomItemHolder.BottomItem item = this.mItem;
    int itemHeaderStringRes = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item both resource ids stay 0: the image is cleared and the text is left
        // as it is (0 names no string).
        if (item != null) {
          // read item.iconDrawableRes
          androidItemIconDrawableRes = item.getIcon();
          // read item.headerStringRes
          itemHeaderStringRes = item.getHeader();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // A full refresh and an item change take the same path; there is no separate bit per
      // property, so both views are written each time.
      this.image.setImageResource(androidItemIconDrawableRes);
      if (itemHeaderStringRes != 0) this.text.setText(itemHeaderStringRes);
    }
  }
}
