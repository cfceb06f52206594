/*
 * Binds a relative-layout screen whose linear content block holds an included progress-bar layout
 * with its own binding. Every lifecycle call is forwarded to that nested binding: invalidateAll
 * invalidates it, hasPendingBindings also asks it, setLifecycleOwner hands it the same owner, and
 * executeBindings clears this binding's bits and then runs the nested one. No variables are bound,
 * and setVariable accepts any id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.BR;
import is.torratia.canary.R;

/**
 * Binding for a container with an included progress-bar layout. The included binding,
 * content, is observed as local field 0 and refreshed along with this one.
 */
public class ProgressContainerBinding2 extends ListSectionBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    // There are 8 slots. setIncludes places layout_progress_bar inside the view at slot 1
    // (contentLayout) and stores its binding in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(1, 
      new String[] {"layout_progress_bar"},
      new int[] {2},
      new int[] {R.layout.layout_progress_bar});
  }
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 7 hold the views found by id.
    sViewsWithIds.put(R.id.rootRelative, 3);
    sViewsWithIds.put(R.id.buttonHolder, 4);
    sViewsWithIds.put(R.id.caption, 5);
    sViewsWithIds.put(R.id.large_text, 6);
    sViewsWithIds.put(R.id.primaryButton, 7);
  }
  // views
  @NonNull
  public final RelativeLayout rootRelative;
  @NonNull
  public final LinearLayout contentLayout;
  // dirty flag
  public long mDirtyFlags = -1L;

  public ProgressContainerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 8 must match the size given to IncludedLayouts above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ProgressContainerBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, the nested progress-bar binding, which is handled as case 0 in
    // onFieldChange.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (ProgressBarBinding) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.rootRelative = (android.widget.RelativeLayout) bindings[0];
    this.rootRelative.setTag(null);
    this.contentLayout = (android.widget.LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    // Ties content to this binding so its pending work is driven from here.
    setContainedBinding(this.content);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full invalidate. Bit 0x1 is set only by onChangeSectionHeader.
        mDirtyFlags = 0x2L;
    }
    // Invalidating the nested binding too makes its views refresh on the same pass.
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
    // Pending work in the nested binding counts as pending here, even when this binding's own bits
    // are 0.
    if (content.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the nested binding, which does not receive it otherwise.
    content.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSectionHeader((ProgressBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSectionHeader(ProgressBarBinding SectionHeader, int fieldId) {
    // Only a whole-binding change (BR._all) sets bit 0x1. Other field ids return false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the nested binding's pending bindings after this binding's bits are cleared.
    executeBindingsOn(content);
  }
}
