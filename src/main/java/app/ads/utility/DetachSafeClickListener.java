/*
 * Wraps a dialog click listener and forwards clicks to it until the window-detach hook from
 * clearListenerOnDetach drops the reference; after that, clicks are ignored.
 */
package app.ads.utility;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;

public final class DetachSafeClickListener implements DialogInterface.OnClickListener {
    public DialogInterface.OnClickListener listener;

    public DetachSafeClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void clearListenerOnDetach(Dialog dialog) {
        // The dialog must already have a window, because the hook is registered on its decor
        // view's ViewTreeObserver.
        dialog.getWindow().getDecorView().getViewTreeObserver()
                .addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowDetached() {
                DetachSafeClickListener.this.listener = null;
            }

            @Override
            public void onWindowAttached() {
                // no-op
            }
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field is read once into a local, so a detach that nulls it between the check and the
        // call cannot cause a NullPointerException.
        DialogInterface.OnClickListener listener = this.listener;
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
