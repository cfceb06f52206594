/*
 * Runs when the remove-bookmark dialog is confirmed, toggling the saved state of the entry held by
 * the originating SaveClickListener through its view holder.
 */
package app.viewholder;

import android.view.View;

public class UnsaveConfirmListener implements View.OnClickListener {
    public final SaveClickListener saveClickListener;

    public UnsaveConfirmListener(SaveClickListener saveClickListener) {
        this.saveClickListener = saveClickListener;
    }

    @Override
    public void onClick(View v) {
        saveClickListener.holder.toggleSave(saveClickListener.entry);
    }
}
