/*
 * Concrete binding for a layout with a LinearLayout root that holds two buttons and two text
 * views, with no variables to bind. The public constructor lets mapBindings walk the view tree
 * into a five-slot array, where viewIdMap gives each id-bearing view its slot; slot 0 is the root,
 * and slots 4 down to 1 become the superclass arguments. mDirtyFlags tracks a pending rebind:
 * invalidateAll sets it and schedules one, executeBindings clears it, and hasPendingBindings
 * reports it, each under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import is.torratia.canary.R;

public class ButtonPanelBindingImpl extends ButtonPairBinding {
  @Nullable
  public static final IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.text_two, 1);
    viewIdMap.put(R.id.text_one, 2);
    viewIdMap.put(R.id.button_two, 3);
    viewIdMap.put(R.id.button_7, 4);
  }

  public long mDirtyFlags = -1L;

  @NonNull
  public final LinearLayout container;

  public ButtonPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
  }

  private ButtonPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);

    // Tags the root with this binding so that a later bind on the same view finds this instance.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object o) {
      return true;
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
  }
}
