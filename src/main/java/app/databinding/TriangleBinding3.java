/*
 * Binds a ConstraintLayout with an image, a panel, a title text and a TriangleView, which go to
 * the TriangleRowBinding2 parent. The public constructor fills five slots with mapBindings. The
 * private one casts them into the parent's order, clears the root's tag and marks everything
 * dirty. With no variables, executing only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.R;

import is.torratia.canary.ui.views.TriangleView;

public class TriangleBinding3 extends TriangleRowBinding2 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Three ids come from this app's R class; the triangle id comes from the Material library's R
    // imported above. Each id still maps to its own slot.
    sViewsWithIds.put(is.torratia.canary.R.id.app_compat_image_view, 1);
    sViewsWithIds.put(is.torratia.canary.R.id.triangle_panel, 2);
    sViewsWithIds.put(is.torratia.canary.R.id.title_text_14, 3);
    sViewsWithIds.put(R.id.triangle, 4);
  }
  @NonNull
  public final ConstraintLayout mboundView0;

  public TriangleBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root in 0 and the four ids in 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TriangleBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the parent, not slot order: title text (3), panel (2), image (1),
    // triangle (4).
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[3]
        , (LinearLayout) bindings[2]
        , (AppCompatImageView) bindings[1]
        , (TriangleView) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag by which mapBindings found the root layout.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Single flag bit, cleared again by executeBindings.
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
        // Accepts any id without storing the value, since no variables are declared.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // No expressions exist, so executing only resets the flags.
        mDirtyFlags = 0;
    }
  }
  public long mDirtyFlags = 0xffffffffffffffffL;
}
