/*
 * Handles taps on an entry's save icon. Rapid repeat taps are ignored, demo mode gets an
 * explanatory dialog, and offline taps do nothing. Saving happens at once, while unsaving first
 * asks for confirmation through a dialog whose confirm action toggles the entry back.
 */
package app.viewholder;

import android.view.View;

import app.dialogs.ClickGuard;
import app.dialogs.DialogFactory;
import app.api.models.Entry;
import is.torratia.canary.R;
import is.torratia.canary.util.AppUtils;

public class SaveClickListener implements View.OnClickListener {

    public final TimelineEntryViewHolder holder;
    public final Entry entry;

    public SaveClickListener(TimelineEntryViewHolder holder, Entry entry) {
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        if (ClickGuard.isDebounced()) {
            return;
        }

        if (AppUtils.isDemoMode()) {
            DialogFactory.showSimpleDialog(
                    holder.activity,
                    null,
                    null,
                    holder.activity.getString(R.string.saved_entries_not_available),
                    holder.activity.getString(R.string.saved_entries_not_available_desription),
                    holder.activity.getString(R.string.ok),
                    null
            );
            return;
        }

        // While offline the tap is silently dropped, and no state changes.
        if (!holder.activity.isOnline()) return;

        // Only removing a bookmark needs confirmation; UnsaveConfirmListener calls toggleSave on
        // this listener's holder and entry when the user confirms.
        if (entry.isSaved()) {
            DialogFactory.showRemoveBookmarkDialog(holder.activity, entry.getTimestamp(), new UnsaveConfirmListener(this));
        } else {
            holder.toggleSave(entry);
        }
    }
}
