/*
 * Binds the card pager layout, which includes one gray bar layout and has no variables or observed
 * data of its own. The constructor lays the layout's views into twelve slots, hands most of them
 * to the superclass, and keeps the root and the included gray bar binding. Invalidation, pending
 * checks, the lifecycle owner and binding execution are then passed on to that nested binding.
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

public class CardPagerBinding extends PagerLayoutBinding2 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Twelve slots cover the layout: the include under slot 0 places the layout_gray_bar binding
    // in slot 1, and the id map below fills slots 2 to 11.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0, 
        new String[] {"layout_gray_bar"},
        new int[] {1},
        new int[] {R.layout.layout_gray_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_pager_layout, 2);
    sViewsWithIds.put(R.id.card_pager_header, 3);
    sViewsWithIds.put(R.id.card_pager_location, 4);
    sViewsWithIds.put(R.id.card_pager_grayBar, 5);
    sViewsWithIds.put(R.id.card_pager, 6);
    sViewsWithIds.put(R.id.card_pager_first_label, 7);
    sViewsWithIds.put(R.id.card_pager_name, 8);
    sViewsWithIds.put(R.id.pager_divider, 9);
    sViewsWithIds.put(R.id.card_pager_arrow, 10);
    sViewsWithIds.put(R.id.pager_close, 11);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @Nullable
  public final EmptyBinding mboundView1;

  public CardPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and returns the slot array that the private constructor
    // casts by index, so the numbers in sViewsWithIds must match those casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private CardPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[5]
        , (androidx.appcompat.widget.AppCompatButton) bindings[7]
        , (android.widget.LinearLayout) bindings[9]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[4]
        , (androidx.viewpager2.widget.ViewPager2) bindings[6]
        );
    this.mboundView1 = (EmptyBinding) bindings[1];
    // Marks the included binding as contained by this one, so its rebinds are scheduled through
    // this binding.
    setContainedBinding(this.mboundView1);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only dirty bit this binding sets; setting it and invalidating the child make
        // both rebind on the next pass.
        mDirtyFlags = 0x1L;
    }
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included gray bar also counts, so a clean parent with a dirty child
    // still reports true.
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports success for any variable id without storing anything.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed here, so a field change never requests a rebind.
    return false;
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Clears the flag and runs the included binding; no view in this layout receives a value of
    // its own.
    executeBindingsOn(mboundView1);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
