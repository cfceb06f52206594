/*
 * Concrete binding for a ConstraintLayout form holding labelled edit fields, a switch, a container
 * and two buttons. It locates them by id and keeps the root as rootLayout. Having no expressions,
 * its binding cycle only clears a flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class SwitchFormBinding4 extends SwitchFormBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Ids take slots 1 to 6 in the mapBindings array and the root takes slot 0, hence the size of 7.
   */
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
      viewIds.put(R.id.container2, 1);
      viewIds.put(R.id.switch1, 2);
      viewIds.put(R.id.switch_toggle1, 3);
      viewIds.put(R.id.switch_label1, 4);
      viewIds.put(R.id.toolbar2, 5);
      viewIds.put(R.id.title, 6);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1;
  public SwitchFormBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
  }
  private SwitchFormBinding4(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots reach the base constructor in its parameter order, so each cast must match the view
    // type stored at that slot.
    super(bindingComponent, root, 0
      , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[1]
      , (androidx.appcompat.widget.AppCompatButton) bindings[6]
      , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[2]
      , (androidx.appcompat.widget.SwitchCompat) bindings[4]
      , (android.widget.LinearLayout) bindings[3]
      , (androidx.appcompat.widget.AppCompatButton) bindings[5]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable id is accepted and ignored, as the layout declares none.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so a change never schedules a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }
}
