/*
 * Thin wrappers over AlertDialogs and AlertDialog.Builder for the set-up screens. The show methods
 * pass only a title and message to AlertDialogs.showAlert, with null and 0 in its other slots. The
 * create methods return dialogs the caller must still show.
 */
package is.torratia.canary.util;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.AlertDialogs;

/**
 * The set-up screens' dialogs, on AlertDialogs.
 */
public class DialogUtils {

    public static AlertDialog showAlert(Context context, String title, String message) {
        return AlertDialogs.showAlert(context, null, title, message, null, 0);
    }

    public static AlertDialog showErrorDialog(Context context, String message) {
        // A null title, so only the message appears.
        return AlertDialogs.showAlert(context, null, null, message, null, 0);
    }

    public static AlertDialog showErrorDialog(Context context, String title, String message) {
        return AlertDialogs.showAlert(context, null, title, message, null, 0);
    }

    /** A message with an OK button; not shown yet. */
    public static AlertDialog createSuccessDialog(Context context, String message) {
        return AlertDialogs.createAlertDialog(context, message);
    }

    /** A dialog around the view; not shown yet. */
    public static AlertDialog createDialog(Context context, View view, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // With false, neither back nor a touch outside dismisses it, so the view's own controls
        // must close it.
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
