/*
 * Concrete binding for a panel that pairs a MapView with two images, title and subtitle text, an
 * action button and a text container. The constructor collects the views by id, hands them to
 * MapDetailBinding in that class's argument order and marks the binding dirty. With no variables,
 * executeBindings only resets mDirtyFlags, so a rebind changes no view. That flag, guarded by a
 * lock on this, is what hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import is.torratia.canary.R;

public class MapPanelBinding extends MapDetailBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view id -> index in the bindings array
  static {
    // Slot 0 of the bindings array is the root RelativeLayout, so the seven ids use slots 1 to 7
    // and mapBindings is sized 8.
    sViewsWithIds.put(R.id.textual, 1);
    sViewsWithIds.put(R.id.subtitle_2, 2);
    sViewsWithIds.put(R.id.title_6, 3);
    sViewsWithIds.put(R.id.map_view, 4);
    sViewsWithIds.put(R.id.cover, 5);
    sViewsWithIds.put(R.id.avatar_2, 6);
    sViewsWithIds.put(R.id.action_button_6, 7);
  }

  @NonNull
  public final RelativeLayout rootLayout;
  /**
   * Starts with every bit set. The constructor's invalidateAll replaces it with 1, and
   * executeBindings sets it to 0.
   */
  public long mDirtyFlags = -1L;

  public MapPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private MapPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow MapDetailBinding's order, not the slot order: cover (5) and avatar_2
    // (6) come first, then map_view (4), the button (7), title_6 (3), subtitle_2 (2) and textual
    // (1).
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[5],
        (AppCompatImageView) bindings[6], (MapView) bindings[4],
        (AppCompatButton) bindings[7], (AppCompatTextView) bindings[3],
        (AppCompatTextView) bindings[2],
        (LinearLayout) bindings[1]);
    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
    return true;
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
  }
}
