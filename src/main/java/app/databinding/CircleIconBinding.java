/*
 * Binds a card-shaped layout whose four views go to the CircleCardBinding parent. It declares no
 * variables, so a rebind only clears the dirty flag. The public constructor collects the views
 * with mapBindings; the private one casts them, tags the root and marks everything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

import is.torratia.canary.ui.views.CircleView;

public class CircleIconBinding extends CircleCardBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each entry maps a child view id to its slot in the bindings array. Slot 0 is not listed here
    // and is filled from the view's binding tag.
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.circle_view_2, 2);
    sViewsWithIds.put(R.id.circle_label_text, 3);
  }

  public CircleIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 4 sizes the array to slots 0 to 3: the card in slot 0 plus the highest index used
    // in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CircleIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[1]
        , (CircleView) bindings[2]
        , (CardView) bindings[0]
        , (AppCompatTextView) bindings[3]
        );
    // Clears the binding tag by which mapBindings found the card in slot 0.
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this class sets. Any non-zero value makes hasPendingBindings report
        // true until executeBindings clears it.
        mDirtyFlags = 0x1L;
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
        // No variables are declared, so every id is reported as accepted and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public void executeBindings() {
    // Nothing is bound beyond the views themselves, so executing only resets the flags to zero.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set. This initializer runs after the superclass constructor and before
   * the rest of the private constructor's body, so the constructor's invalidateAll leaves it at
   * 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
