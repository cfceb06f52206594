/*
 * Binding for a layout rooted in a LinearLayout, holding two buttons, a RelativeLayout and seven
 * text views, all found by id. The constructor maps the view tree once into an eleven-slot array.
 * It feeds ten slots to ButtonPanelBinding2 in that class's parameter order, keeps slot 0 as
 * rootLayout and tags root with this binding. No data is bound: invalidateAll sets the dirty flag,
 * and executeBindings clears it without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class SettingsBinding2 extends ButtonPanelBinding2 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  // view id -> index in the bindings array
  static {
    // Each value is a slot in the mapBindings array. Slot 0 is the root, so the ten ids take slots
    // 1 to 10 and the array size is 11.
    viewIdMap.put(R.id.middle_text, 1);
    viewIdMap.put(R.id.check_box_text, 2);
    viewIdMap.put(R.id.footer_layout, 3);
    viewIdMap.put(R.id.temperature_label_view, 4);
    viewIdMap.put(R.id.battery_title_view, 5);
    viewIdMap.put(R.id.message_text, 6);
    viewIdMap.put(R.id.left_text, 7);
    viewIdMap.put(R.id.right_text, 8);
    viewIdMap.put(R.id.app_compat_button, 9);
    viewIdMap.put(R.id.secondary_button, 10);
  }

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 1;
   * executeBindings brings it to 0.
   */
  public long dirtyFlags = -1L;

  public SettingsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
  }

  private SettingsBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots reach the superclass in the order 9, 10, 3, 5, 6, 7, 8, 1, 4, 2. For example,
    // R.id.app_compat_button maps to slot 9 and becomes the first argument, so moving an id in
    // viewIdMap means moving its cast here as well.
    super(bindingComponent, root, 0, (AppCompatButton) bindings[9], (AppCompatButton) bindings[10], (RelativeLayout) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2]);

    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Read under the same lock invalidateAll and executeBindings write under, so a flag set on
    // another thread is seen.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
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
