/*
 * Holds a verification code screen with no binding expressions. mapBindings fills a 13-slot array:
 * the root ConstraintLayout is in slot 0, and slots 1 to 12 are found by view id. The constructor
 * passes twelve views to VerificationCodeBinding and marks itself dirty. executeBindings only
 * clears that mark, and no setter or field callback sets it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.VerificationCodeEntrySignInEditText;

public class VerificationCodeBinding2 extends VerificationCodeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets its own slot from 1 to 12, and every slot is then passed to the superclass
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_body, 1);
        sViewsWithIds.put(R.id.resend_button, 2);
        sViewsWithIds.put(R.id.wrong_email_button, 3);
        sViewsWithIds.put(R.id.verification_code_spinner, 4);
        sViewsWithIds.put(R.id.verification_code_table_number, 5);
        sViewsWithIds.put(R.id.lottie, 6);
        sViewsWithIds.put(R.id.code_error, 7);
        sViewsWithIds.put(R.id.new_verification_button, 8);
        sViewsWithIds.put(R.id.contact_us_button, 9);
        sViewsWithIds.put(R.id.code_button, 10);
        sViewsWithIds.put(R.id.generate_new_code_tooltip, 11);
        sViewsWithIds.put(R.id.new_code_success_message, 12);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * -1 keeps a rebind pending until the first executeBindings. invalidateAll resets the flags to
     * 1.
     */
    public long mDirtyFlags = -1;

    public VerificationCodeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 covers the root in slot 0 and the twelve ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private VerificationCodeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. For example, slot 3 is
        // passed first and slot 1 last, and slot 5 is typed only as View. localFieldCount 0 means
        // nothing is observed.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (View) bindings[5], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[4], (ProgressBar) bindings[11], (TextViewPlus) bindings[7], (AppCompatTextView) bindings[12], (ImageView) bindings[9], (LinearLayout) bindings[8], (VerificationCodeEntrySignInEditText) bindings[6], (LinearLayout) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root tag once mapBindings has found the root through it.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id returns true and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no fields are registered and so no change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags ends the pending state. No view is written during a rebind.
            this.mDirtyFlags = 0L;
        }
    }
}
