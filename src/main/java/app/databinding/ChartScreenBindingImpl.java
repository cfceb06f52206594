/*
 * Connects the chart_screen layout's views, including one included title_icon layout, to
 * ChartScreenBinding's fields. mapBindings fills a 29-slot array from the id table and the include
 * table, and slot 10 holds the included child binding. That child, summaryPanel, is linked as
 * contained. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also
 * act on it, so the child is invalidated, checked and rebound together with this binding.
 * invalidateAll sets bit 0x2, and a reported change from the child sets bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.BR;
import is.torratia.canary.R;

/**
 * Binds the chart_screen layout for ChartScreenBinding: each view is found by its id, each included layout by its tag.
 */
public class ChartScreenBindingImpl extends ChartScreenBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 29 matches the slot count passed to mapBindings. setIncludes(0, ...) declares that the
        // root, slot 0, contains the include tagged title_icon, which is bound into slot 10 using
        // layout title_icon.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(0,
            new String[] {"title_icon"},
            new int[] {10},
            new int[] {R.layout.title_icon});
        // Slot 10 has no entry here because the include fills it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chart_one2, 1);
        sViewsWithIds.put(R.id.layout_one, 2);
        sViewsWithIds.put(R.id.circle_one2, 3);
        sViewsWithIds.put(R.id.icon_one2, 4);
        sViewsWithIds.put(R.id.divider_one2, 5);
        sViewsWithIds.put(R.id.label_one2, 6);
        sViewsWithIds.put(R.id.label_two2, 7);
        sViewsWithIds.put(R.id.label_three2, 8);
        sViewsWithIds.put(R.id.scroll_view2, 9);
        sViewsWithIds.put(R.id.chart_two2, 11);
        sViewsWithIds.put(R.id.layout_two, 12);
        sViewsWithIds.put(R.id.circle_two2, 13);
        sViewsWithIds.put(R.id.icon_two2, 14);
        sViewsWithIds.put(R.id.divider_two2, 15);
        sViewsWithIds.put(R.id.label_four2, 16);
        sViewsWithIds.put(R.id.label_five2, 17);
        sViewsWithIds.put(R.id.label_six2, 18);
        sViewsWithIds.put(R.id.label_seven2, 19);
        sViewsWithIds.put(R.id.layout_three, 20);
        sViewsWithIds.put(R.id.circle_three2, 21);
        sViewsWithIds.put(R.id.divider_three2, 22);
        sViewsWithIds.put(R.id.label_eight2, 23);
        sViewsWithIds.put(R.id.label_nine2, 24);
        sViewsWithIds.put(R.id.label_ten2, 25);
        sViewsWithIds.put(R.id.chart_three2, 26);
        sViewsWithIds.put(R.id.icon_three2, 27);
        sViewsWithIds.put(R.id.label_eleven2, 28);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ChartScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots, numbered 0 to 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ChartScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, local field 0, which onFieldChange
        // checks.
        super(bindingComponent, root, 1
            , (lecho.lib.hellocharts.view.LineChartView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (is.torratia.canary.ui.views.CircleView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (is.torratia.canary.ui.views.CustomScrollView) bindings[9]
            , (app.databinding.TitleIconBinding) bindings[10]
            , (lecho.lib.hellocharts.view.LineChartView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (is.torratia.canary.ui.views.CircleView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.view.View) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (is.torratia.canary.ui.views.CircleView) bindings[21]
            , (android.view.View) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (lecho.lib.hellocharts.view.LineChartView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            );
        // Links summaryPanel to this binding as its container before invalidateAll below, which
        // also calls into summaryPanel.
        setContainedBinding(this.summaryPanel);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        summaryPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (summaryPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every variable id, since this layout accepts no variables.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The child gets the same lifecycle owner, so both bindings observe under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        summaryPanel.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only localFieldId 0 is in range. A BR._all change sets 1L << 0 = 0x1 and returns true; any
     * other fieldId or id returns false and leaves the flags unchanged.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each included binding is a local field; a change anywhere in it marks its bit dirty.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No view reads a variable, so a pass only clears the flags and runs the included bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(summaryPanel);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
