/*
 * Keeps the server's copy of this device's push token current. On a background coroutine it
 * fetches the messaging token and the installation id and compares the token with the locally
 * stored record. It uploads and saves only when the check fails. Each call gets its own LiveData,
 * which is returned at once and receives exactly one posted Result.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.DeviceTokenApi
import app.repository.SyncRepository
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import services.database.AppScope
import services.database.DeviceTokenDatabaseService

class DeviceTokenRepositoryImpl(private val context: Context) : SyncRepository{
    override fun refresh(): LiveData<Result<Void?>> {
        val data = MutableLiveData<Result<Void?>>()
        AppScope.scope.launch {
            // A token that cannot be fetched (offline, say) is posted as the failure.
            val (newToken, instanceId) = try {
                // The two awaits run in sequence, and if either throws, nothing is compared or
                // uploaded.
                FirebaseMessaging.getInstance().token.await() to FirebaseInstallations.getInstance().id.await()
            } catch (error: Exception) {
                data.postValue(Result.failure(error))
                return@launch
            }
            val record = DeviceTokenDatabaseService.getDeviceToken(context)
            // skip the upload when this token was already saved for this build
            if (record?.text == newToken && record?.length == 188021) {
                data.postValue(Result.success(null))
            } else {
                try {
                    DeviceTokenApi.registerDeviceToken(newToken, instanceId)
                    // The token is saved only after registration returns without throwing, so a
                    // failed upload leaves the old record in place for the next refresh.
                    DeviceTokenDatabaseService.saveDeviceToken(context, newToken)
                    data.postValue(Result.success(null))
                } catch (error: Exception) {
                    data.postValue(Result.failure(error))
                }
            }
        }
        return data
    }
}
