/*
 * Binds a LinearLayout holding a three-option radio group with an error row and glow, passing
 * twelve views to the RadioGroupBinding3 parent. The public constructor collects thirteen slots
 * with mapBindings. The private one casts them into the parent's order, clears the root's tag and
 * marks everything dirty. No variables exist, so binding only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class RadioGroupBinding4 extends RadioGroupBinding3 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Indexes 1 to 12 cover every child id. Slot 0 is the root LinearLayout, found by its tag.
    sViewsWithIds.put(R.id.button_row, 1);
    sViewsWithIds.put(R.id.radio_group_error_message, 2);
    sViewsWithIds.put(R.id.option_group, 3);
    sViewsWithIds.put(R.id.radio_group_error_glow_container, 4);
    sViewsWithIds.put(R.id.radio_group_error_glow, 5);
    sViewsWithIds.put(R.id.option_three_2, 6);
    sViewsWithIds.put(R.id.radio_group_error_message_container, 7);
    sViewsWithIds.put(R.id.radio_group_error_icon, 8);
    sViewsWithIds.put(R.id.option_two_2, 9);
    sViewsWithIds.put(R.id.container_8, 10);
    sViewsWithIds.put(R.id.error_icon, 11);
    sViewsWithIds.put(R.id.option_one_2, 12);
  }
  @NonNull
  public final LinearLayout mboundView0;

  public RadioGroupBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots: slot 0 for the root plus the twelve ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private RadioGroupBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor, not slot order. For example, the radio group is
    // slot 3 but the fourth argument, and the three buttons come from slots 12, 9 and 6 for
    // options one, two and three.
    super(bindingComponent, root, 0
        , (TextViewPlus) bindings[1]
        , (ImageView) bindings[11]
        , (LinearLayout) bindings[10]
        , (RadioGroup) bindings[3]
        , (RadioButton) bindings[12]
        , (RadioButton) bindings[9]
        , (RadioButton) bindings[6]
        , (ImageView) bindings[8]
        , (LinearLayout) bindings[7]
        , (TextViewPlus) bindings[2]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the binding tag by which mapBindings found the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Single flag bit: set on invalidation and cleared by executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing the value.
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
        // No expressions exist, so executing only resets the flags.
        mDirtyFlags = 0;
    }
  }
  /**
   * All bits set until the constructor's invalidateAll narrows the value to 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
