/*
 * Binds a bar whose root LinearLayout holds an included gray bar, a text view and two ButtonPlus
 * buttons, filling the view fields declared by TwoButtonBinding. The public constructor lets
 * mapBindings walk root into a six-slot array, placing each view by sIncludes and sViewsWithIds,
 * and the private constructor unpacks the slots. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding's own mDirtyFlags and forward to
 * the included grayBar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import is.torratia.canary.R;

public class NestedBarBinding extends TwoButtonBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // the gray bar is included into slot 1; other view ids map to their slot in the bindings array
  static {
    sIncludes.setIncludes(1, new String[] {"layout_gray_bar"}, new int[] {2}, new int[] {R.layout.layout_gray_bar});
    sViewsWithIds.put(R.id.edit_text_view, 3);
    sViewsWithIds.put(R.id.secondary_button_3, 4);
    sViewsWithIds.put(R.id.button_7, 5);
  }

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @Nullable
  public final EmptyBinding grayBar;

  /**
   * Starts at -1, every bit set, so the binding reports pending work until the first
   * executeBindings clears it.
   */
  public long mDirtyFlags = -1L;

  public NestedBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private NestedBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 5 and 4 go to the two buttons, 3 to the text view and 1 to the container, matching the
    // ids registered in the static block.
    super(bindingComponent, root, 0, (is.torratia.canary.ui.views.ButtonPlus) bindings[5],(is.torratia.canary.ui.views.ButtonPlus) bindings[4],(is.torratia.canary.ui.views.TextViewPlus) bindings[3],(android.widget.LinearLayout) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.grayBar = (app.databinding.EmptyBinding) bindings[2];
    // Links the included binding to this one as its container, before invalidateAll below reaches
    // into grayBar.
    setContainedBinding(this.grayBar);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    grayBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (grayBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
    // The layout declares no variables; every id is reported as set while nothing is stored.
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    grayBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, since the local field count passed to super is 0.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(grayBar);
  }
}
