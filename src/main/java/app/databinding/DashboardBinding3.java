/*
 * Binds the dashboard layout, which holds two copies of the gray bar layout as child bindings
 * alongside fifteen views passed to the parent constructor. Each lifecycle step is mirrored onto
 * both children. invalidateAll marks them dirty, hasPendingBindings reports pending work in either
 * one, executeBindings runs their bindings after clearing its own flag, and setLifecycleOwner
 * hands them the same owner.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.TriangleView;

public class DashboardBinding3 extends GalleryPanelBinding {

    /**
     * There are seventeen slots. The two include entries put one gray bar binding at index 3 under
     * the view at index 1 and the other at index 4 under the view at index 2. Ids fill indices 5
     * to 16.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(17);

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // Both gray bars are included from the same layout; the loading view id comes from the Zendesk SDK.
    static {
        includedLayouts.setIncludes(1, new String[]{"layout_gray_bar"}, new int[]{3}, new int[]{R.layout.layout_gray_bar});
        includedLayouts.setIncludes(2, new String[]{"layout_gray_bar"}, new int[]{4}, new int[]{R.layout.layout_gray_bar});
        viewIdMap.put(R.id.viewStub, 5);
        viewIdMap.put(com.zendesk.sdk.R.id.loading_view, 6);
        viewIdMap.put(R.id.videoProgress, 7);
        viewIdMap.put(R.id.videoTextView, 8);
        viewIdMap.put(R.id.videoStubTitle, 9);
        viewIdMap.put(R.id.allVideoTextView, 10);
        viewIdMap.put(R.id.centerView, 11);
        viewIdMap.put(R.id.centerView2, 12);
        viewIdMap.put(R.id.statusTextView, 13);
        viewIdMap.put(R.id.uploadProgressBar, 14);
        viewIdMap.put(R.id.statusDescTextView, 15);
        viewIdMap.put(R.id.fabMenu, 16);
    }

    @Nullable
    public final EmptyBinding grayBarTop;

    @Nullable
    public final EmptyBinding grayBarBottom;

    public long dirtyFlags = -1;

    public DashboardBinding3(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }

    private DashboardBinding3(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Indices 0, 1 and 2 have no id entry: index 0 is the root, and indices 1 and 2 are the
        // views that hold the includes. The parent receives fifteen views in its own parameter
        // order.
        super(bindingComponent, root, 0, (View) bindings[11], (View) bindings[12], (RelativeLayout) bindings[1], (ViewPager) bindings[14], (ImageView) bindings[8], (TextViewPlus) bindings[9], (RelativeLayout) bindings[5], (LinearLayout) bindings[7], (RelativeLayout) bindings[0], (LinearLayout) bindings[2], (TextViewPlus) bindings[15], (FrameLayout) bindings[6], (TextViewPlus) bindings[13], (GridView) bindings[10], (TriangleView) bindings[16]);

        this.topPanel.setTag(null);
        this.headerPanel.setTag(null);
        this.footerColumn.setTag(null);

        this.grayBarTop = (EmptyBinding) bindings[3];
        // Both child assignments must come before invalidateAll below, which calls into each
        // child; moving that call up would hit a null field.
        setContainedBinding(this.grayBarTop);

        this.grayBarBottom = (EmptyBinding) bindings[4];
        setContainedBinding(this.grayBarBottom);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1;
        }
        // Marks both included bindings dirty as well, so a rebind refreshes them along with this
        // binding.
        grayBarTop.invalidateAll();
        grayBarBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the whole dashboard, even when this
        // binding's own flag is 0.
        if (grayBarTop.hasPendingBindings()) {
            return true;
        }
        if (grayBarBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings now, the top bar first and then the
        // bottom bar.
        executeBindingsOn(grayBarTop);
        executeBindingsOn(grayBarBottom);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // Forwards the owner so both children observe the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        grayBarTop.setLifecycleOwner(lifecycleOwner);
        grayBarBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
