/*
 * Binding for a row layout with a RelativeLayout root, an ImageView found by R.id.check and a
 * TextViewPlus found by R.id.label2. The constructor maps the view tree into a three-slot array
 * and passes slots 2 and 1 to TitleBinding. It keeps slot 0 as rootLayout and tags root with this
 * binding. No data is bound: invalidateAll sets the dirty flag and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class ItemBinding extends TitleBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  // view id -> index in the bindings array
  static {
    // Slot 0 is the root RelativeLayout, so the ids take 1 and 2 and mapBindings is asked for 3
    // slots.
    viewIdMap.put(R.id.check, 1);
    viewIdMap.put(R.id.label2, 2);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  public long dirtyFlags = -1L;

  public ItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }

  private ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextViewPlus) bindings[2], (ImageView) bindings[1]);

    this.rootLayout = (RelativeLayout) bindings[0];
    // Clearing the tag removes the marker used during mapping; setRootTag then stores this binding
    // on root so a later bind on the same view finds it.
    this.rootLayout.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Set under this binding's lock, matching hasPendingBindings and executeBindings, so a
      // change made on another thread is seen by the binding pass.
      dirtyFlags = 1;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variableId and ignores the value.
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
