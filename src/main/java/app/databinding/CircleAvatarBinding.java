/*
 * Binds a layout that has no variables and watches no data. The constructor maps the inflated
 * views into a four-slot array, passes slots 1 to 3 to the superclass, keeps slot 0 as the root
 * frame and then marks the binding dirty. The only state is mDirtyFlags: invalidateAll sets it,
 * hasPendingBindings tests it, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class CircleAvatarBinding extends AvatarBinding2 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each value is an index into the array that mapBindings fills. Slot 0 is the root view, so it
    // has no entry here.
    sViewsWithIds.put(R.id.status_circle, 1);
    sViewsWithIds.put(R.id.title_text_9, 2);
    sViewsWithIds.put(R.id.avatar, 3);
  }

  // views
  @NonNull
  public final FrameLayout mboundView0;
  // dirty flag
  public long mDirtyFlags = -1L;

  public CircleAvatarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 4 is one more than the highest slot index (3) used in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CircleAvatarBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable fields can be registered, which is why
    // onFieldChange just returns false.
    super(bindingComponent, root, 0
        , (is.torratia.canary.ui.views.RoundedImageView) bindings[3]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
        , (is.torratia.canary.ui.views.CircleView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding uses, and hasPendingBindings reports true until
        // executeBindings resets it to 0.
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
    // Every variable id is reported as handled, even though nothing is stored.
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
