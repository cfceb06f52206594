/*
 * Connects a browser view to a stream of browser events and to an event publisher. Incoming events
 * reach onEvent, which updates the view, launches activities or URL intents, and tears the
 * presenter down. Button and lifecycle callbacks from the view go the other way, as named events
 * published on the delegated coroutine scope. The view, context and listener must be set before
 * events arrive, because every use of them is null-safe and silently does nothing when they are
 * missing. The actionPending flag ties the two directions together, and cleanup clears all three
 * references.
 */
package app.imagecapture

import android.content.Context
import android.content.Intent
import app.ads.utility.AndroidUtilsKt
import app.core.ConfigDefaults
import app.events.EventListener
import app.events.EventCollector as FilteredCollector
import app.lifecycle.LifecycleEventListener as LifecycleHandler
import app.script.ScriptEngine
import browser.BrowserEvent as Customer
import browser.BrowserListener
import browser.BrowserPresenterApi
import browser.BrowserView
import com.draratix.android.sdk.overlay.DraraTixBrowserActivity
import com.draratix.android.sdk.utility.DraraTixLog
import com.safedk.android.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow
import presentation.PresentationViewModel

internal class DraraTixBrowserPresenter(
    private var view: BrowserView?,
    private val placementName: String,
    draraTixBrowserFlow: SharedFlow<Customer>,
    private val baseAdId: String,
    jsEngine: ScriptEngine,
    private val coroutineScope: CoroutineScope,
    private val eventPublisher: PresentationViewModel,
    private val lifeCycleHandler: LifecycleHandler,
    private val filteredCollector: FilteredCollector<Customer>
) : BrowserPresenterApi, CoroutineScope by coroutineScope,
    PresentationViewModel by eventPublisher,
    LifecycleHandler by lifeCycleHandler,
    FilteredCollector<Customer> by filteredCollector,
    EventListener<Customer> {

    /**
     * Set by the back, forward, share and back-press handlers and cleared only by an
     * UpdateNavigation or ShareSheet event. Until one of those events arrives, later presses are
     * ignored.
     */
    private var actionPending = false
    private var context: Context? = null
    private var listener: BrowserListener? = null
    init {
        // Registers this presenter as the event receiver before resetting the UI. If the
        // constructor's view is null, resetUi changes nothing.
        registerListener(this, getBindResult())
        resetUi()
    }

    override fun onEvent(event: Customer) {
        when(event) {
            is Customer.Close -> {
                // Unlike Dismissed and Finish, closing here publishes onClose and closes the view
                // but does not run cleanup.
                onCloseClicked()
            }
            Customer.Dismissed -> {
                view?.close()
                cleanup()
            }
            is Customer.Finish -> {
                view?.close()
                cleanup()
            }
            is Customer.UpdateNavigation -> {
                view?.setNavigateBackEnabled(event.canGoBack)
                view?.setNavigateForwardEnabled(event.canGoForward)
                view?.setTitleText(event.title)
                actionPending = false
            }
            is Customer.ShareSheet -> {
                view?.openShareSheet(event.url)
                actionPending = false
            }
            is Customer.PermissionRequest -> {
                view?.requestPermissions(event.permissions.toTypedArray(), event.requestCode)
            }
            is Customer.AsyncAction -> {
                // Launched so the suspending handler does not block onEvent.
                launch { onAsyncAction(event) }
            }
            is Customer.CreateCalendarEvent -> {
                view?.createCalendarEvent(event.eventData)
            }
            is Customer.SavePhoto -> {
                launch {
                    view?.savePhoto(event.url)
                }
            }
            is Customer.Refresh -> {
                view?.reload()
            }
            is Customer.PresentationStateChange -> {
                DraraTixLog.d("""
          PresentationStateChange
            from: ${event.from}
            to: ${event.to}
            url: ${event.url}
        """)
                // Releases the web view and removes the view model before trying to open the URL.
                eventPublisher.getBindResult()?.let {
                    ConfigDefaults.defaultConfig.controller?.applicationModule?.getScreenManager()?.releaseWebView(it, true)
                }
                ConfigDefaults.defaultConfig.controller?.applicationModule?.getScreenManager()?.removeViewModel(baseAdId)
                // Copied to a local so the smart cast holds on a mutable property.
                val context = this.context
                if (context != null && AndroidUtilsKt.startUrlIntent(context, event.url)) {
                    // Runs only when startUrlIntent returns true. onPresented below depends only
                    // on a view still being attached, whatever the intent's outcome.
                    listener?.onOutsideAppPresented()
                }
                if (view != null) {
                    listener?.onPresented()
                }
                view?.close()
                cleanup()
            }
            is Customer.OpenBrowser -> {
                // With no context, the event is dropped.
                val context = this.context ?: return
                val intent = Intent(context, DraraTixBrowserActivity::class.java)
                intent.putExtra("placementName", placementName)
                intent.putExtra("baseAdId", baseAdId)
                // Needed because the context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    safedkContextStartActivity(context, intent)
                    listener?.onOutsideActivityLaunched()
                } catch (e: Exception) {
                    DraraTixLog.d("Could not launch activity")
                }
            }
        }
    }

    override fun setView(view: BrowserView) {
        this.view = view

    }


    override fun cleanup() {
        // Clears listeners first so no further events arrive. destroy runs asynchronously, so it
        // may finish after the fields below are nulled.
        clearListeners()
        launch {
            destroy()
        }
        view = null
        listener = null
        context = null
    }

    override fun onCloseClicked() {
        launch {
            publishEventSuspend("onClose")
        }
        view?.close()
    }

    override fun resetUi() {
        view?.setNavigateBackEnabled(false)
        view?.setNavigateForwardEnabled(false)
        view?.setTitleText("")
        // Progress starts visible as the initial loading state.
        view?.setProgressVisible(true)
    }


    override fun setContext(context: Context) {
        this.context = context
    }

    override fun onPermissionResponse(granted: Boolean, permissionId: Int) {
        DraraTixLog.d("onPermissionResponse - $permissionId")
        launch {
            // For example, granted true with permissionId 5 publishes {granted=true,
            // permissionId=5}.
            publishEventSuspend(
                "permissionResponse",
                mapOf("granted" to granted, "permissionId" to permissionId)
            )
        }
    }

    override fun onShareSheetClicked() {
        // Two quick taps: the first sets the flag and publishes, and the second returns until a
        // ShareSheet or UpdateNavigation event clears the flag.
        if (actionPending) return else actionPending = true
        launch {
            publishEventSuspend("onSharePressed")
        }
    }

    override fun onBrowserReady() {
        launch {
            publishEventSuspend("onBrowserReady")
        }
    }

    override fun setListener(listener: BrowserListener) {
        this.listener = listener
    }

    override fun onNavigateBackClicked() {
        if (actionPending) return else actionPending = true
        launch {
            publishEventSuspend("onNavigateBackPressed")
        }
    }

    override fun onNavigateForwardClicked() {
        if (actionPending) return else actionPending = true
        launch {
            publishEventSuspend("onNavigateForwardPressed")
        }
    }

    override fun onBackPressed() {
        if (actionPending) return else actionPending = true
        launch {
            publishEventSuspend("onBackPressed")
        }
    }

    companion object {
        // Logs the call for SafeDK before starting the activity
        @JvmStatic
        fun safedkContextStartActivity(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when no activity
            // starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
