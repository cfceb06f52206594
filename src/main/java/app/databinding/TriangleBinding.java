/*
 * Binds a LocationModel and an expanded flag to the visibility of a title view and a subtitle
 * view; the other views are only located. Setters record the value, set a dirty bit and request a
 * rebind. executeBindings takes and clears the bits under the lock and, when the model, expanded
 * or full-refresh bit is set, recomputes both visibilities. The anchor view is stored without a
 * dirty bit or a rebind, so setting it alone never changes the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.R;

import app.api.model.LocationModel;

public class TriangleBinding extends TriangleExpandBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Slots 3 to 5 come from ids, slots 1 and 2 from binding tags on the title and subtitle, and
   * slot 0 is the root, giving 6 entries.
   */
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
      viewIds.put(is.torratia.canary.R.id.container_6, 3);
      viewIds.put(is.torratia.canary.R.id.description, 4);
      viewIds.put(R.id.triangle, 5);
  }

  @NonNull
  public final LinearLayout container3;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  public long dirtyFlags = -1;
  public TriangleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
  }
  private TriangleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (is.torratia.canary.ui.views.TextViewPlus) bindings[4]
      , (android.widget.LinearLayout) bindings[3]
      , (is.torratia.canary.ui.views.TriangleView) bindings[5]
      );
    this.container3 = (android.widget.LinearLayout) bindings[0];
    this.container3.setTag(null);
    this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.titleView.setTag(null);
    this.subtitleView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.subtitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-refresh bit. The mask 0xe combines it with the model bit 0x2 and the
        // expanded bit 0x4.
        dirtyFlags = 0x8L;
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
    if (51 == variableId) {
      setAnchor((android.view.View) variable);
    }
    else if (31 == variableId) {
      setModel((app.api.model.LocationModel) variable);
    }
    else if (23 == variableId) {
      setExpanded((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setExpanded(@Nullable java.lang.Boolean expanded) {
    this.mExpanded = expanded;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setModel(@Nullable LocationModel model) {
    this.mModel = model;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public void setAnchor(@Nullable View anchor) {
    this.mAnchor = anchor;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    LocationModel model = mModel;
    java.lang.Boolean expandedValue = mExpanded;
    int titleViewVisibility = View.VISIBLE;
    boolean modelIsUnitedStates;
    boolean modelIsNotUnitedStates;

    // Evaluates isUnitedStates once per pass. A null model counts as false.
    if ((dirtyFlags & 0xeL) != 0) {
        if (model != null) {
            // read model.unitedStates
            modelIsUnitedStates = model.isUnitedStates();
        }
        else {
            modelIsUnitedStates = false;
        }
        dirtyFlags |= modelIsUnitedStates ? 0x80L : 0x40L;

        // read !model.unitedStates
        modelIsNotUnitedStates = !modelIsUnitedStates;
        dirtyFlags |= modelIsNotUnitedStates ? 0x20L : 0x10L;
    }
    else {
        modelIsUnitedStates = false;
        modelIsNotUnitedStates = false;
    }

    boolean notExpanded;
    // Whenever the branch above ran, exactly one of 0x80 and 0x20 is set, so notExpanded is
    // computed. A null expanded unboxes to false, which makes notExpanded true.
    if ((dirtyFlags & 0xa0L) != 0) {
        // read !safeUnbox(expanded)
        notExpanded = !safeUnbox(expandedValue);
    }
    else {
        notExpanded = false;
    }

    int subtitleViewVisibility;
    // The title shows only when isUnitedStates is true and the view is not expanded; the subtitle
    // shows only when it is false and not expanded. Example: a true model with expanded false
    // gives title VISIBLE and subtitle GONE, expanded true hides both, and a null model with null
    // expanded gives title GONE and subtitle VISIBLE.
    if ((dirtyFlags & 0xeL) != 0) {
        boolean showSubtitle = modelIsNotUnitedStates ? notExpanded : false;
        boolean showTitle = modelIsUnitedStates ? notExpanded : false;
        dirtyFlags |= showSubtitle ? 0x200L : 0x100L;
        dirtyFlags |= showTitle ? 0x800L : 0x400L;
        subtitleViewVisibility = showSubtitle ? View.VISIBLE : View.GONE;
        if (!showTitle) {
            titleViewVisibility = View.GONE;
        }
    }
    else {
        subtitleViewVisibility = View.VISIBLE;
    }

    // Visibility is written only when the model, expanded or full-refresh bit changed, so an
    // anchor-only change leaves both views as they are.
    if ((dirtyFlags & 0xeL) != 0) {
        this.titleView.setVisibility(titleViewVisibility);
        this.subtitleView.setVisibility(subtitleViewVisibility);
    }
  }
}
