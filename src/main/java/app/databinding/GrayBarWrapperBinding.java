/*
 * Binds a LinearLayout that includes a gray-bar layout as a nested binding and holds one text view
 * for the SingleTextBinding parent. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to the nested binding in mboundView1, so the pair behaves as one
 * unit. There are no variables, so binding only clears the dirty flag and runs the nested binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import is.torratia.canary.R;

public class GrayBarWrapperBinding extends SingleTextBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Declares that the view in slot 0 includes layout_gray_bar_with_full_margin, whose binding
    // mapBindings stores in slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"layout_gray_bar_with_full_margin"},
        new int[] {1},
        new int[] {R.layout.layout_gray_bar_with_full_margin});
    sViewsWithIds = new SparseIntArray();
    // The only id-mapped view, slot 2, is the text view passed to the parent. Slots 0 and 1 come
    // from the root tag and the include.
    sViewsWithIds.put(R.id.text_view_2, 2);
  }
  @NonNull
  public final LinearLayout mboundView0;
  @Nullable
  public final SingleViewBinding mboundView1;

  public GrayBarWrapperBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root layout, the included binding and the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private GrayBarWrapperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (SingleViewBinding) bindings[1];
    // Registers the included binding as a child of this one, so the two are linked before any
    // rebind is requested.
    setContainedBinding(this.mboundView1);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Marks the included binding dirty too, so a full rebind also reaches the gray bar.
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending here, even when this binding's own
    // flags are zero.
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the included binding.
    mboundView1.setLifecycleOwner(lifecycleOwner);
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
        mDirtyFlags = 0;
    }
    // Runs the included binding's pending bindings after this binding's flags are cleared.
    executeBindingsOn(mboundView1);
  }
  public long mDirtyFlags = 0xffffffffffffffffL;
}
