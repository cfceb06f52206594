package helpers

import android.app.Activity
import app.dialogs.DialogFactory
import events.NotificationEvent

/**
 * Shows a push notification that arrives while a full-screen view (the live view) is in front,
 * where the system notification would go unseen: its message in a dialog. A missing event or an
 * empty message shows nothing.
 */
object NoticeHandler {
    @JvmStatic
    fun handle(activity: Activity, event: NotificationEvent?) {
        val message = event?.message
        if (message.isNullOrEmpty() || activity.isFinishing) return
        DialogFactory.showTextDialog(activity, message)
    }
}
