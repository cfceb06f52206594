/*
 * Binds a layout whose root is a LinearLayout to the five child views that DialogButtonsBinding
 * holds, with no data variables of its own. The public constructor has mapBindings fill an array
 * from the root's tags and the id table below, and the private constructor casts each slot to its
 * widget type. Dirty state is a single long: invalidateAll sets it and requests a rebind, and
 * executeBindings only clears it. hasPendingBindings is therefore true from an invalidation until
 * the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

public class ActivityBinding extends DialogButtonsBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each child view id to its slot in the bindings array; slot 0 is kept for the root, so the
   * five ids take slots 1 to 5.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.modal_icon_badge, 1);
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(R.id.middle_text, 3);
    sViewsWithIds.put(R.id.check_box_text, 4);
    sViewsWithIds.put(R.id.app_compat_button, 5);
  }

  /**
   * Starts with every bit set, so the binding already counts as dirty before the constructor's
   * invalidateAll runs.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final LinearLayout mboundView0;

  public ActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 6 covers the root plus the five mapped ids; a smaller count would leave
    // bindings[5] past the end of the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example: the view with id app_compat_button is stored in slot 5 and passed first to the
    // parent as its button. The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0,
        (AppCompatButton) bindings[5],
        (AppCompatImageView) bindings[1],
        (AppCompatTextView) bindings[3],
        (AppCompatImageView) bindings[2],
        (AppCompatTextView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root, once the view is held in a field.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Written under the instance lock, which executeBindings and hasPendingBindings also take,
        // so a set and a clear cannot interleave.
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
