/*
 * Binds a panel layout that has no variables and no observed data. It maps seven slots from the
 * view tree, hands the panel's frame, linear layout, text and two buttons to the superclass, and
 * keeps the root and an included gray-bar binding itself. Its flag handling only marks and clears
 * a single bit. Each pass delegates its work to the included binding.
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

public class GrayBarContainerBinding2 extends PanelLayoutBinding2 {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots. layout_gray_bar is included inside the view in slot 1 and its binding goes in
    // slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
            new String[] {"layout_gray_bar"},
            new int[] {2},
            new int[] {R.layout.layout_gray_bar});
    // Slots 3 to 6 are filled by looking up these view ids rather than binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.primary_button_5, 3);
    sViewsWithIds.put(R.id.title_text_13, 4);
    sViewsWithIds.put(R.id.secondary_button_4, 5);
    sViewsWithIds.put(R.id.frame_root, 6);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @Nullable
  public final EmptyBinding grayBarBinding;

  public GrayBarContainerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private GrayBarContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, so onFieldChange has nothing to report and always returns false.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        );
    // Clears the binding tag left by mapBindings on the slot-1 layout, as with rootLayout below.
    this.footerLayout.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.grayBarBinding = (EmptyBinding) bindings[2];
    setContainedBinding(this.grayBarBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag. Any nonzero value means a pass is due.
        mDirtyFlags = 0x1L;
    }
    grayBarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Also pending when the included gray-bar binding has unapplied changes.
    if (grayBarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns true for every id without storing the value.
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down so the included binding observes with the same lifecycle.
    grayBarBinding.setLifecycleOwner(lifecycleOwner);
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
    // Nothing is bound locally, so the pass only runs the included binding.
    executeBindingsOn(grayBarBinding);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
