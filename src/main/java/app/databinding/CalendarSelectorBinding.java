/*
 * Holds typed references to the calendar selector's views and four data-binding variables, and
 * provides static factories that inflate R.layout.calendar_selector or bind an existing root, each
 * returning the result cast to this type. Each factory without a component argument forwards to
 * its overload that takes one, passing DataBindingUtil.getDefaultComponent(); that overload calls
 * inflateInternal or bind. The getters read the public @Bindable fields directly and never touch
 * the views, while the matching setters are abstract.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.CustomCalendarSelectorView;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;
import models.Schedule;

/**
 * Abstract binding for layout R.layout.calendar_selector with four bindable variables; a concrete subclass
 * implements the setters.
 */
public abstract class CalendarSelectorBinding extends ViewDataBinding {

    @NonNull
    public final CustomCalendarSelectorView calendarSelector;

    @NonNull
    public final AppCompatButton applyButton;

    @NonNull
    public final RelativeLayout pickerContainer;

    @NonNull
    public final EditTextWithLabel titleField;

    /**
     * Bindable variables are plain public fields, so assigning one directly bypasses the abstract
     * setter, and that write reaches no view; use setLabel and its siblings instead.
     */
    @Bindable
    public String label;

    @Bindable
    public Schedule dateRange;

    /**
     * Starts at Java's default of false, so isEnabled returns false unless something stores true
     * here.
     */
    @Bindable
    public boolean enabled;

    @Bindable
    public View view;

    @NonNull
    public final TextViewPlus startLabel;

    @NonNull
    public final TextViewPlus endLabel;

    @NonNull
    public final LinearLayout rangeRow;

    @NonNull
    public final TextViewPlus helperText;

    @NonNull
    public final SwitchCompat allDayToggle;

    @NonNull
    public final RelativeLayout reminderContainer;

    @NonNull
    public final LinearLayout footer;

    /**
     * _localFieldCount is passed unchanged to ViewDataBinding, which uses it to size its slots for
     * observable-field listeners. The startLabel and endLabel fields take the TextViewPlus
     * arguments startLabel2 and endLabel2, so a subclass must pass its views in exactly this
     * parameter order.
     */
    public CalendarSelectorBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final CustomCalendarSelectorView calendarSelector, final AppCompatButton applyButton, final RelativeLayout pickerContainer, final EditTextWithLabel titleField, final LinearLayout fromRow, final AppCompatTextView startLabel, final AppCompatTextView endLabel, final TextViewPlus startLabel2, final TextViewPlus endLabel2, final LinearLayout rangeRow, final ConstraintLayout modeRow, final TextViewPlus helperText, final SwitchCompat allDayToggle, final RelativeLayout reminderContainer, final LinearLayout footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarSelector = calendarSelector;
        this.applyButton = applyButton;
        this.pickerContainer = pickerContainer;
        this.titleField = titleField;
        this.startLabel = startLabel2;
        this.endLabel = endLabel2;
        this.rangeRow = rangeRow;
        this.helperText = helperText;
        this.allDayToggle = allDayToggle;
        this.reminderContainer = reminderContainer;
        this.footer = footer;
    }

    /**
     * The subclass decides how a new label reaches the views; getLabel only returns the label
     * field, which is null until a value is stored.
     */
    public abstract void setLabel(@Nullable final String label);

    @Nullable
    public String getLabel() {
        return label;
    }

    public abstract void setDateRange(@Nullable final Schedule dateRange);

    @Nullable
    public Schedule getDateRange() {
        return dateRange;
    }

    public abstract void setEnabled(final boolean enabled);

    public boolean isEnabled() {
        return enabled;
    }

    public abstract void setView(@Nullable final View view);

    @Nullable
    public View getView() {
        return view;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
     * view tree itself.
     */
    @NonNull
    public static CalendarSelectorBinding inflateView(@NonNull final LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    // R.layout.calendar_selector is the layout resource this binding belongs to.
    @Deprecated
    @NonNull
    public static CalendarSelectorBinding inflateView(@NonNull final LayoutInflater inflater,
            @Nullable final Object component) {
        // Because the parent is null, the root's layout_ attributes from XML are not turned into
        // layout params here. The cast succeeds only if the binding created for this layout is of
        // this type.
        return (CalendarSelectorBinding) inflateInternal(inflater, R.layout.calendar_selector, null, false, component);
    }

    /**
     * With attachToRoot true, the inflated root is added to root at once; with false, root only
     * supplies layout params.
     */
    @NonNull
    public static CalendarSelectorBinding inflateViewAttached(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflateViewAttached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CalendarSelectorBinding inflateViewAttached(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object component) {
        return (CalendarSelectorBinding) inflateInternal(inflater, R.layout.calendar_selector, root, attachToRoot, component);
    }

    /**
     * Wraps a view that is already inflated, using the default component, instead of inflating a
     * new one.
     */
    public static CalendarSelectorBinding bindView(@NonNull final View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalendarSelectorBinding bindViewWithComponent(@NonNull final View view,
            @Nullable final Object bindingComponent) {
        // view must be the root of a R.layout.calendar_selector layout.
        return (CalendarSelectorBinding)bind(bindingComponent, view, R.layout.calendar_selector);
    }
}
