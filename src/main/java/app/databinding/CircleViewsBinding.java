/*
 * Concrete binding for a ConstraintLayout holding seven CircleCustomView instances. It only
 * locates the views and runs an empty binding cycle driven by a single dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class CircleViewsBinding extends CircleViewsBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Each circle id maps to one of slots 1 to 7 in the mapBindings array. Slot 0 is the root, which
   * gives the size of 8 passed below.
   */
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
      viewIds.put(R.id.circle_1, 1);
      viewIds.put(R.id.circle_2, 2);
      viewIds.put(R.id.circle_3, 3);
      viewIds.put(R.id.circle_4, 4);
      viewIds.put(R.id.circle_5, 5);
      viewIds.put(R.id.circle_6, 6);
      viewIds.put(R.id.circle_7, 7);
  }

  /**
   * Starts at -1, but the constructor's invalidateAll replaces it with 0x1. As a result,
   * hasPendingBindings reports true until the first executeBindings runs.
   */
  public long dirtyFlags = -1;
  public CircleViewsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
  }
  private CircleViewsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (is.torratia.canary.ui.views.CircleCustomView) bindings[1]
      , (is.torratia.canary.ui.views.CircleCustomView) bindings[2]
      , (is.torratia.canary.ui.views.CircleCustomView) bindings[3]
      , (is.torratia.canary.ui.views.CircleCustomView) bindings[4]
      , (is.torratia.canary.ui.views.CircleCustomView) bindings[5]
      , (is.torratia.canary.ui.views.CircleCustomView) bindings[6]
      , (is.torratia.canary.ui.views.CircleCustomView) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      );
    this.circleRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write and the clearing in executeBindings from interleaving.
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
    // No variables exist here, so any id is reported as handled and nothing changes.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered, so no change ever causes a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }
}
