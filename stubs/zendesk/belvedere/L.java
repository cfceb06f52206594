// Stand-in for Zendesk Belvedere's logger zendesk.belvedere.L (no registry serves Belvedere):
// the warning that app/belvedere writes.
package zendesk.belvedere;

import android.util.Log;

public class L {
    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
