/*
 * Binds a RelativeLayout row that includes a progress bar layout and holds a ButtonPlus button,
 * filling the button and content fields of ButtonContentBinding. mapBindings fills a three-slot
 * array: slot 0 is the root, slot 1 the included ProgressBarBinding and slot 2 the button. The
 * included binding is observed as local field 0, so its changes arrive through onFieldChange and
 * onChildChanged and set bits in mDirtyFlags, which hasPendingBindings reads and executeBindings
 * clears.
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

public class ProgressRowBinding extends ButtonContentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // the progress bar is included into the root; the button id maps to slot 2
  static {
    sIncludes.setIncludes(0, new String[] {"layout_progress_bar"}, new int[] {1}, new int[] {R.layout.layout_progress_bar});
    sViewsWithIds.put(R.id.button_5, 2);
  }

  @NonNull
  public final android.widget.RelativeLayout rootLayout;

  public long mDirtyFlags = -1L;

  public ProgressRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ProgressRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count, reserving the single observed field slot that
    // onFieldChange uses for content.
    super(bindingComponent, root, 1, (is.torratia.canary.ui.views.ButtonPlus) bindings[2],(app.databinding.ProgressBarBinding) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.content);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full invalidation and stays apart from bit 0x1, which onChildChanged
        // sets when the progress bar changes.
        mDirtyFlags = 0x2L;
    }
    content.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (content.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    content.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChildChanged((app.databinding.ProgressBarBinding) object, fieldId);
    }
    return false;
  }

  // a change to any field of the included progress bar marks this binding dirty
  private boolean onChildChanged(ProgressBarBinding childBinding, int childField) {
    // Only field id 0 is handled: with mDirtyFlags at 0 it becomes 0x1, hasPendingBindings then
    // returns true, and returning true tells the caller the change was taken; any other id leaves
    // the flags unchanged and returns false.
    switch (childField) {
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Flags are cleared without being read, so the only work left is running the included progress
    // bar's pending bindings.
    executeBindingsOn(content);
  }
}
