/*
 * Shows a Schedule in a row. setStatus stores it and raises dirty bit 0x1, and executeBindings
 * reads the name, day names, local start and end times and expiry from it, then writes four text
 * views. invalidateAll uses bit 0x8, and both bits pass the 0x9 mask, so either a new status or a
 * full invalidation refreshes all four texts. Thumbnail and device are stored by their setters
 * without touching the flags, so setting them never triggers a rebind. The views come from
 * mapBindings and go to ProfileInfoBinding's constructor, while the root stays here as rootLayout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cards.PausedMonitoringViewModel;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;
import models.Schedule;

public class ItemRowBinding extends ProfileInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The id-mapped views take slots 5 to 11. Slots 1 to 4 hold the views whose tags the
        // constructor clears, and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_layout_2, 5);
        sViewsWithIds.put(R.id.container_5, 6);
        sViewsWithIds.put(R.id.badge, 7);
        sViewsWithIds.put(R.id.action_layout, 8);
        sViewsWithIds.put(R.id.close_icon_2, 9);
        sViewsWithIds.put(R.id.root_2, 10);
        sViewsWithIds.put(R.id.addButton, 11);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1L;

    public ItemRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root, four tagged views and seven id-mapped ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            @Nullable Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[8], (LinearLayout) bindings[6], (TextViewPlus) bindings[4],
                (TextViewPlus) bindings[3], (TextViewPlus) bindings[1], (ImageView) bindings[9], (ImageView) bindings[7],
                (ConstraintLayout) bindings[11], (TextViewPlus) bindings[2], (LinearLayout) bindings[5], (LinearLayout) bindings[10]);

        // Clears the tags mapBindings used to find these views.
        this.nameView.setTag(null);
        this.timeView.setTag(null);
        this.detailView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh bit, and the 0x9 mask in executeBindings includes it
                // alongside the status bit 0x1.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the numbers the setters pass to notifyPropertyChanged (14 for status). An
        // unknown id returns false, and a value of the wrong type throws ClassCastException at the
        // cast.
        if (14 == variableId) {
            setStatus((Schedule) variable);
        }
        else if (51 == variableId) {
            setThumbnail((android.view.View) variable);
        }
        else if (52 == variableId) {
            setDevice((PausedMonitoringViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable Schedule Status) {
        this.status = Status;
        synchronized(this) {
            // The bit is raised under the lock so that executeBindings reads and clears it in one
            // step. requestRebind then schedules that pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setThumbnail(@Nullable android.view.View Thumbnail) {
        // Only stored: no dirty bit is raised and no rebind is requested, so a new thumbnail
        // refreshes no view.
        this.thumbnail = Thumbnail;
    }
    @Override
    public void setDevice(@Nullable PausedMonitoringViewModel Device) {
        this.device = Device;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter running during this
            // pass raises its bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Schedule status = this.status;
        long statusDirtyFlags = dirtyFlags & 0x9L;
        String statusName = null;
        String statusDayNames;
        String statusTimeRange;
        String statusFoundRepeat;

        // Example: a status with local start 08:00 and end 17:00 yields the time range "08:00 -
        // 17:00", and the repeat label is resolved through valueView's resources.
        if (statusDirtyFlags != 0) {
                String statusStartTime;
                String statusEndTime;
                String statusExpires = null;

                // With no status, the times and day names stay null and expires stays null, so the
                // label falls to schedule_no_end.
                if (status != null) {
                    // read status.name
                    statusName = status.getName();
                    // read status.dayNames
                    statusDayNames = status.getDayNames();
                    // read status.endTime
                    statusEndTime = status.getLocalEndTime();
                    // read status.expires
                    statusExpires = status.getExpires();
                    // read status.startTime
                    statusStartTime = status.getLocalStartTime();
                }
                else {
                    statusStartTime = null;
                    statusEndTime = null;
                    statusDayNames = null;
                }

                // read status.expires == null
                boolean statusExpiresNull = (statusExpires == null);

                // read (status.startTime) + (" ")
                String statusStartTimeSpace = (statusStartTime) + (" ");

            if(statusDirtyFlags != 0) {
                if(statusExpiresNull) {
                        // Records in the local copy which branch was taken: 0x20 for no expiry,
                        // 0x10 for an expiry.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // the label depends on whether the schedule expires
                statusFoundRepeat = valueView.getResources().getString(statusExpiresNull ? R.string.schedule_no_end : R.string.schedule_repeats);

                // read ((((status.startTime) + (" ")) + ("-")) + (" ")) + (status.endTime)
                statusTimeRange = (((statusStartTimeSpace) + ("-")) + (" ")) + (statusEndTime);
        }
        else {
            // With neither bit set, the texts are not written below, so these nulls are never
            // applied.
            statusTimeRange = null;
            statusFoundRepeat = null;
            statusDayNames = null;
        }
        // This is the same 0x9 test as above, so the texts are written exactly when their values
        // were just computed.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, statusName);
            TextViewBindingAdapter.setText(this.timeView, statusTimeRange);
            TextViewBindingAdapter.setText(this.detailView, statusDayNames);
            TextViewBindingAdapter.setText(this.valueView, statusFoundRepeat);
        }
    }
}
