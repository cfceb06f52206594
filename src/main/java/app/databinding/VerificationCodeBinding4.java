/*
 * Binds a verification-code layout with a ConstraintLayout root and twelve views mapped by id,
 * handing them to VerificationCodeBinding3. It declares no variables and no binding expressions.
 * ViewDataBinding.mapBindings fills a 13-slot array from viewIdMap, and the private constructor
 * casts each slot to the superclass's view types. executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public class VerificationCodeBinding4 extends VerificationCodeBinding3 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Values are slot indices in the mapBindings array; slot 0 holds the root, so the ids start at
    // 1.
    viewIdMap.put(R.id.button_container_5, 1);
    viewIdMap.put(R.id.body_text, 2);
    viewIdMap.put(R.id.connect_preist_view, 3);
    viewIdMap.put(R.id.title_view_2, 4);
    viewIdMap.put(R.id.divider_view_2, 5);
    viewIdMap.put(R.id.code_entry, 6);
    viewIdMap.put(R.id.message_view, 7);
    viewIdMap.put(R.id.code_container, 8);
    viewIdMap.put(R.id.check, 9);
    viewIdMap.put(R.id.label2, 10);
    viewIdMap.put(R.id.progress_bar, 11);
    viewIdMap.put(R.id.resend_view, 12);
  }

  // dirty flag
  public long dirtyFlags = -1L;

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // Check if there are any pending bindings
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public VerificationCodeBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the root plus the twelve mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  private VerificationCodeBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameters, not slot order: slot 3 (connect_preist_view)
    // comes first, slot 6 (code_entry) is cast to VerificationCodeEntrySignInEditText, and slot 1
    // (button_container_5) comes last.
    super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (is.torratia.canary.ui.views.VerificationCodeEntrySignInEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 0x1 and requests a rebind, so hasPendingBindings returns true until the
    // first executeBindings.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts every variable id and stores nothing, since the layout declares no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // The flag is cleared under the same lock that hasPendingBindings holds while it reads the
    // flag.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
