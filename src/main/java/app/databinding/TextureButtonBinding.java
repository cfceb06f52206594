/*
 * Sets the action button's label from an int value: 3 selects action_label_three and any other
 * value selects action_label_other. setValue stores the value, sets bit 0x1 and asks for a rebind,
 * and invalidateAll sets bit 0x2. executeBindings reads and clears the flags under the lock and
 * rewrites the label when either bit is set. The button, title and texture view are handed to
 * ActionBinding2, which also holds mValue.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class TextureButtonBinding extends ActionBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.video_texture, 2);
        TextureButtonBinding.sViewsWithIds.put(R.id.title_text_18, 3);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    public long mDirtyFlags;

    public TextureButtonBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots: root, button, texture view and title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, TextureButtonBinding.sIncludes, TextureButtonBinding.sViewsWithIds));
    }

    private TextureButtonBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0, (ButtonPlus) array[1], (TextViewPlus) array[3], (TextureView) array[2]);
        // Replaced by invalidateAll at the end of the constructor, which leaves only bit 0x2.
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) array[0];
        this.rootLayout.setTag((Object) null);
        this.actionButton.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setValue during the pass sets its bit again
            // and schedules another pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final int value = this.mValue;
        String text = null;
        boolean isThree;
        // Example: setValue(3) gives isThree true and the label action_label_three; setValue(0) or
        // setValue(4) gives action_label_other.
        if (value == 3) {
            isThree = true;
        }
        else {
            isThree = false;
        }
        long mDirtyFlags2 = mDirtyFlags;
        // 0x3 covers both the setValue bit and the invalidateAll bit; the 8 or 4 branch bit is
        // OR-ed only into the local copy.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            long branchFlag;
            if (isThree) {
                branchFlag = 8L;
            }
            else {
                branchFlag = 4L;
            }
            mDirtyFlags2 = (mDirtyFlags | branchFlag);
        }
        // The string is looked up only when the label will be written, so otherwise text stays
        // null and is never applied.
        if ((mDirtyFlags2 & 0x3L) != 0x0L) {
            if (isThree) {
                text = this.actionButton.getResources().getString(R.string.action_label_three);
            }
            else {
                text = this.actionButton.getResources().getString(R.string.action_label_other);
            }
        }
        if ((mDirtyFlags2 & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.actionButton, text);
        }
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
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setValue(final int value) {
        this.mValue = value;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Listeners hear about variable id 10 before the rebind is requested.
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean b;
        if (10 == variableId) {
            // Unboxing means a null variable throws NullPointerException and a non-Integer throws
            // ClassCastException.
            this.setValue((Integer)variable);
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }
}
