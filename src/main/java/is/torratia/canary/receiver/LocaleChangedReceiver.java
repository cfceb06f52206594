/*
 * Reapplies the app locale through AppScope whenever this receiver gets a broadcast, ignoring the
 * intent's contents.
 */
package is.torratia.canary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import services.database.AppScope;

public class LocaleChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppScope.Companion.updateLocale(context);
    }
}
