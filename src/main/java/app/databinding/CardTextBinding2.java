/*
 * Binds a layout with a CardView root whose size depends on an int variable (id 11), passing the
 * text, card and image views to CardTextBinding. setValue stores the number, sets bit 0x1 and
 * requests a rebind. executeBindings then passes 300 to ViewBindingAdapters.setCardSize when the
 * value is 0, and 200 otherwise. The constructor ends with invalidateAll, so the size is applied
 * on the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.ViewBindingAdapters;
import is.torratia.canary.R;

public class CardTextBinding2 extends CardTextBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.image_3, 1);
    viewIdMap.put(R.id.text_2, 2);
  }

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

  public CardTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the card as root at 0, then the image and the text from viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  private CardTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
    // The card is the root, so its tag is cleared here before setRootTag stores this binding on
    // it.
    this.card.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (11 == variableId) {
      // The Object is unboxed to int, so a null variable throws NullPointerException here.
      setValue((int) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setValue(int value) {
    this.mValue = value;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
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
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int value = this.mValue;
    boolean androidValueInt0 = false;
    int valueInt0Int300Int200 = 0;


    if ((dirtyFlags & 0x3L) != 0) {



        // read value == 0
        androidValueInt0 = (value) == (0);
        // Bits 0x8 and 0x4 record which branch of value == 0 was taken, as the flag mapping below
        // lists; they are set only in the local copy and are never written back to the field.
        if((dirtyFlags & 0x3L) != 0) {
          if(androidValueInt0) {
            dirtyFlags |= 0x8L;
          }
          else {
            dirtyFlags |= 0x4L;
          }
        }
        // read value == 0 ? 300 : 200
        valueInt0Int300Int200 = androidValueInt0 ? 300 : 200;
    }

    // Runs for a value change (0x1) or a full refresh (0x2); for example, value 0 sizes the card
    // with 300, while 5 or any negative number gives 200.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdapters.setCardSize(this.card, valueInt0Int300Int200);
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): value
      flag 1 (0x2L): null
      flag 2 (0x4L): value == 0 is false
      flag 3 (0x8L): value == 0 is true
    flag mapping end*/
}
