/*
 * Concrete binding for a layout whose views mapBindings locates into an eleven-slot array: slot 0
 * is the root ConstraintLayout and slots 1 to 10 are the ids listed in viewIds. The private
 * constructor casts each slot to the type the parent constructor expects, then clears the root
 * tag, registers itself on the root and marks everything dirty. It has no variables or observable
 * fields, so its bind pass only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ProgressWheel;
import is.torratia.canary.ui.views.TextViewPlus;

public class ProgressCardBinding extends WheelLayoutBinding {
  /**
   * Null because the layout includes no other layouts.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.divider_3, 1);
    viewIds.put(R.id.toolbar_layout, 2);
    viewIds.put(R.id.layout_content_holder, 3);
    viewIds.put(R.id.frame_layout, 4);
    viewIds.put(R.id.extra_icon, 5);
    viewIds.put(R.id.loading_progress, 6);
    viewIds.put(R.id.value, 7);
    viewIds.put(R.id.footer_layout_4, 8);
    viewIds.put(R.id.content_layout, 9);
    viewIds.put(R.id.title_3, 10);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set; the constructor's invalidateAll call narrows it to 0x1, the one bit
   * this class uses.
   */
  public long dirtyFlags = -1L;

  public ProgressCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIds));
  }

  private ProgressCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[2], (TextViewPlus) bindings[10]
        , (LinearLayout) bindings[9], (View) bindings[1], (FrameLayout) bindings[4]
        , (TextViewPlus) bindings[7], (AppCompatImageView) bindings[5]
        , (ProgressWheel) bindings[6], (LinearLayout) bindings[3]
        , (LinearLayout) bindings[8]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag mapBindings read while locating this view.
    this.rootLayout.setTag(null);
    // Ties this binding to root so it can be retrieved from that view later.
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
      this.dirtyFlags = 0;
    }
  }
}
