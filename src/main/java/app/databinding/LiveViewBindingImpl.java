/*
 * Binds the live stream layout: a RelativeLayout root with 24 descendants found by id, among them
 * a texture view, a view pager with a scrolling indicator, a progress wheel and a watch-live
 * button. mapBindings fills a 25-slot array; the constructor casts each slot, hands it to
 * LiveStreamBinding and keeps only the root itself. There are no observed fields, so
 * executeBindings only clears the bit that invalidateAll sets.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.applovin.sdk.R;

import is.torratia.canary.ui.views.ProgressWheel;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.TriangleView;
import is.torratia.canary.ui.views.WatchLiveTalkButtonView;
import is.torratia.canary.ui.views.ZoomTextureView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class LiveViewBindingImpl extends LiveStreamBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot from 1 to 24, and slot 0 stays with the root. Adding a view
        // therefore needs a new slot here, a larger count in the mapBindings call and a matching
        // cast in the super call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.extra_layout, 1);
        sViewsWithIds.put(R.id.view_pager_2, 2);
        sViewsWithIds.put(R.id.main_layout, 3);
        sViewsWithIds.put(R.id.texture_view, 4);
        sViewsWithIds.put(R.id.background_image, 5);
        sViewsWithIds.put(R.id.controls_layout, 6);
        sViewsWithIds.put(R.id.caption_text_2, 7);
        sViewsWithIds.put(R.id.frame_layout, 8);
        sViewsWithIds.put(R.id.pager_indicator_2, 9);
        sViewsWithIds.put(R.id.footer_layout_2, 10);
        sViewsWithIds.put(R.id.status_text_4, 11);
        sViewsWithIds.put(com.google.android.material.R.id.triangle, 12);
        sViewsWithIds.put(R.id.hint_text_2, 13);
        sViewsWithIds.put(R.id.bottom_layout_2, 14);
        sViewsWithIds.put(R.id.watch_live_button, 15);
        sViewsWithIds.put(R.id.content_layout, 16);
        sViewsWithIds.put(R.id.preview_frame, 17);
        sViewsWithIds.put(R.id.dismiss_area, 18);
        sViewsWithIds.put(R.id.extra_text, 19);
        sViewsWithIds.put(R.id.layout_content_holder, 20);
        sViewsWithIds.put(R.id.loading_frame, 21);
        sViewsWithIds.put(R.id.extra_icon, 22);
        sViewsWithIds.put(R.id.loading_progress, 23);
        sViewsWithIds.put(R.id.header_text_2, 24);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public LiveViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the highest slot, 24, plus one, so every id above and the root have a place in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LiveViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order.
        // bindings[14], bottom_layout_2, comes first, and main_layout in slot 3 is passed
        // eighteenth, as the ConstraintLayout. Each cast must match the class of the view the
        // layout actually inflates, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[14]
            , (AppCompatTextView) bindings[7]
            , (AppCompatImageView) bindings[18]
            , (LinearLayout) bindings[16]
            , (TextViewPlus) bindings[19]
            , (FrameLayout) bindings[17]
            , (LinearLayout) bindings[10]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[21]
            , (AppCompatImageView) bindings[22]
            , (ProgressWheel) bindings[23]
            , (TextViewPlus) bindings[24]
            , (LinearLayout) bindings[20]
            , (TextViewPlus) bindings[13]
            , (WatchLiveTalkButtonView) bindings[15]
            , (TextViewPlus) bindings[11]
            , (ZoomTextureView) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (RelativeLayout) bindings[6]
            , (TriangleView) bindings[12]
            , (FrameLayout) bindings[1]
            , (ViewPager) bindings[2]
            , (ScrollingPagerIndicator) bindings[9]
            , (ImageView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag before setRootTag replaces the inflation tag with a reference to
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers run right after the super call, so invalidateAll here overwrites the
        // all-ones starting value with the single bit 0x1.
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
        // With no nested bindings, the answer depends on this binding's own flags alone.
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
        // No view is updated; zeroing the flags under the lock only marks the pending pass as
        // done.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
