package is.torratia.canary.services.intent;

import android.content.Context;

import app.api.models.Entry;

import java.util.Comparator;

/** Orders a page of timeline entries oldest first (by start time), as APIIntentServiceEntry stores forward pages. */
public class EntryComparator implements Comparator<Entry> {

    public EntryComparator(Context context) {
    }

    @Override
    public int compare(Entry a, Entry b) {
        return a.startTime.compareTo(b.startTime);
    }
}
