/*
 * Binds a row layout whose root is a RelativeLayout to four child views held by
 * ThumbnailRowBinding: an AppCompat image view, two TextViewPlus text views and a
 * ThumbnailImageView. mapBindings fills a five-slot array from the root's tags and the id table,
 * and the private constructor casts each slot into the parent's fields. A single dirty flag is set
 * by invalidateAll and cleared by executeBindings, which updates no views because the row has no
 * variables. hasPendingBindings reports that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.ThumbnailImageView;

public class RowBinding extends ThumbnailRowBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static  {
    // Slot 0 is the root, so the four child ids take slots 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.thumbnail_3, 1);
    sViewsWithIds.put(R.id.relative_layout, 2);
    sViewsWithIds.put(R.id.title_text_10, 3);
    sViewsWithIds.put(R.id.subtitle_text_3, 4);
  }

  /**
   * Every bit set at first, so the row reads as dirty until the first executeBindings.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final RelativeLayout mboundView0;

  public RowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root and four children; the casts below read up to bindings[4].
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed out of numeric order. Example: thumbnail_3 is in slot 1 and goes last, as
    // the ThumbnailImageView, and relative_layout, in slot 2, goes first, cast to
    // AppCompatImageView.
    super(bindingComponent, root, 0,
        (AppCompatImageView) bindings[2],
        (TextViewPlus) bindings[3],
        (TextViewPlus) bindings[4],
        (ThumbnailImageView) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the row dirty and schedules a first rebind once every field is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any variable id is accepted and ignored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: {
        return false;
      }
    }
  }

  @Override
  public void executeBindings() {
    // Clears under the same lock invalidateAll takes, so a set and a clear never interleave.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
