/*
 * Binds a relative layout with buttons and labels but no variables or observed data. It maps eight
 * slots, with the root in slot 0 and seven views found by id in slots 1 to 7, and hands them all
 * to the superclass. Its flag handling only marks and clears a single bit, and executeBindings
 * writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class RelativeContentBinding extends RelativeButtonsBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // Nothing is included, so no child bindings need tracking.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id fills the slot given to it, and the constructor casts those slots to the types the
    // superclass expects.
    sViewsWithIds.put(R.id.extra_content_layout, 1);
    sViewsWithIds.put(R.id.label_full, 2);
    sViewsWithIds.put(R.id.app_compat_image_view, 3);
    sViewsWithIds.put(R.id.label_5, 4);
    sViewsWithIds.put(R.id.subtitle_text_5, 5);
    sViewsWithIds.put(R.id.button_9, 6);
    sViewsWithIds.put(R.id.subtitle_3, 7);
  }

  public RelativeContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private RelativeContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots. Slot 0, the root RelativeLayout, goes to the superclass as its
    // seventh argument, which is why rootLayout is set to a value before the next line.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatButton) bindings[7]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag. Any nonzero value means a pass is due.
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
    boolean variableSet = true;
      // Returns true for every id without storing the value.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields there is never a change to report.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only clears the flag, since nothing is bound to the views.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
