/*
 * Binds a layout whose RelativeLayout root holds a progress view found by id. It has no includes,
 * no variables and no binding expressions, so the dirty flag is its only state and a pass just
 * clears it. Construction maps the two views, clears the root's mapping tag and invalidates once.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class SimpleRowBinding extends ProgressBarBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // With no includes, the two-slot array holds the root container at index 0 and the
    // progress_bar view, found by id, at index 1.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress_bar, 1);
  }

  public SimpleRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private SimpleRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the progress view and slot 0 the root container, in the order the superclass
    // constructor takes them.
    super(bindingComponent, root, 0
      , (android.view.View) bindings[1]
      , (android.widget.RelativeLayout) bindings[0]
      );
    // The container is the root itself, so clearing its tag before setRootTag leaves only the root
    // binding tag on it.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // This bit only keeps hasPendingBindings true until the next pass clears it.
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
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // No view is written, so resetting the flags completes the pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
