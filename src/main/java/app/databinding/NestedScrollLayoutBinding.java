/*
 * Concrete binding for a layout with a NestedScrollView root, four views found by id and no
 * includes or variables. mapBindings fills five slots; the constructor passes slots 1 to 4 to
 * ListHeaderBinding and keeps slot 0 as the root. invalidateAll sets one dirty bit and
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class NestedScrollLayoutBinding extends ListHeaderBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Null because the layout has no included layouts.
    sIncludes = null;
    // Slots 1 to 4 for the id views; slot 0 is the root, giving five slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.check_box_text, 1);
    sViewsWithIds.put(R.id.recycler_view_2, 2);
    sViewsWithIds.put(R.id.footer_view_2, 3);
    sViewsWithIds.put(R.id.title_view, 4);
  }
  /**
   * Every bit is set until the constructor's invalidateAll sets it to 0x1.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final NestedScrollView mboundView0;

  public NestedScrollLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private NestedScrollLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow slot numbers: title_view (slot 4) first, then recycler_view_2 (2),
    // check_box_text (1) and footer_view_2 (3).
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // A single bit marks the one pending full pass.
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
    // No observed fields (count 0), so nothing triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass, so hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
}
