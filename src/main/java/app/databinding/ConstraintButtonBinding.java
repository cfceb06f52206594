/*
 * Concrete binding for a ConstraintLayout row of text views, buttons and plain views. It locates
 * them by id, keeps the root as rootLayout, and runs a binding cycle that only clears its dirty
 * flag.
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

public class ConstraintButtonBinding extends ConstraintButtonBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Ids map to slots 1 to 9, and slot 0 is the root ConstraintLayout, so mapBindings is asked for
   * 10 entries.
   */
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
      viewIds.put(R.id.circle_view1, 1);
      viewIds.put(R.id.title2, 2);
      viewIds.put(R.id.divider1, 3);
      viewIds.put(R.id.icon1, 4);
      viewIds.put(R.id.subtitle1, 5);
      viewIds.put(R.id.status1, 6);
      viewIds.put(R.id.switch_label1, 7);
      viewIds.put(R.id.list2_button1, 8);
      viewIds.put(R.id.title3, 9);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1;
  public ConstraintButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIds));
  }
  private ConstraintButtonBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots are handed to the base constructor in its parameter order, not in slot order, so
    // each cast must match the type of the view found at that slot.
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      , (android.view.View) bindings[4]
      , (android.view.View) bindings[1]
      , (androidx.appcompat.widget.AppCompatButton) bindings[8]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      , (androidx.appcompat.widget.AppCompatButton) bindings[9]
      );
    // The root is not a base-class parameter, so this class keeps it itself. Clearing its tag
    // before setRootTag lets the binding be found from the root view.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // With no variables, every id returns true and nothing is stored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }
}
