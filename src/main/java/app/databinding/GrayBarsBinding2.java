/*
 * Binds a FrameLayout root holding a LinearLayout that includes a gray-bar layout, plus nine
 * title, status and footer views that go to the PercentCardBinding parent. The public constructor
 * maps twelve slots with mapBindings; the private one casts them, clears the tags of the two
 * containers, registers the included binding and marks everything dirty. Lifecycle owner,
 * invalidation, pending checks and execution are each forwarded to the included EmptyBinding in
 * mboundView2. There are no variables, so binding only clears the flag and runs the included
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.percentlayout.widget.PercentRelativeLayout;
import is.torratia.canary.R;

public class GrayBarsBinding2 extends PercentCardBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots 0 and 1 are the tagged containers, slot 2 holds the included binding, and slots 3 to
    // 11 come from sViewsWithIds.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // The include sits inside slot 1, the LinearLayout, not directly in the root FrameLayout.
    sIncludes.setIncludes(1, 
        new String[] {"layout_gray_bar"},
        new int[] {2},
        new int[] {R.layout.layout_gray_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.subtext, 3);
    sViewsWithIds.put(R.id.revenue_container, 4);
    sViewsWithIds.put(R.id.footer_2, 5);
    sViewsWithIds.put(R.id.status_container, 6);
    sViewsWithIds.put(R.id.status_2, 7);
    sViewsWithIds.put(R.id.status_detail, 8);
    sViewsWithIds.put(R.id.percent_card, 9);
    sViewsWithIds.put(R.id.title_2, 10);
    sViewsWithIds.put(R.id.message, 11);
  }
  @NonNull
  public final FrameLayout mboundView0;
  @NonNull
  public final LinearLayout mboundView1;
  @Nullable
  public final EmptyBinding mboundView2;

  public GrayBarsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count must stay at 12, one more than the highest index used, 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private GrayBarsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the order the parent constructor expects, not in index order. For
    // example, the parent's first view is slot 9, the percent card, and its last is slot 8, the
    // status detail.
    super(bindingComponent, root, 0
        , (PercentRelativeLayout) bindings[9]
        , (AppCompatTextView) bindings[10]
        , (AppCompatTextView) bindings[11]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[5]
        , (FrameLayout) bindings[4]
        , (PercentRelativeLayout) bindings[6]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[8]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the binding tags on the two containers that mapBindings found by tag.
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (EmptyBinding) bindings[2];
    // Links the included binding to this one before invalidateAll forwards to it.
    setContainedBinding(this.mboundView2);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Invalidation is passed to the included binding, so a full rebind refreshes it too.
    mboundView2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending here, even when this binding's own
    // flags are zero.
    if (mboundView2.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView2.setLifecycleOwner(lifecycleOwner);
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
    // Runs the included binding's pending work after clearing this binding's flags.
    executeBindingsOn(mboundView2);
  }
  public long mDirtyFlags = 0xffffffffffffffffL;
}
