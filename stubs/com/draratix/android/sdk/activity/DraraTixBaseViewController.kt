// Stand-in for the DraraTix ad SDK's com.draratix.android.sdk.activity.DraraTixBaseViewController, the controller of
// the offer that DraraTixOfferViewerActivity shows (SDK not served by any registry; its ad UI and its 20-odd
// collaborators are not in the tree). It holds the state that the offer's coroutines in app/viewcontroller read, and
// runs them for the script's commands.
package com.draratix.android.sdk.activity

import ad.content.FormSection
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import app.errors.CloseReason
import app.errors.PresentationEvents
import app.viewcontroller.AbortCoroutine
import app.viewcontroller.ActivityResultCoroutine
import app.viewcontroller.AdCompletedCoroutine
import app.viewcontroller.AdSession
import app.viewcontroller.CloseAdCoroutine
import app.viewcontroller.PresentDialogCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class DraraTixBaseViewController(
    val activity: Activity,
    val eventReporter: PresentationEvents,
    val activityResultHandler: ActivityResultHandler,
    val dialogPresenter: DialogPresenter,
    scope: CoroutineScope
) : AdSession, CoroutineScope by scope {

    /** Handles what an activity the offer started (a browser, the camera ...) returned. */
    fun interface ActivityResultHandler {
        suspend fun handleActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?, controller: DraraTixBaseViewController)
    }

    /** Shows the script's dialog over the offer. */
    fun interface DialogPresenter {
        fun show(activity: Activity, dialog: FormSection)
    }

    /** What the offer's activity hears from its controller (obfuscated b_2; no member is called in the tree). */
    interface b_2

    companion object {
        /** For the controllers the view-controller module makes: activity results go unanswered. */
        @JvmField
        val NO_ACTIVITY_RESULT = object : ActivityResultHandler {
            override suspend fun handleActivityResult(
                context: Context, requestCode: Int, resultCode: Int, data: Intent?, controller: DraraTixBaseViewController
            ) {}
        }

        /** For the controllers the view-controller module makes: the script's dialog as a plain alert. */
        @JvmField
        val PLAIN_DIALOGS = DialogPresenter { activity, dialog ->
            AlertDialog.Builder(activity).setTitle(dialog.title).setMessage(dialog.subtitle)
                .setPositiveButton(android.R.string.ok, null).show()
        }
    }

    var adCompleted = false
    var adFinished = false
    var alertDialog: AlertDialog? = null
    var completionState = false
        private set

    fun updateCompletionState(completed: Boolean) {
        completionState = completed
    }

    /** Ends the offer: its activity closes. */
    open fun finishAd() {
        activity.finish()
    }

    /** Reports why the offer closed, then ends it. */
    suspend fun closeWithReason(reason: CloseReason) {
        eventReporter.reportCloseReason(reason)
        finishAd()
    }

    fun abort(command: String) = launch { AbortCoroutine(command, this@DraraTixBaseViewController).start() }

    fun adCompleted() = launch { AdCompletedCoroutine(this@DraraTixBaseViewController).start() }

    fun closeAd() = launch { CloseAdCoroutine(this@DraraTixBaseViewController).start() }

    fun presentDialog(jsonString: String) = launch(Dispatchers.Main) {
        PresentDialogCoroutine(jsonString, this@DraraTixBaseViewController, null).invokeSuspend(Unit)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        launch { ActivityResultCoroutine(this@DraraTixBaseViewController, requestCode, resultCode, data).start() }
}
