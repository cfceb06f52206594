/*
 * Binds a RelativeLayout screen whose LinearLayout container includes the gray bar layout, along
 * with an action button, a title text and a WebView found by id. It declares no variables. Each
 * pass clears the dirty flag and runs the gray bar's bindings. Invalidation, pending checks and
 * the lifecycle owner all reach the included gray bar too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import is.torratia.canary.R;

public class WebScreenBinding extends WebViewBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // There are six slots. Index 0 is the root and index 1 is the container, whose layout_gray_bar
    // include lands at index 2. The action button, title text and web view are found by id at
    // indices 3, 4 and 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, 
            new String[] {"layout_gray_bar"},
            new int[] {2},
            new int[] {R.layout.layout_gray_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.action_button_7, 3);
    sViewsWithIds.put(R.id.title_text_13, 4);
    sViewsWithIds.put(R.id.content_web_view, 5);
  }
  // views
  @NonNull
  public final RelativeLayout root;
  @Nullable
  public final EmptyBinding grayBar;

  public WebScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private WebScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the container, slot 4 the title, slot 5 the web view and slot 3 the button, in the
    // order the superclass constructor takes them.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[1]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (android.webkit.WebView) bindings[5]
      , (android.widget.Button) bindings[3]
      );
    // Views found by id keep their tags; only the container and root, which were found by mapping
    // tag, are cleared.
    this.container.setTag(null);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.grayBar = (EmptyBinding) bindings[2];
    setContainedBinding(this.grayBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // A single bit marks this binding dirty, and the gray bar is invalidated alongside it.
            mDirtyFlags = 0x1L;
    }
    grayBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the gray bar alone is enough to report true.
    if (grayBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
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
  public void executeBindings() {
    // This binding writes to no views of its own, so it clears its flags and only runs the gray
    // bar's pending bindings.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(grayBar);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
