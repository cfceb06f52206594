/*
 * Concrete binding for a card layout with no binding expressions. Its constructor locates the card
 * root, a header text view and a RecyclerView, and its binding cycle only clears a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class CardListBinding2 extends CardListBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps view ids to slots in the array returned by mapBindings. Slot 0 is the root card, which is
   * why the array size passed below is 3.
   */
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
      viewIds.put(R.id.header1, 1);
      viewIds.put(R.id.list_items, 2);
  }

  public long dirtyFlags = -1;
  public CardListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
  }
  private CardListBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
      , (androidx.cardview.widget.CardView) bindings[0]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      );
    // Clearing the root's tag and then calling setRootTag lets this binding be found again from
    // the root view later.
    this.cardContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so every id is reported as handled and nothing is stored.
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
