package app.dialogs;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Plain alert dialogs built and shown in one call. Button listeners take the button's view; a
 * button with no text is left out; a button with no listener only dismisses.
 */
public class AlertDialogs {

    private static void setButton(AlertDialog dialog, int which, String text, View.OnClickListener listener,
                                  boolean dismiss) {
        if (text == null || text.isEmpty()) return;
        dialog.setButton(which, text, (d, w) -> {
            if (listener != null) listener.onClick(dialog.getButton(w));
        });
    }

    /** Title, message and up to two buttons; shown before it is returned. */
    public static AlertDialog showSimpleDialog(Context context, View.OnClickListener positiveListener,
                                               View.OnClickListener negativeListener, String title,
                                               String message, String positiveText, String negativeText) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        if (title != null) dialog.setTitle(title);
        if (message != null && !message.isEmpty()) dialog.setMessage(message);
        setButton(dialog, AlertDialog.BUTTON_POSITIVE, positiveText, positiveListener, true);
        setButton(dialog, AlertDialog.BUTTON_NEGATIVE, negativeText, negativeListener, true);
        dialog.show();
        return dialog;
    }

    /**
     * Up to three buttons (positive, negative, neutral) and a listener for dismissal; shown before
     * it is returned.
     */
    public static AlertDialog showOptionsDialog(Context context, View.OnClickListener positiveListener,
                                                View.OnClickListener negativeListener,
                                                View.OnClickListener neutralListener,
                                                View.OnClickListener dismissListener, String title,
                                                String message, String positiveText, String negativeText,
                                                String neutralText) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        if (title != null) dialog.setTitle(title);
        if (message != null && !message.isEmpty()) dialog.setMessage(message);
        setButton(dialog, AlertDialog.BUTTON_POSITIVE, positiveText, positiveListener, true);
        setButton(dialog, AlertDialog.BUTTON_NEGATIVE, negativeText, negativeListener, true);
        setButton(dialog, AlertDialog.BUTTON_NEUTRAL, neutralText, neutralListener, true);
        if (dismissListener != null) {
            dialog.setOnDismissListener(d -> dismissListener.onClick(null));
        }
        dialog.show();
        return dialog;
    }

    /** showOptionsDialog with the neutral button left out. */
    public static AlertDialog showOptionsDialogWithDefaults(Context context, View.OnClickListener positiveListener,
                                                            View.OnClickListener negativeListener,
                                                            View.OnClickListener neutralListener,
                                                            View.OnClickListener dismissListener, String title,
                                                            String message, String positiveText,
                                                            String negativeText) {
        return showOptionsDialog(context, positiveListener, negativeListener, neutralListener, dismissListener,
                title, message, positiveText, negativeText, null);
    }

    /** An error message with an OK button; not shown yet. */
    public static AlertDialog createAlertDialog(Context context, String message) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /** A title with an OK button. */
    public static AlertDialog showHeaderOnlyDialog(Context context, String title) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Title and message with one button (OK when buttonText is null); iconRes 0 shows no icon.
     */
    public static AlertDialog showAlert(Context context, View.OnClickListener listener, String title,
                                        String message, String buttonText, int iconRes) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        if (title != null) dialog.setTitle(title);
        if (message != null) dialog.setMessage(message);
        if (iconRes != 0) dialog.setIcon(iconRes);
        setButton(dialog, AlertDialog.BUTTON_POSITIVE,
                buttonText != null ? buttonText : context.getString(android.R.string.ok), listener, true);
        dialog.show();
        return dialog;
    }
}
