package app.belvedere;

import android.util.SparseArray;

import zendesk.belvedere.MediaResult;

/**
 * Stores media results in numbered slots
 */
public class MediaResultRegistry {

    public SparseArray<MediaResult> results = new SparseArray<>();

    /**
     * Removes an entry.
     *
     * @param key the entry to remove
     */
    public void removeResult(int key) {
        synchronized (this) {
            results.remove(key);
        }
    }

    /**
     * Retrieves a stored result
     *
     * @param requestCode the request code
     * @return a stored result
     */
    public MediaResult getResult(int requestCode) {
        synchronized (this) {
            return results.get(requestCode);
        }
    }

    /**
     * Get a free slot to use, clearing the registry when none is left
     *
     * @return a free slot
     */
    public final int findFreeSlot() {
        // Slots run from 1600 to 1649, 50 in all; when every one is taken the whole registry is
        // cleared, reserved slots included, and the retry returns 1600.
        for (int i = 1600;
             i < 1650;
             i++) {
            if (results.get(i) == null) {
                return i;
            }
        }
        zendesk.belvedere.L.w("Belvedere", "No slot free. Clearing registry.");
        results.clear();
        return findFreeSlot();
    }

    public int reserveSlot() {

        synchronized (this) {
            // Find a slot that is free
            int slot = findFreeSlot();
            // Reserve the slot
            results.put(slot, MediaResult.empty());
            return slot;
        }
    }

    public void putResult(int key, MediaResult object) {
        synchronized (this) {
            results.put(key, object);
        }
    }
}
