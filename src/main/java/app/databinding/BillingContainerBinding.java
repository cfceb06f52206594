/*
 * Binds a layout with a ConstraintLayout root that includes the same child layout twice inside a
 * LinearLayout, and follows changes in those two included bindings. mapBindings fills a nine-slot
 * array from sIncludes and sViewsWithIds. The private constructor then passes the slots to the
 * superclass, registers both included bindings as contained ones and clears the tags.
 * invalidateAll and the two change handlers set bits in mDirtyFlags under synchronized(this), and
 * executeBindings clears them before running both included bindings' pending work.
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

public class BillingContainerBinding extends ManageServicesBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Nine slots: 0 is the root, 1 the LinearLayout holding the includes, 2 and 3 the two included
    // layouts, and 4 to 8 the views listed in sViewsWithIds below.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // Both includes sit under slot 1 and use the same layout resource. They land in slots 2 and 3,
    // which the constructor passes on as the two ItemDetailBinding3 arguments.
    sIncludes.setIncludes(1, 
            new String[] {"billing_layout", "billing_layout"},
            new int[] {2, 3},
            new int[] {R.layout.billing_layout, R.layout.billing_layout});
    // Maps each view id to its slot in the bindings array, so mapBindings knows where to put a
    // view it finds by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.modal_icon_badge, 4);
    sViewsWithIds.put(R.id.button_row, 5);
    sViewsWithIds.put(R.id.title_text_6, 6);
    sViewsWithIds.put(R.id.app_button, 7);
    sViewsWithIds.put(R.id.title_text1, 8);
  }
  /**
   * Bit 0x1 marks the first included binding as changed, 0x2 the second and 0x4 a full rebind. The
   * start value -1 sets every bit until the constructor's invalidateAll narrows it.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public BillingContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private BillingContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed local fields, matching ids 0 and 1 in onFieldChange.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatButton) bindings[7]
        , (ItemDetailBinding3) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (ItemDetailBinding3) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[8]
        );
    // Links the included binding to this one as its container, so its changes reach onFieldChange
    // here.
    setContainedBinding(this.firstToggle);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.secondToggle);
    this.container.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass binds every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Only bit 0x4 is set here; the two included bindings are invalidated separately
            // below.
            mDirtyFlags = 0x4L;
    }
    secondToggle.invalidateAll();
    firstToggle.invalidateAll();
    // Schedules executeBindings instead of running it right away.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Own flags are checked under the lock; each included binding is then asked without holding
      // it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (secondToggle.hasPendingBindings()) {
        return true;
    }
    if (firstToggle.hasPendingBindings()) {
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 goes to the first included binding and 1 to the second. Any other id returns
    // false.
    switch (localFieldId) {
      case 0 :
        return onFirstBillingChanged((ItemDetailBinding3) object, fieldId);
      case 1 :
        return onSecondBillingChanged((ItemDetailBinding3) object, fieldId);
    }
    return false;
  }

  private boolean onSecondBillingChanged(ItemDetailBinding3 SecondBilling, int fieldId) {
    // field id 0 stands for a change of the whole included binding
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                // ORs in 0x2 so any pending 0x1 or 0x4 is kept. Returning true reports that a
                // rebind is needed.
                mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onFirstBillingChanged(ItemDetailBinding3 FirstBilling, int fieldId) {
    // Works like the second handler but sets bit 0x1. Other field ids are ignored and return
    // false.
    switch (fieldId) {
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
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passes the owner down to both included bindings so they observe on the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    secondToggle.setLifecycleOwner(lifecycleOwner);
    firstToggle.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the children run, so a change during the child passes sets a
      // fresh bit for the next pass.
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(secondToggle);
    ViewDataBinding.executeBindingsOn(firstToggle);
  }
}
