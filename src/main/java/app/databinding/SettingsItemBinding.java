/*
 * Binds a LinearLayoutCompat item with an icon, a title, a divider, a ListView and a button,
 * filling the view fields declared by ButtonImageListBinding. The public constructor has
 * mapBindings place views into a six-slot array by the ids in sViewsWithIds, with no included
 * layouts, and the private constructor unpacks them. There are no variables or observed fields, so
 * the only binding state is mDirtyFlags, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class SettingsItemBinding extends ButtonImageListBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view ids and their slot in the bindings array
  static {
    sViewsWithIds.put(R.id.modal_icon_badge, 1);
    sViewsWithIds.put(R.id.title_text_4, 2);
    sViewsWithIds.put(R.id.divider_2, 3);
    sViewsWithIds.put(R.id.list_view_4, 4);
    sViewsWithIds.put(R.id.button_7, 5);
  }

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

  public long mDirtyFlags = -1L;

  public SettingsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order differs from slot order, taking text 2, button 5, image 1, divider 3 and list
    // 4 as the super constructor expects.
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[2],(androidx.appcompat.widget.AppCompatButton) bindings[5],(androidx.appcompat.widget.AppCompatImageView) bindings[1],(android.view.View) bindings[3],(android.widget.ListView) bindings[4]
        );
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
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
        // Nothing is written to views; running bindings only resets the flags so
        // hasPendingBindings turns false.
        mDirtyFlags = 0;
    }
  }
}
