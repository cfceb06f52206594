/*
 * Concrete binding for a layout whose content container includes layout_progress_bar as a nested
 * binding, alongside a RecyclerView and a ButtonPlus. The public constructor maps the views into
 * five slots, and the private one unpacks them and registers the nested header binding. Dirty
 * state lives in mDirtyFlags: invalidateAll sets bit 0x2 and a change reported from the header
 * sets bit 0x1. hasPendingBindings also asks the header and executeBindings also runs it, so the
 * two behave as one unit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;

public class ProgressContainerBinding extends ButtonRecyclerBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The include sits inside the view at slot 1, which is content, and layout_progress_bar is
        // bound into slot 2.
        sIncludes.setIncludes(
                1,
                new String[]{"layout_progress_bar"},
                new int[]{2},
                new int[]{R.layout.layout_progress_bar}
        );
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 3 and 4, since slot 0 is the root.
        sViewsWithIds.put(R.id.list2_2, 3);
        sViewsWithIds.put(R.id.button_plus, 4);
    }

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final LinearLayout content;
    public long mDirtyFlags = -1;

    public ProgressContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProgressContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Local field 0 is the one onFieldChange
        // handles as a ProgressBarBinding.
        super(bindingComponent, root, 1
                , (ButtonPlus) bindings[4]
                , (ProgressBarBinding) bindings[2]
                , (RecyclerView) bindings[3]
        );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.content = (LinearLayout) bindings[1];
        this.content.setTag(null);
        // Links the header to this binding so its rebind requests are handled through this one.
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Invalidating the header as well means a full rebind here also refreshes the included
        // layout.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProgressChanged((ProgressBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onProgressChanged(ProgressBarBinding ProgressBarBinding, int fieldId) {
        switch (fieldId) {
            // 0 is the id that stands for a change of the whole included binding
            case 0: {
                synchronized (this) {
                    // For example, invalidateAll leaves 0x2, and a later header change makes it
                    // 0x3. executeBindings then clears both bits.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings right after this binding's flags are cleared.
        ViewDataBinding.executeBindingsOn(header);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner on to the included binding.
        header.setLifecycleOwner(lifecycleOwner);
    }
}
