/*
 * Wraps a FrameLayout root that holds a subtitle and a button, finding both through mapBindings
 * and handing them to the superclass. There are no variables to bind, so the dirty flag only
 * tracks whether a rebind is pending. It starts at -1, becomes 1 after invalidateAll and becomes 0
 * once executeBindings runs.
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
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class FrameButtonBinding extends ButtonBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 holds the root, so the subtitle takes slot 1 and the button takes slot 2, giving the
    // array size of 3 passed below.
    sViewsWithIds.put(R.id.subtitle_5, 1);
    sViewsWithIds.put(R.id.button_8, 2);
  }

  public long mDirtyFlags = -1;

  @NonNull
  public final FrameLayout rootLayout;

  public FrameButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FrameButtonBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The button from slot 2 is passed before the subtitle from slot 1, following the order the
    // superclass constructor's parameters take.
    super(bindingComponent, root, 0
        , (ButtonPlus) bindings[2]
        , (TextViewPlus) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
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
        if (mDirtyFlags != 0) {
            // Any nonzero value, including the initial -1, counts as pending.
            return true;
        }
    }
    return false;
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
  }
}
