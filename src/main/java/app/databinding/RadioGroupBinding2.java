/*
 * Concrete binding for a layout with a RadioGroup that includes a gray bar layout, plus a title
 * showing the selected LocationModel's name. mapBindings fills six slots: 0 the root LinearLayout,
 * 1 the RadioGroup, 2 the title, 3 the included gray bar binding, and 4 and 5 the ids in viewIds.
 * Dirty bit 0x2 marks a new option and 0x4 a full invalidation. executeBindings tests both with
 * mask 0x6, sets the title only then, and always runs the gray bar's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.api.model.LocationModel;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class RadioGroupBinding2 extends RadioGroupBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray viewIds;

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    // The RadioGroup in slot 1 contains one include, layout_gray_bar, whose binding goes to slot
    // 3.
    includedLayouts.setIncludes(1, 
      new String[] {"layout_gray_bar"},
      new int[] {3},
      new int[] {R.layout.layout_gray_bar});
    viewIds = new SparseIntArray();
    viewIds.put(R.id.option_layout, 4);
    viewIds.put(R.id.radio, 5);
  }

  @NonNull
  public final LinearLayout rootLayout2;

  @Nullable
  public final EmptyBinding grayBar;

  public long dirtyFlags = -1L;

  public RadioGroupBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
  }

  private RadioGroupBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (RelativeLayout) bindings[4], (TextViewPlus) bindings[2]
        , (RadioButton) bindings[5], (RadioGroup) bindings[1]
        );
    // Clears the binding tags on these views after mapBindings has read them.
    this.titleView.setTag(null);
    this.rootLayout2 = (LinearLayout) bindings[0];
    this.rootLayout2.setTag(null);
    this.grayBar = (EmptyBinding) bindings[3];
    setContainedBinding(this.grayBar);
    this.radioButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    grayBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (grayBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 51 routes to the focused view and 31 to the option; other ids return false as not handled.
    if (51 == variableId) {
      setFocusedView((View) variable);
    }
    else if (31 == variableId) {
      setOption((LocationModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    grayBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setOption(@Nullable LocationModel Option) {
    this.mOption = Option;
    synchronized(this) {
      // Bit 0x2 records that the option changed, so the next executeBindings rewrites the title.
      dirtyFlags |= 0x2L;
    }
    // Tells listeners on this binding that property 31 changed before the rebind is scheduled.
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public void setFocusedView(@Nullable View FocusedView) {
    // Only stores the view; no dirty bit is set and no rebind is requested.
    this.mFocusedView = FocusedView;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String optionName = null;
    LocationModel option = this.mOption;
    // Example: right after construction dirtyFlags is 0x4, so 0x4 & 0x6 = 0x4 and the title is
    // set; after setOption it is 0x2, which is also non-zero.
    long optionDirty = dirtyFlags & 0x6L;
    if ((optionDirty != 0) && (option != null)) {
      // A null option leaves optionName null, so the title is still set, from null, rather than
      // skipped.
      optionName = option.getName();
    }
    if (optionDirty != 0) {
      TextViewBindingAdapter.setText(this.titleView, optionName);
    }
    ViewDataBinding.executeBindingsOn(grayBar);
  }
}
