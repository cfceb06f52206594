/*
 * Concrete binding for a form with three labelled text fields and a submit button. The constructor
 * finds the four views by id in the inflated tree, passes them to ThreeFieldFormBinding and marks
 * the binding dirty. The layout has no variables, so setVariable stores nothing and
 * executeBindings only clears the dirty flag. mDirtyFlags, read and written under a lock on this,
 * links invalidateAll, hasPendingBindings and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;

public class EditFormBinding6 extends ThreeFieldFormBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view id -> index in the bindings array
  static {
    // Slot 0 is kept for the root layout, so the four ids take slots 1 to 4 and mapBindings is
    // sized 5.
    sViewsWithIds.put(R.id.third_field, 1);
    sViewsWithIds.put(R.id.first_field, 2);
    sViewsWithIds.put(R.id.second_field, 3);
    sViewsWithIds.put(R.id.submit_button_3, 4);
  }

  @NonNull
  public final RelativeLayout rootLayout;
  public long mDirtyFlags = -1L;

  public EditFormBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private EditFormBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the first, second and third field and then the button, so the slots are
    // reordered: first_field is slot 2, second_field 3, third_field 1 and submit_button_3 4.
    super(bindingComponent, root, 0, (EditTextWithLabel) bindings[2],
        (EditTextWithLabel) bindings[3],
        (EditTextWithLabel) bindings[1],
        (ButtonPlus) bindings[4]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules a rebind, so hasPendingBindings reports true until
    // executeBindings clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
