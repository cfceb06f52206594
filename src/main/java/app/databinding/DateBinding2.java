/*
 * Binds a single Date variable to a text view inside a RelativeLayout root. setDate, called
 * directly or through setVariable, stores the date, marks bit 1 dirty and schedules a rebind,
 * while invalidateAll marks bit 2. executeBindings then takes and clears the flags under the lock
 * and, if either bit is set, formats the date with DateUtils.format using the root view's context
 * and writes it into dateText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dialogs.DateUtils;

import java.util.Date;

public class DateBinding2 extends DateBinding {
    @Nullable
    public static final IncludedLayouts includes = null;
    /**
     * No view needs an id, so mapBindings finds both slots by tag: slot 0 is the root and slot 1
     * is dateText.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    public long mDirtyFlags = -1;
    @NonNull
    public final RelativeLayout mboundView0;

    public DateBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private DateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
        this.dateText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 44 is accepted; any other id returns false, telling the caller it was
        // not set here.
        if (44 != variableId) {
            return false;
        }
        setDate((Date) variable);
        return true;
    }

    @Override
    public void setDate(@Nullable Date showDate) {
        this.mDate = showDate;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String text = null;
        Date showDate = this.mDate;
        // Mask 3 covers the date bit (1) and the invalidate-all bit (2); after setDate alone the
        // flags are 1, 1 & 3 is 1, and the text is formatted and set again. A null date goes to
        // DateUtils.format unchanged.
        long dateFlags = dirtyFlags & 3;
        if (dateFlags != 0) {
            text = DateUtils.format(getRoot().getContext(), showDate);
        }
        if (dateFlags != 0) {
            TextViewBindingAdapter.setText(this.dateText, text);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
