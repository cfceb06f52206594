/*
 * Binds a layout that has a root FrameLayout and twelve views found by id, and hands those views
 * to ButtonPanelBinding. It declares no variables and no binding expressions. The public
 * constructor asks ViewDataBinding.mapBindings to fill a 13-slot array, with slot 0 for the root
 * and slots 1–12 following viewIdMap. The private constructor then casts each slot into the
 * superclass's view parameters. A rebind only clears dirtyFlags, so hasPendingBindings turns false
 * after the first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class ButtonGridBinding extends ButtonPanelBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Each value is the slot in the mapBindings array where the view with that id is placed; the
    // private constructor reads slots by these numbers, so a renumbering here must be matched
    // there.
    viewIdMap.put(R.id.title_text_21, 1);
    viewIdMap.put(R.id.footer_button_space, 2);
    viewIdMap.put(R.id.white_cancel_button, 3);
    viewIdMap.put(R.id.unregister_button, 4);
    viewIdMap.put(R.id.custom_button, 5);
    viewIdMap.put(R.id.confirm_button_3, 6);
    viewIdMap.put(R.id.positive_button_6, 7);
    viewIdMap.put(R.id.negative_button_5, 8);
    viewIdMap.put(R.id.cancel_button_3, 9);
    viewIdMap.put(R.id.first_button_4, 10);
    viewIdMap.put(R.id.yes_button, 11);
    viewIdMap.put(R.id.x_close_button, 12);
  }

  // dirty flag
  public long dirtyFlags = -1L;

  // views
  @NonNull
  public final FrameLayout root;

  // Check if there are any pending bindings
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public ButtonGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the root in slot 0 plus the twelve mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // One bit is enough because executeBindings sets no view values; any nonzero value
            // only marks the binding as pending.
            dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  private ButtonGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor's order, not slot order; for example slot 9
    // (cancel_button_3) comes first and slot 1, the title text, is eighth.
    super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[9]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[6]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[5]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[10]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[2]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[8]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[7]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[1]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[4]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[11]
            );
    this.root = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every variable id without storing anything, since the layout declares no
    // variables.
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
      dirtyFlags = 0;
    }
  }
}
