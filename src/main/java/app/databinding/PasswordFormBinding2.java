/*
 * Binds a form layout rooted at a RelativeLayout, with eight mapped child views and one included
 * password_strength_view layout, to the fields of FormBinding2. mapBindings fills an eleven-slot
 * array, and the private constructor casts the slots into the parent's fields and links the
 * included binding as a child. Dirty state is a long bit mask. Bit 0x2 comes from invalidateAll,
 * and bit 0x1 comes from a change reported by the included binding through onFieldChange.
 * invalidateAll, setLifecycleOwner, hasPendingBindings and executeBindings each also act on the
 * included binding, so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zendesk.sdk.R;

import is.torratia.canary.ui.views.EditTextWithLabel;

public class PasswordFormBinding2 extends FormBinding2 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static  {
    // Eleven slots. Slot 1 holds the LinearLayout that hosts the included password_strength_view
    // layout, and that layout's binding is placed in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(1, 
            new String[] {"password_strength_view"},
            new int[] {2},
            new int[] {R.layout.password_strength_view});
    // Slots 0 to 2 are taken by the root, the host layout and the include, so the eight ids use
    // slots 3 to 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.phone_input, 3);
    sViewsWithIds.put(R.id.name_input, 4);
    sViewsWithIds.put(R.id.address_input, 5);
    sViewsWithIds.put(R.id.password_toggle, 6);
    sViewsWithIds.put(R.id.camera_container, 7);
    sViewsWithIds.put(R.id.email_input, 8);
    sViewsWithIds.put(R.id.enabled_toggle, 9);
    sViewsWithIds.put(R.id.ok_button, 10);
  }

  /**
   * Bit 0x1 marks a change in the included binding; bit 0x2 marks a full invalidation.
   */
  public long dirtyFlags = -1L;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout passwordLayout;

  public PasswordFormBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private PasswordFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1, because local field 0 is the included ToggleBarBinding, as the
    // case 0 in onFieldChange shows. Example: slot 2, filled from the include table, is passed as
    // the ToggleBarBinding argument.
    super(bindingComponent, root, 1, 
        (EditTextWithLabel) bindings[4],
        (EditTextWithLabel) bindings[8],
        (AppCompatToggleButton) bindings[9],
        (EditTextWithLabel) bindings[3],
        (View) bindings[7],
        (AppCompatButton) bindings[10],
        (EditTextWithLabel) bindings[5],
        (ToggleBarBinding) bindings[2],
        (AppCompatToggleButton) bindings[6]);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.passwordLayout = (LinearLayout) bindings[1];
    this.passwordLayout.setTag(null);
    // includedLayout is inherited from FormBinding2; this call links the included binding to this
    // one as its container.
    setContainedBinding(includedLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of ORing, so a pending 0x1 bit is replaced by 0x2.
      dirtyFlags = 0x2L;
    }
    // Invalidates the included binding too, so one call refreshes both layouts.
    includedLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the included binding runs under the same lifecycle owner as this one.
    includedLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Checked after the lock is released; pending work in the included layout also counts as
    // pending here.
    if (includedLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any variable id is accepted and ignored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The object is cast to ToggleBarBinding, matching what local field 0 holds.
        return onStrengthChanged((ToggleBarBinding) object, fieldId);
    }
    return false;
  }

  /**
   * Only field id 0, which data binding uses to mean the whole object changed, sets bit 0x1 and
   * returns true; any other field id returns false with no flag change.
   */
  private boolean onStrengthChanged(ToggleBarBinding Strength, int fieldId) {
    switch (fieldId) {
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
    // Runs any pending work of the included binding after clearing this binding's flags; none of
    // this layout's own views take values here.
    executeBindingsOn(includedLayout);
  }
}
