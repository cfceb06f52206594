/*
 * Binds a settings layout whose only bound parts are two included gray bar layouts inside a
 * LinearLayout; it holds no variables or observed data itself. The constructor maps ten views into
 * slots, passes six id views to the superclass, and keeps the root, the container and both nested
 * bindings. The other methods pass invalidation, pending checks, the lifecycle owner and execution
 * on to both nested bindings in order.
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

public class NotificationSettingsBinding extends SwitchFormBinding5 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The include list hangs off slot 1, the LinearLayout, and places the two layout_gray_bar
    // bindings in slots 2 and 3; the id map fills slots 4 to 9.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, 
        new String[] {"layout_gray_bar", "layout_gray_bar"},
        new int[] {2, 3},
        new int[] {R.layout.layout_gray_bar, R.layout.layout_gray_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.do_not_disturb_layout, 4);
    sViewsWithIds.put(R.id.do_not_disturb_status, 5);
    sViewsWithIds.put(R.id.do_not_disturb_switch, 6);
    sViewsWithIds.put(R.id.off_date_field, 7);
    sViewsWithIds.put(R.id.on_date_field, 8);
    sViewsWithIds.put(R.id.namespace_field, 9);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;
  @NonNull
  public final android.widget.LinearLayout mboundView1;
  @Nullable
  public final EmptyBinding mboundView2;
  @Nullable
  public final EmptyBinding mboundView3;

  public NotificationSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private NotificationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed fields; the views are passed by slot but not in slot order, so each
    // cast must match the superclass parameter it feeds.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        , (android.widget.RelativeLayout) bindings[7]
        , (androidx.appcompat.widget.SwitchCompat) bindings[8]
        , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[6]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (EmptyBinding) bindings[2];
    // Each included bar is registered as contained, so its rebinds go through this binding.
    setContainedBinding(this.mboundView2);
    this.mboundView3 = (EmptyBinding) bindings[3];
    setContainedBinding(this.mboundView3);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only dirty bit used here, and both nested bindings are invalidated too, so
        // the next pass redraws all three.
        mDirtyFlags = 0x1L;
    }
    mboundView2.invalidateAll();
    mboundView3.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either nested binding makes the whole binding report true.
    if (mboundView2.hasPendingBindings()) {
        return true;
    }
    if (mboundView3.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Every variable id is reported as set, and nothing is stored.
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both nested bindings get the same owner, so their observation follows the same lifecycle as
    // this binding's.
    mboundView2.setLifecycleOwner(lifecycleOwner);
    mboundView3.setLifecycleOwner(lifecycleOwner);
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
    // Clearing the flag and then running the two nested bindings is the whole pass; no view here
    // has a binding expression of its own.
    executeBindingsOn(mboundView2);
    executeBindingsOn(mboundView3);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
