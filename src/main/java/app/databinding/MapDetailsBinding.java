/*
 * Binds a LinearLayout-rooted screen that holds text views, a map, a pin image, a footer and two
 * buttons. The constructor asks mapBindings for a 14-slot array, casts thirteen of the slots to
 * their view types for the superclass and keeps slot 0 as the root layout. Nothing is bound from
 * variables, so the dirty flag alone records a pending rebind. invalidateAll sets the flag and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import is.torratia.canary.R;

public class MapDetailsBinding extends MapViewBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's value is its array slot; slot 0 is the root, so the thirteen ids fill slots 1
        // to 13.
        MapDetailsBinding.sViewsWithIds.put(R.id.demo_info_view, 1);
        MapDetailsBinding.sViewsWithIds.put(R.id.map_view, 2);
        MapDetailsBinding.sViewsWithIds.put(R.id.current_pin_location, 3);
        MapDetailsBinding.sViewsWithIds.put(R.id.humidity_label_view, 4);
        MapDetailsBinding.sViewsWithIds.put(R.id.humidity_title_view, 5);
        MapDetailsBinding.sViewsWithIds.put(R.id.footer_layout, 6);
        MapDetailsBinding.sViewsWithIds.put(R.id.temperature_label_view, 7);
        MapDetailsBinding.sViewsWithIds.put(R.id.battery_title_view, 8);
        MapDetailsBinding.sViewsWithIds.put(R.id.message_text, 9);
        MapDetailsBinding.sViewsWithIds.put(R.id.left_text, 10);
        MapDetailsBinding.sViewsWithIds.put(R.id.right_text, 11);
        MapDetailsBinding.sViewsWithIds.put(R.id.feeds_uploading_view, 12);
        MapDetailsBinding.sViewsWithIds.put(R.id.top_validate_button, 13);
    }
    
    public MapDetailsBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // The size of 14 is one root slot plus the thirteen mapped ids, so changing the id table
        // means changing this size too.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, MapDetailsBinding.sIncludes, MapDetailsBinding.sViewsWithIds));
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    private MapDetailsBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // The superclass takes the slots in its own order, not the table's. For example, slot 6
        // (footer_layout) comes first as a RelativeLayout, and slot 2 (map_view) goes in as the
        // MapView.
        super(dataBindingComponent, view, 0, (RelativeLayout) bindings[6], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[7], (AppCompatButton) bindings[12], (RelativeLayout) bindings[1], (MapView) bindings[2], (AppCompatImageView) bindings[3], (AppCompatButton) bindings[13]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then records this binding on the view so it can
        // be found from the view later.
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are tracked, so a field change never requests a rebind.
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        return true;
    }
}
