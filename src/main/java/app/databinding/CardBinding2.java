/*
 * Binds a layout whose root is a ConstraintLayout to an image view, a button and a text view held
 * by ImageButtonTextBinding, with no data variables. mapBindings fills a four-slot array from the
 * root's tags and the id table, and the private constructor casts the slots into the parent's
 * fields. A single dirty flag is set by invalidateAll, which also requests a rebind, and cleared
 * by executeBindings, which has no views to update. hasPendingBindings reports whether that flag
 * is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class CardBinding2 extends ImageButtonTextBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static  {
    // Slot 0 is the root, so the three child ids take slots 1 to 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_view_2, 1);
    sViewsWithIds.put(R.id.text_view_4, 2);
    sViewsWithIds.put(R.id.cancel_button_2, 3);
  }

  /**
   * All bits set at first, so the binding reads as dirty before the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout mboundView0;

  public CardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root and three children; the casts below read up to bindings[3].
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example: the view with id cancel_button_2 sits in slot 3 and becomes the parent's second
    // argument, the button; 0 means no observable fields.
    super(bindingComponent, root, 0,
        (AppCompatImageView) bindings[1],
        (AppCompatButton) bindings[3],
        (AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, once the fields are set, so the first rebind sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any variable id is accepted and ignored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: {
        return false;
      }
    }
  }

  @Override
  public void executeBindings() {
    // Clears under the same lock invalidateAll uses, so a concurrent invalidation is not lost
    // between a read and a write.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
