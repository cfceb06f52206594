/*
 * Concrete binding for a ScrollView root that holds a LinearLayout container and an ImageView. The
 * constructor finds both children by id and passes them to ImageContainerBinding, image first. It
 * then keeps the ScrollView as rootScroll and calls invalidateAll so a rebind is scheduled.
 * Because there are no variables, executeBindings only clears mDirtyFlags, which
 * hasPendingBindings reads under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class ScrollFormBinding2 extends ImageContainerBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view id -> index in the bindings array
  static {
    // Slot 0 holds the ScrollView root, so container_9 and image_2 take slots 1 and 2, giving the
    // array size of 3 used below.
    sViewsWithIds.put(R.id.container_9, 1);
    sViewsWithIds.put(R.id.image_2, 2);
  }

  @NonNull
  public final ScrollView rootScroll;
  public long mDirtyFlags = -1L;

  public ScrollFormBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ScrollFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the image before the container, so slot 2 is passed before slot 1.
    super(bindingComponent, root, 0, (ImageView) bindings[2],
        (LinearLayout) bindings[1]);
    this.rootScroll = (ScrollView) bindings[0];
    this.rootScroll.setTag(null);
    setRootTag(root);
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
    // Clearing the flag to 0 is the whole rebind. hasPendingBindings returns false afterwards
    // until invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
