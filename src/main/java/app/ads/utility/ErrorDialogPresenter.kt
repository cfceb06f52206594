package app.ads.utility

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.draratix.android.R

internal class ErrorDialogPresenter : FullscreenAd {
    private var dialog: AlertDialog? = null

    /**
     * Back-press cancel and outside-touch cancel are both disabled, so the OK button is the only
     * way to close this dialog and the only path to onClickAction.
     */
    override fun show(activity: Activity, onClickAction: () -> Unit) {
        val connectivityManager: ConnectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is active; that case shows the no-internet
        // message.
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo

        // Create a DialogInterface.OnClickListener to handle the click event
        val clickListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, which ->
            // If the presented dialog is showing, dismiss it
            if (this@ErrorDialogPresenter.dialog?.isShowing == true) {
                dialog.dismiss()
            }
            // Dismiss the dialog
            dialog.dismiss()
            // Runs after the dismiss on every button press.
            onClickAction()
        }

        // Create a DetachSafeClickListener to handle the click event
        val detachSafeClickListener: DetachSafeClickListener = DetachSafeClickListener(clickListener)

        // Get the message to be displayed in the dialog
        val message: String = if (networkInfo?.isConnected == true) {
            activity.getString(R.string.draratix_ad_display_error)
        } else {
            activity.getString(R.string.draratix_no_internet_error_message)
        }

        // Create the AlertDialog
        val alertDialog: AlertDialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setNegativeButton(activity.getString(android.R.string.ok), detachSafeClickListener)
            .setCancelable(false)
            .create()

        // Keep the AlertDialog from being canceled on touch outside
        alertDialog.setCanceledOnTouchOutside(false)

        // If the activity is not finishing, show the dialog
        if (activity.isFinishing.not()) {
            // When the activity is finishing, the dialog is still stored but never shown, so
            // isShowing reports false.
            alertDialog.show()
        }

        // Clear the listener on detach
        detachSafeClickListener.clearListenerOnDetach(alertDialog)

        // Assign the dialog to the class member
        dialog = alertDialog
    }

    /**
     * Check if the dialog is currently showing.
     *
     * @return true if the dialog is currently showing, false otherwise.
     */
    override fun isShowing(): Boolean =
        dialog != null && dialog!!.isShowing

    /**
     * Dismiss the dialog if it is currently showing.
     */
    override fun dismiss() {
        // Does nothing if show has not been called yet.
        dialog?.dismiss()
    }
}
