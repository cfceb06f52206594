package app.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens help pages and support requests. The help centre is a web page; a support request is an
 * e-mail to support with the subject and a tag naming where it came from.
 */
public class SupportLauncher {

    public static final String SUPPORT_URL = "https://help.canary.is/";
    public static final String SUPPORT_EMAIL = "support@canary.is";

    /** Opens the url in the browser; a null or empty url, or no browser, does nothing. */
    public static void openUrl(Context context, String url) {
        if (context == null || url == null || url.isEmpty()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLog.logWarning("SupportLauncher", "no browser for " + url);
        }
    }

    /** Opens the help centre, or the given article url. */
    public static void launchSupport(Context context, String articleUrl) {
        openUrl(context, articleUrl != null ? articleUrl : SUPPORT_URL);
    }

    /** Starts an e-mail to support with the subject; tag names the form it came from. */
    public static void showSupportRequest(Context context, String body, String subject, String tag) {
        if (context == null) return;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SUPPORT_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject != null ? subject : tag);
        intent.putExtra(Intent.EXTRA_TEXT, (body != null ? body + "\n\n" : "") + "[" + tag + "]");
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            launchSupport(context, null);
        }
    }
}
