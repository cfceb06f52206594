/*
 * Fills a calendar selector form from four variables. The enabled flag picks the apply button's
 * text, a Schedule sets the title field, the all-day toggle and the start and end labels, and a
 * label string stands in for those times when no Schedule is set. Each setter sets its dirty bit,
 * notifies listeners and requests a rebind; executeBindings then snapshots the bits, computes only
 * the values whose inputs changed, writes only those views, and then runs the two included bar
 * bindings. The view variable is stored but not read by the binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import is.torratia.canary.R;

public class ScheduleSettingsBinding extends CalendarSelectorBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Seventeen slots: the include list under slot 2 puts two layout_gray_bar_with_full_margin
    // bindings in slots 7 and 8, and the id map fills slots 9 to 16.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    sIncludes.setIncludes(2, 
        new String[] {"layout_gray_bar_with_full_margin", "layout_gray_bar_with_full_margin"},
        new int[] {7, 8},
        new int[] {R.layout.layout_gray_bar_with_full_margin, R.layout.layout_gray_bar_with_full_margin});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.calendar_selector_header, 9);
    sViewsWithIds.put(R.id.calendar_selector_apply, 10);
    sViewsWithIds.put(R.id.calendar_selector_footer, 11);
    sViewsWithIds.put(R.id.full_calendar_selector, 12);
    sViewsWithIds.put(R.id.calendar_selector_range, 13);
    sViewsWithIds.put(R.id.calendar_selector_first_label, 14);
    sViewsWithIds.put(R.id.calendar_selector_start, 15);
    sViewsWithIds.put(R.id.calendar_selector_end, 16);
  }
  // views
  @Nullable
  public final SingleViewBinding mboundView1;
  @Nullable
  public final SingleViewBinding mboundView2;

  public ScheduleSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ScheduleSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (is.torratia.canary.ui.views.CustomCalendarSelectorView) bindings[14]
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (android.widget.RelativeLayout) bindings[13]
        , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[1]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[4]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[16]
        , (androidx.appcompat.widget.SwitchCompat) bindings[5]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.applyButton.setTag(null);
    this.titleField.setTag(null);
    // mboundView1 is taken from slot 7 and mboundView2 from slot 8, the two included bars.
    this.mboundView1 = (SingleViewBinding) bindings[7];
    setContainedBinding(this.mboundView1);
    this.mboundView2 = (SingleViewBinding) bindings[8];
    setContainedBinding(this.mboundView2);
    this.rangeRow.setTag(null);
    this.allDayToggle.setTag(null);
    this.footer.setTag(null);
    this.startLabel.setTag(null);
    this.endLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is in every mask tested by executeBindings, so a full rebind refreshes every view;
        // the included bars are invalidated as well.
        mDirtyFlags = 0x10L;
    }
    mboundView1.invalidateAll();
    mboundView2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    if (mboundView2.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // The value for id 20 must be a non-null Boolean, since it is unboxed into setEnabled's
      // boolean parameter; ids not listed here return false.
      if (20 == variableId) {
         setEnabled((java.lang.Boolean) variable);
      }
      else if (14 == variableId) {
         setDateRange((models.Schedule) variable);
      }
      else if (7 == variableId) {
         setLabel((java.lang.String) variable);
      }
      else if (51 == variableId) {
         setView((android.view.View) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setEnabled(boolean Enabled) {
    this.enabled = Enabled;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  @Override
  public void setDateRange(@Nullable models.Schedule DateRange) {
    this.dateRange = DateRange;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public void setLabel(@Nullable java.lang.String Label) {
    // Bit 0x4 falls only in mask 0x16, so a new label redoes the start and end text but not the
    // title or the toggle.
    this.label = Label;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public void setView(@Nullable android.view.View View) {
    // Stores the view without a dirty bit, a notification or a rebind request, and executeBindings
    // does not read it.
    this.view = View;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView1.setLifecycleOwner(lifecycleOwner);
    mboundView2.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        boolean enabled = this.enabled;
        models.Schedule dateRange = this.dateRange;
        java.lang.String label = this.label;

        java.lang.String applyText = null;
        // 0x11 is the full-rebind bit plus enabled: true selects R.string.apply_schedule and false
        // selects R.string.apply, both read from the button's resources.
        if ((dirtyFlags & 0x11L) != 0) {
                if (enabled) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            applyText = ((enabled) ? (applyButton.getResources().getString(R.string.apply_schedule)) : (applyButton.getResources().getString(R.string.apply)));
        }
        boolean dateRangeIsNull = false;
        java.lang.String dateRangeName = null;
        boolean unrestricted = false;
        // 0x16 covers a full rebind, a new Schedule or a new label, which are the inputs of the
        // start and end text.
        if ((dirtyFlags & 0x16L) != 0) {
                dateRangeIsNull = dateRange == null;
                // record which branch of the start and end text is taken
                if (dateRangeIsNull) {
                        dirtyFlags |= 0x40L | 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L | 0x80L;
                }
            // 0x12 narrows this to a full rebind or a new Schedule; a label change alone skips it,
            // leaving the name null and the toggle false, but the matching write below is skipped
            // as well.
            if ((dirtyFlags & 0x12L) != 0) {
                java.lang.Boolean dateRangeUnrestricted = null;
                if (dateRange != null) {
                        dateRangeName = dateRange.getName();
                        dateRangeUnrestricted = dateRange.getUnrestricted();
                }
                // A null Schedule or a null getUnrestricted() unboxes to false, which leaves the
                // toggle unchecked.
                unrestricted = ViewDataBinding.safeUnbox(dateRangeUnrestricted);
            }
        }
        // Bits 0x20 and 0x80 are set in this pass only by the non-null branch above, so the times
        // are read only when a Schedule exists and mask 0x16 matched.
        java.lang.String localStartTime = ((dirtyFlags & 0x20L) != 0 && dateRange != null) ? dateRange.getLocalStartTime() : null;
        java.lang.String localEndTime = ((dirtyFlags & 0x80L) != 0 && dateRange != null) ? dateRange.getLocalEndTime() : null;
        java.lang.String startText = null;
        java.lang.String endText = null;
        if ((dirtyFlags & 0x16L) != 0) {
                // With no Schedule and a label of "Any", both texts are "Any"; with a Schedule,
                // they come from its local start and end times.
                startText = ((dateRangeIsNull) ? (label) : (localStartTime));
                endText = ((dateRangeIsNull) ? (label) : (localEndTime));
        }

        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.applyButton, applyText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The title and the toggle are written together because both depend only on the
            // Schedule.
            this.titleField.setText(dateRangeName);
            CompoundButtonBindingAdapter.setChecked(this.allDayToggle, unrestricted);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // startLabel gets the end text and endLabel gets the start text.
            TextViewBindingAdapter.setText(this.startLabel, endText);
            TextViewBindingAdapter.setText(this.endLabel, startText);
        }
        // The included bars run after this binding's own views, in slot order.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
  }
  // dirty flag: 0x1 enabled, 0x2 date range, 0x4 label, 0x10 full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;
}
