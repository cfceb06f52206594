/*
 * Binding for a layout whose views are found by id rather than through variables. The constructor
 * walks the view tree once with mapBindings and casts the seven views it finds. It then hands them
 * to the ButtonLayoutBinding constructor. With no bound data, a single dirty flag is the only
 * state: invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class CardDetailBinding extends ButtonLayoutBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  // view id -> index in the bindings array
  static {
    // Each value is a slot in the array mapBindings returns. Slot 0 holds the root, so ids start
    // at 1, and the size 7 is one more than the highest slot.
    viewIdMap.put(R.id.title, 1);
    viewIdMap.put(R.id.action_button_7, 2);
    viewIdMap.put(com.applovin.mediation.adapters.draratix.R.id.image_view, 3);
    viewIdMap.put(R.id.placeholder_2, 4);
    viewIdMap.put(R.id.app_compat_button, 5);
    viewIdMap.put(R.id.secondary_button, 6);
  }

  /**
   * Starts at -1 (all bits set); the constructor's invalidateAll resets it to 1, and 0 means
   * nothing is pending.
   */
  public long dirtyFlags = -1L;

  public CardDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }

  private CardDetailBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots reach the superclass in the order 5, 6, 3, 0, 4, 1, 2, not in slot order. Changing an
    // index in viewIdMap therefore means changing the matching cast here, or construction fails
    // with ClassCastException.
    super(bindingComponent, root, 0, (ButtonPlus) bindings[5], (ButtonPlus) bindings[6], (ImageView) bindings[3], (LinearLayout) bindings[0], (TextViewPlus) bindings[4], (AppCompatTextView) bindings[1], (Button) bindings[2]);

    buttonRow.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
