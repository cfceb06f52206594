/*
 * Concrete binding for a strip layout that finds its views by id and hands them to the
 * ButtonRowBinding4 constructor. It then tracks whether a rebind is pending through a single
 * dirty-flag field. The public constructor maps the view tree into a five-slot array, and the
 * private one unpacks the slots. After that, invalidateAll, hasPendingBindings and executeBindings
 * move mDirtyFlags between 1 and 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class ButtonStripBinding extends ButtonRowBinding4 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so these ids
        // take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.check, 1);
    sViewsWithIds.put(R.id.middle_text, 2);
    sViewsWithIds.put(R.id.check_box_text, 3);
    sViewsWithIds.put(R.id.app_compat_button, 4);
  }

  @NonNull
  public final LinearLayout root;
  /**
   * -1 sets every bit, and the constructor's invalidateAll call overwrites it with 1.
   */
  public long mDirtyFlags = -1;

  public ButtonStripBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
    private ButtonStripBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (ImageView) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it. setRootTag then stores this
        // binding on the root so that bind can find it later.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
}


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flags, so no view values are written here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
