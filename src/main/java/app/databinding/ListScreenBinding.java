/*
 * Binds a RelativeLayout screen whose LinearLayout content area includes the gray bar layout,
 * together with a title text and a list view found by id. The layout declares no variables. Its
 * only work is wiring views, keeping a dirty flag and, on each executeBindings, forwarding to the
 * gray bar's bindings. Invalidation and pending-binding checks cover both this binding and the
 * included one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import is.torratia.canary.R;

public class ListScreenBinding extends TextListBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // There are five slots. Index 0 is the root and index 1 is the content LinearLayout, whose
    // layout_gray_bar include lands at index 2. The title text and list view are found by id at
    // indices 3 and 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, 
            new String[] {"layout_gray_bar"},
            new int[] {2},
            new int[] {R.layout.layout_gray_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text_8, 3);
    sViewsWithIds.put(R.id.list_view_2, 4);
  }
  // views
  @NonNull
  public final RelativeLayout root;
  @Nullable
  public final EmptyBinding grayBar;

  public ListScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is the title text, slot 1 the content layout and slot 4 the list view, in the order
    // the superclass constructor takes them.
    super(bindingComponent, root, 0
      , (is.torratia.canary.ui.views.TextViewPlus) bindings[3]
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.ListView) bindings[4]
      );
    // Only views that were found by mapping tag have their tags cleared; the two found by id keep
    // theirs.
    this.contentLayout.setTag(null);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.grayBar = (EmptyBinding) bindings[2];
    setContainedBinding(this.grayBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // With no binding expressions, this single bit only makes hasPendingBindings report
            // true until the next pass.
            mDirtyFlags = 0x1L;
    }
    grayBar.invalidateAll();
    // The included binding is invalidated too, so its views are rewritten in the same scheduled
    // pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the gray bar alone is enough to report true.
    if (grayBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    grayBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is this binding's only own work, because it writes to no views of its own.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(grayBar);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
