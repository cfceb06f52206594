/*
 * Typed binding for the chart_screen layout, which holds three chart groups inside a
 * CustomScrollView plus an included title-and-icon summary panel. Each group contributes a
 * LineChartView, a CircleView, an icon, a divider and a run of labels: labelOne to labelThree for
 * the first, labelFour to labelSeven for the second, and labelEight to labelEleven for the third.
 * The constructor keeps every view it receives except the three RelativeLayout group containers.
 * The static factories inflate R.layout.chart_screen through ViewDataBinding.inflateInternal or
 * attach to an existing view through ViewDataBinding.bind, defaulting the component to
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.CustomScrollView;

import lecho.lib.hellocharts.view.LineChartView;

public abstract class ChartScreenBinding extends ViewDataBinding {
    /**
     * Fields are declared in alphabetical order, not in the order the constructor receives them;
     * subclasses must follow the constructor's parameter order.
     */
    @NonNull
    public final LineChartView chartOne;
    @NonNull
    public final LineChartView chartThree;
    @NonNull
    public final LineChartView chartTwo;
    @NonNull
    public final CircleView circleOne;
    @NonNull
    public final CircleView circleThree;
    @NonNull
    public final CircleView circleTwo;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerThree;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final AppCompatImageView iconOne;
    @NonNull
    public final AppCompatImageView iconThree;
    @NonNull
    public final AppCompatImageView iconTwo;
    @NonNull
    public final AppCompatTextView labelEight;
    @NonNull
    public final AppCompatTextView labelEleven;
    @NonNull
    public final AppCompatTextView labelFive;
    @NonNull
    public final AppCompatTextView labelFour;
    @NonNull
    public final AppCompatTextView labelNine;
    @NonNull
    public final AppCompatTextView labelOne;
    @NonNull
    public final AppCompatTextView labelSeven;
    @NonNull
    public final AppCompatTextView labelSix;
    @NonNull
    public final AppCompatTextView labelTen;
    @NonNull
    public final AppCompatTextView labelThree;
    @NonNull
    public final AppCompatTextView labelTwo;
    @NonNull
    public final CustomScrollView scrollView;
    /**
     * A nested binding, not a View; its own fields give access to the summary panel's views.
     */
    @NonNull
    public final TitleIconBinding summaryPanel;

    /**
     * Arguments arrive group by group: chart, container, circle, icon, divider and labels for the
     * first group, then the scroll view and summary panel, then the second group, then the third,
     * whose chart, icon and last label come at the very end.
     */
    public ChartScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, LineChartView chartOne2, RelativeLayout layoutOne, CircleView circleOne2, AppCompatImageView iconOne2, View dividerOne2, AppCompatTextView labelOne2, AppCompatTextView labelTwo2, AppCompatTextView labelThree2, CustomScrollView scrollView2, TitleIconBinding summaryPanel2, LineChartView chartTwo2, RelativeLayout layoutTwo, CircleView circleTwo2, AppCompatImageView iconTwo2, View dividerTwo2, AppCompatTextView labelFour2, AppCompatTextView labelFive2, AppCompatTextView labelSix2, AppCompatTextView labelSeven2, RelativeLayout layoutThree, CircleView circleThree2, View dividerThree2, AppCompatTextView labelEight2, AppCompatTextView labelNine2, AppCompatTextView labelTen2, LineChartView chartThree2, AppCompatImageView iconThree2, AppCompatTextView labelEleven2) {
        // layoutOne, layoutTwo and layoutThree are not assigned to any field, so they can only be
        // reached through the view tree.
        super(_bindingComponent, _root, _localFieldCount);
        this.chartOne = chartOne2;
        this.circleOne = circleOne2;
        this.iconOne = iconOne2;
        this.dividerOne = dividerOne2;
        this.labelOne = labelOne2;
        this.labelTwo = labelTwo2;
        this.labelThree = labelThree2;
        this.scrollView = scrollView2;
        this.summaryPanel = summaryPanel2;
        this.chartTwo = chartTwo2;
        this.circleTwo = circleTwo2;
        this.iconTwo = iconTwo2;
        this.dividerTwo = dividerTwo2;
        this.labelFour = labelFour2;
        this.labelFive = labelFive2;
        this.labelSix = labelSix2;
        this.labelSeven = labelSeven2;
        this.circleThree = circleThree2;
        this.dividerThree = dividerThree2;
        this.labelEight = labelEight2;
        this.labelNine = labelNine2;
        this.labelTen = labelTen2;
        this.chartThree = chartThree2;
        this.iconThree = iconThree2;
        this.labelEleven = labelEleven2;
    }

    @NonNull
    public static ChartScreenBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChartScreenBinding inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChartScreenBinding inflateViewAttachedWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returns the inflated binding; when attachToRoot is false, root only supplies layout
        // params for the new view.
        return (ChartScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chart_screen, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ChartScreenBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no root the new view is detached, and its root layout attributes are not turned
        // into layout params.
        return (ChartScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chart_screen, null, false, bindingComponent);
    }

    /**
     * Takes a view already inflated from chart_screen and passes the default component on to
     * bindViewWithComponent.
     */
    public static ChartScreenBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChartScreenBinding bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        return (ChartScreenBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.chart_screen);
    }
}
