/*
 * Binds a RelativeLayout with a title, a WebView and two buttons, which go to the
 * FragmentTermsProSetupBinding parent. Construction maps five slots, casts them into the parent's
 * order, clears the root tag and marks everything dirty. With no variables, a rebind only clears
 * the dirty flag. Nothing here loads content into the WebView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class WebViewBinding2 extends FragmentTermsProSetupBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Ids fill slots 1 to 4. Slot 0 is the root, found by its tag.
    sViewsWithIds.put(R.id.title_text1, 1);
    sViewsWithIds.put(R.id.content_web_view, 2);
    sViewsWithIds.put(R.id.primary_button_2, 3);
    sViewsWithIds.put(R.id.secondary_button_2, 4);
  }
  @NonNull
  public final RelativeLayout mboundView0;

  public WebViewBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private WebViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The buttons (slots 3 and 4) come first, then the title (1) and the WebView (2), matching the
    // parent's parameter order.
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[3]
        , (AppCompatButton) bindings[4]
        , (AppCompatTextView) bindings[1]
        , (WebView) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the tag by which mapBindings found the root layout.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Single flag bit: set on invalidation and cleared by executeBindings.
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
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and discarded, since the layout declares none.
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
        // No expressions exist, so executing only resets the flags.
        mDirtyFlags = 0;
    }
  }
  /**
   * All bits set until the constructor's invalidateAll narrows the value to 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
