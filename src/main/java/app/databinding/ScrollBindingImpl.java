/*
 * Binds a SettingsDetailBinding layout whose root is a ScrollView and which includes
 * layout_gray_bar_with_full_margin twice. mapBindings fills 18 slots: the root at 0, the include
 * container at 1, the two included bindings at 2 and 3, and fourteen views with ids at 4 to 17.
 * Fifteen views go to the superclass, while the two included bindings are kept here and registered
 * as contained. invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each
 * handle this binding first and then both included ones.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.percentlayout.widget.PercentRelativeLayout;
import is.torratia.canary.R;

public class ScrollBindingImpl extends SettingsDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // two gray bar layouts included into the container at index 1
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Slots 2 and 3 are kept for the included bindings, which is why the id table below starts
        // at 4. Both slots use the same layout, so two separate SingleViewBinding instances
        // result.
        sIncludes.setIncludes(1,
                new String[] {"layout_gray_bar_with_full_margin", "layout_gray_bar_with_full_margin"},
                new int[] {2, 3},
                new int[] {R.layout.layout_gray_bar_with_full_margin, R.layout.layout_gray_bar_with_full_margin});
        // view ids mapped to their binding index
        sViewsWithIds = new SparseIntArray();
            // Fourteen ids fill slots 4 to 17. With slots 0 to 3 this gives the 18 passed to
            // IncludedLayouts and mapBindings.
            sViewsWithIds.put(R.id.icon_image_4, 4);
            sViewsWithIds.put(R.id.title_text_16, 5);
            sViewsWithIds.put(R.id.details_container, 6);
            sViewsWithIds.put(R.id.header_layout_3, 7);
            sViewsWithIds.put(R.id.toggle_switch_2, 8);
            sViewsWithIds.put(R.id.content_layout_3, 9);
            sViewsWithIds.put(R.id.status_text_2, 10);
            sViewsWithIds.put(R.id.settings_root, 11);
            sViewsWithIds.put(R.id.subtitle_text_8, 12);
            sViewsWithIds.put(R.id.percent_layout, 13);
            sViewsWithIds.put(R.id.footer_container, 14);
            sViewsWithIds.put(R.id.button_container_4, 15);
            sViewsWithIds.put(R.id.divider_5, 16);
            sViewsWithIds.put(R.id.body_container, 17);
    }
    // views
    @NonNull
    public final ScrollView mboundView0;
    /**
     * The included binding from slot 2. It is contained, so its rebinds are driven by this
     * binding.
     */
    @Nullable
    public final SingleViewBinding firstGrayBar;
    /**
     * The included binding from slot 3, handled the same way as firstGrayBar.
     */
    @Nullable
    public final SingleViewBinding secondGrayBar;

	/**
	 * -1L marks everything dirty until the first executeBindings.
	 */
	public long mDirtyFlags = -1L;
    public ScrollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View v){
        // 18 slots: root 0, container 1, included bindings 2 and 3, and id views 4 to 17.
        this(bindingComponent, v, ViewDataBinding.mapBindings(bindingComponent, v, 18, sIncludes, sViewsWithIds));
    }

    private ScrollBindingImpl(DataBindingComponent bindingComponent, View v, Object[] bindings){
        // Every slot except 0 (the ScrollView) and 2 and 3 (the included bindings) goes to the
        // superclass. For example, slot 1 is the eighth argument and slot 9 the last.
        super(bindingComponent, v, 0, (RelativeLayout) bindings[11], (AppCompatTextView) bindings[5],
                (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[12], (LinearLayout) bindings[6],
                (SwitchCompat) bindings[8], (AppCompatTextView) bindings[10], (LinearLayout) bindings[1],
                (RelativeLayout) bindings[7], (LinearLayout) bindings[17], (PercentRelativeLayout) bindings[13],
                (View) bindings[16], (LinearLayout) bindings[14], (LinearLayout) bindings[15],
                (RelativeLayout) bindings[9]);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.firstGrayBar = (SingleViewBinding) bindings[2];
        // setContainedBinding makes this binding the child's container, so a rebind the child
        // requests is routed here instead of being scheduled separately.
        setContainedBinding(this.firstGrayBar);
        this.secondGrayBar = (SingleViewBinding) bindings[3];
        setContainedBinding(this.secondGrayBar);
        // Clears the tag on the inherited actionContainer view, as is done for the root.
        this.actionContainer.setTag(null);
        setRootTag(v);
        // Must come after both included bindings are assigned, because invalidateAll calls into
        // them.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Own flags are cleared first; the included bindings are then executed from here
                // because, once contained, they are driven by this parent.
                mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(firstGrayBar);
        ViewDataBinding.executeBindingsOn(secondGrayBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside the lock: a clean parent still reports pending work when either included
        // binding has some.
        if (firstGrayBar.hasPendingBindings()) {
            return true;
        }
        if (secondGrayBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll(){
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating both children makes a full refresh reach their views too; their rebind
        // requests come back to this binding.
        firstGrayBar.invalidateAll();
        secondGrayBar.invalidateAll();
        // A single rebind, requested last, covers the parent and both included bindings.
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set while nothing is stored, so the result is always
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, so any LiveData they observe follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        firstGrayBar.setLifecycleOwner(lifecycleOwner);
        secondGrayBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so field changes never mark this binding dirty.
        return false;
    }

}
