/*
 * Binds a layout with no variables and no observed data. The constructor maps three slots, passes
 * slots 1 and 2 to the superclass and keeps slot 0 as the root LinearLayout, then marks itself
 * dirty. mDirtyFlags is the only state: invalidateAll sets bit 0x1, and executeBindings clears it
 * with no view updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class LinearContainerBinding extends SeparatorBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The values are slot indices in the mapBindings array. Slot 0, the root, is held separately.
    sViewsWithIds.put(R.id.container_2, 1);
    sViewsWithIds.put(R.id.camera_container, 2);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;
  // dirty flag
  public long mDirtyFlags = -1L;

  public LinearContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots, indices 0 to 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LinearContainerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // With zero local fields, nothing is observed, so onFieldChange returns false.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.view.View) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root view's tag after mapping.
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable id is reported as set, though none is stored.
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
