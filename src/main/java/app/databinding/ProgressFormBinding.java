/*
 * Concrete binding for a form layout that embeds a progress bar layout inside its bottom
 * LinearLayout. mapBindings fills twelve slots: 0 is the root RelativeLayout, 1 the bottom layout,
 * 2 the included ProgressBarBinding, and 3 to 11 the ids in viewIds. The included binding is the
 * one observable field, id 0. A change to it sets dirty bit 0x1 and invalidateAll sets 0x4, and
 * both invalidation and pending checks also cover the included binding.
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

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;

public class ProgressFormBinding extends SwitchFormBinding3 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray viewIds;

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(12);
    // Slot 1 hosts one include, the layout_progress_bar layout, whose binding lands in slot 2.
    includedLayouts.setIncludes(1, 
      new String[] {"layout_progress_bar"},
      new int[] {2},
      new int[] {R.layout.layout_progress_bar});
    viewIds = new SparseIntArray();
    viewIds.put(R.id.city_field_2, 3);
    viewIds.put(R.id.humidity_title_view, 4);
    viewIds.put(R.id.email_field_3, 5);
    viewIds.put(R.id.phone_field_3, 6);
    viewIds.put(R.id.country_field, 7);
    viewIds.put(R.id.zip_field_3, 8);
    viewIds.put(R.id.address_field_2, 9);
    viewIds.put(R.id.label_view, 10);
    viewIds.put(R.id.ok_button, 11);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  public long dirtyFlags = -1L;

  public ProgressFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
  }

  private ProgressFormBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count, reserving observable field 0 for the included progress bar
    // binding.
    super(bindingComponent, root, 1, (TextViewPlus) bindings[10], (EditTextWithLabel) bindings[4]
        , (EditTextWithLabel) bindings[5], (EditTextWithLabel) bindings[6]
        , (EditTextWithLabel) bindings[9], (EditTextWithLabel) bindings[3]
        , (EditTextWithLabel) bindings[8], (EditTextWithLabel) bindings[7]
        , (ButtonPlus) bindings[11], (ProgressBarBinding) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.bottomLayout = (LinearLayout) bindings[1];
    this.bottomLayout.setTag(null);
    // Makes the included binding a child of this one, so its rebinding is coordinated through this
    // binding.
    setContainedBinding(this.includedRow);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    includedRow.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts as pending here too.
    if (includedRow.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 24 is the property id handled as the enabled flag; any other id returns false so the caller
    // knows it was not handled.
    if (24 == variableId) {
      setEnabled((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setEnabled(boolean Enabled) {
    this.mEnabled = Enabled;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the included binding observes on the same lifecycle.
    includedRow.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((ProgressBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(ProgressBarBinding ViewModel, int fieldId) {
    switch (fieldId) {
      // fieldId 0 is the catch-all id sent when the whole object changes; only that id marks bit
      // 0x1 and returns true to ask for a rebind.
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // Runs the included binding's pending bindings now, after this binding has cleared its own
    // flags.
    ViewDataBinding.executeBindingsOn(includedRow);
  }
}
