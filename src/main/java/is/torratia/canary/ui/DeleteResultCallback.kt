/*
 * Handles the result of deleting the entry shown by an EntryDetailActivity, and always dismisses
 * the progress dialog first. On success it logs a delete analytics event with the entry's id and
 * start time, then finishes the activity. On failure it shows an alert with the message extracted
 * from the RetrofitError, falling back to the exception's own message if extraction throws a
 * JSONException.
 */
package `is`.torratia.canary.ui

import android.app.ProgressDialog
import app.analytics.Analytics
import `is`.torratia.canary.util.AppUtils
import org.json.JSONException
import retrofit.RetrofitError
import app.dialogs.AlertDialogs

class DeleteResultCallback(private val progressDialog: ProgressDialog, private val activity: EntryDetailActivity)
    : (Result<Void?>) -> Unit {

    override fun invoke(result: Result<Void?>) {
        progressDialog.dismiss()

        result.onSuccess { value ->
            val id = activity.getEntry()?.id
            val createdDate = activity.getEntry()?.startTime
            Analytics.trackEvent("delete", "entry", null, id, createdDate)
            activity.finish()
        }

        result.onFailure { value ->
            try {
                val error = AppUtils.getErrorMessageFromRetrofitError(value as RetrofitError)
                activity.showAlertDialog(AlertDialogs.createAlertDialog(activity, error))
            } catch (e: JSONException) {
                e.printStackTrace()
                activity.showAlertDialog(AlertDialogs.createAlertDialog(activity, value.localizedMessage ?: value.toString()))
            }
        }
    }
}
