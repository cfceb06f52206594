/*
 * Keeps boolean flags in a private shared-preferences file. setFlag writes true asynchronously
 * through apply, and hasFlag only checks that the key exists, whatever its stored value.
 */
package app.belvedere;

import android.content.Context;
import android.content.SharedPreferences;

public class BelvederePrefs {

    public final SharedPreferences prefs;

    public BelvederePrefs(Context context) {
        prefs = context.getSharedPreferences("jalribex_prefs", Context.MODE_PRIVATE);
    }

    public void setFlag(String flag) {
        prefs.edit().putBoolean(flag, true).apply();
    }

    public boolean hasFlag(String flag) {
        return prefs.contains(flag);
    }
}
