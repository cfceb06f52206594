/*
 * Binds a ConstraintLayout card whose inner container includes the
 * layout_service_membership_benefits layout, plus eight views looked up by id. It reserves one
 * observable slot. When a change for field 0 is reported through local field 0, it raises a dirty
 * bit and asks for a rebind. A pass only clears the flags and runs the included card's bindings,
 * since no view here is written by an expression. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each apply to the included card as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import is.torratia.canary.R;

public class MembershipBenefitsBinding extends CardBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // There are eleven slots. Index 0 is the root and index 1 is the container, whose include
    // lands at index 2. Indices 3 to 10 hold the views mapped by id below.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(1, 
            new String[] {"layout_service_membership_benefits"},
            new int[] {2},
            new int[] {R.layout.layout_service_membership_benefits});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textual, 3);
    sViewsWithIds.put(R.id.relative_layout, 4);
    sViewsWithIds.put(R.id.image_arrow, 5);
    sViewsWithIds.put(R.id.title_text_11, 6);
    sViewsWithIds.put(R.id.value_text_4, 7);
    sViewsWithIds.put(R.id.image_icon, 8);
    sViewsWithIds.put(R.id.subtitle_text_11, 9);
    sViewsWithIds.put(R.id.button_4, 10);
  }
  // views
  @NonNull
  public final ConstraintLayout root;

  public MembershipBenefitsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private MembershipBenefitsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single observable slot that onFieldChange reads as
    // local field 0. The casts take bindings in the order the superclass constructor expects, with
    // the included card at slot 2.
    super(bindingComponent, root, 1
      , (androidx.appcompat.widget.AppCompatButton) bindings[10]
      , (android.widget.RelativeLayout) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (TriangleRowBinding2) bindings[2]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      );
    this.containerLayout.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    // includedCard is set by the superclass from bindings[2] and is registered here as a child
    // binding.
    setContainedBinding(this.includedCard);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // This uses bit 0x2 so that a full invalidation stays distinct from the state bit 0x1.
            mDirtyFlags = 0x2L;
    }
    includedCard.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included card alone is enough to report true.
    if (includedCard.hasPendingBindings()) {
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
    includedCard.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 is routed; a change reported for any other slot is ignored and returns
    // false.
    switch (localFieldId) {
      case 0 :
        return onStateChanged((TriangleRowBinding2) object, fieldId);
    }
    return false;
  }
  private boolean onStateChanged(TriangleRowBinding2 State, int fieldId) {
    switch (fieldId) {
      // Only field id 0 sets the state bit. Returning true reports that the change was recorded,
      // so the base class requests a rebind; every other field id returns false and changes
      // nothing.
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
    // The state bit is cleared along with the rest, because no view here reads it; the pass only
    // forwards to the included card.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(includedCard);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): State
        flag 1 (0x2L): null
    flag mapping end*/
}
