/*
 * Binds a dialog-style layout with a title, image, message, divider, container and three buttons,
 * and has no variables or observed data. It maps nine slots: the root is in slot 0 and is kept
 * here, while the eight views found by id in slots 1 to 8 go to the superclass. Its flag handling
 * only marks and clears a single bit, and executeBindings writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class SettingsItemBinding2 extends DialogButtonsBinding3 {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so there are no child bindings to invalidate or execute.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id fills the slot given to it, and the constructor casts those slots to the types the
    // superclass expects.
    sViewsWithIds.put(R.id.title_text_3, 1);
    sViewsWithIds.put(R.id.app_compat_image_view, 2);
    sViewsWithIds.put(R.id.confirm_button_2, 3);
    sViewsWithIds.put(R.id.action_button_4, 4);
    sViewsWithIds.put(R.id.divider_3, 5);
    sViewsWithIds.put(R.id.container_layout, 6);
    sViewsWithIds.put(R.id.cancel_button_2, 7);
    sViewsWithIds.put(R.id.message_text_4, 8);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public SettingsItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: 0 for the root plus the eight id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private SettingsItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots. The argument order here must match the superclass constructor, not
    // the slot numbers.
    super(bindingComponent, root, 0
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[1]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
        , (androidx.appcompat.widget.AppCompatButton) bindings[7]
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (android.view.View) bindings[5]
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the binding tag that mapBindings used to find the root.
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
