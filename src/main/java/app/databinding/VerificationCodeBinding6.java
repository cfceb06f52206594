/*
 * Concrete data binding for a verification-code screen that only maps views. The constructor
 * builds a twelve-slot array from the root, passes slots 1 to 11 to the superclass and keeps slot
 * 0 as the ConstraintLayout root. It declares no includes and no observed fields. The dirty-flag
 * methods just set bit 0x1 on invalidation and clear it when bindings execute.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.VerificationCodeEntrySignInEditText;

public class VerificationCodeBinding6 extends VerificationCodeBinding5  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * The constructor's invalidateAll replaces -1 with 0x1, and executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    static {
        // A null includes table tells mapBindings that this layout includes no other layouts; the
        // views in slots 1 to 11 are found through the IDs listed next.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_row_2, 1);
        sViewsWithIds.put(R.id.button_container_5, 2);
        sViewsWithIds.put(R.id.body_text, 3);
        sViewsWithIds.put(R.id.connect_preist_view, 4);
        sViewsWithIds.put(R.id.code_entry_2, 5);
        sViewsWithIds.put(R.id.title_text_20, 6);
        sViewsWithIds.put(R.id.code_container, 7);
        sViewsWithIds.put(R.id.check, 8);
        sViewsWithIds.put(R.id.label2, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
        sViewsWithIds.put(R.id.resend_view, 11);
    }

    public VerificationCodeBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private VerificationCodeBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which ignores every notification by
        // returning false.
        super(bindingComponent, root, 0
            , (TextViewPlus) bindings[4]
            , (TextViewPlus) bindings[3]
            , (TextViewPlus) bindings[9]
            , (LinearLayout) bindings[1]
            , (ProgressBar) bindings[10]
            , (TextViewPlus) bindings[6]
            , (TextViewPlus) bindings[11]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[2]
            , (VerificationCodeEntrySignInEditText) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll calls requestRebind, so a first pass is scheduled even though that pass
        // only clears the flag.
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
        // Clearing the flag under the lock is the whole pass; hasPendingBindings then returns
        // false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
