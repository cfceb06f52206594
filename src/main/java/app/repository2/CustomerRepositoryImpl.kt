/*
 * Serves customer (site) data to callers as LiveData, backed by local database services, the
 * customer API and Retrofit callbacks. Every method creates a fresh MutableLiveData and returns it
 * at once. The value arrives later from a coroutine on AppScope.scope, a database service or a
 * callback, so observers must not expect a value on return. Write operations post a kotlin Result,
 * while reads post only when a value is found and otherwise leave the LiveData empty.
 */
package app.repository2

import avatar.Avatar
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.model.ChangePasswordRequest
import api.model.CustomerSettings
import api.model.SignUpRequest
import api.model.UserProfile
import app.api.AuthApi
import app.api.CustomerApi
import app.api.DeviceTokenApi
import app.dialogs.LocationPromptPrefs
import app.model.device.CountryCode
import app.repository.SiteRepository
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import network.ConnectionChecker
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import services.database.AppScope
import services.database.AvatarDao
import services.database.CustomerDatabaseService
import services.database.DeviceTokenDatabaseService

class CustomerRepositoryImpl : SiteRepository {
    private val context: Context

    @Inject constructor(context: Context) {
        this.context = context
    }

    /**
     * The LiveData is handed to CustomerDatabaseService, which is the only place a value can come
     * from. This method posts nothing itself.
     */
    override fun getSites(institutionId: Int): LiveData<List<UserProfile>> {
        val data = MutableLiveData<List<UserProfile>>()

        CustomerDatabaseService.loadCustomersAtLocation(context, institutionId, data)

        return data
    }


    override fun getSite(institutionId: Int): LiveData<UserProfile> {
        val data = MutableLiveData<UserProfile>()

        // The cast only widens the static type to allow null. The same object is filled and
        // returned.
        CustomerDatabaseService.loadLocationOwner(context, institutionId, data as MutableLiveData<UserProfile?>)

        return data
    }

    override fun getCurrentSite(): LiveData<UserProfile> {
        val data = MutableLiveData<UserProfile>()

        AppScope.scope.launch {
            // With no logged-in customer the coroutine ends early, and the returned LiveData never
            // receives a value.
            val user = CustomerDatabaseService.getLoggedInCustomer(context) ?: return@launch

            data.postValue(user)
        }

        return data
    }

    override fun getSiteStatus(customerId: Int): LiveData<Avatar> {
        val data = MutableLiveData<Avatar>()

        // Unlike the other reads, this query runs on the calling thread before returning.
        // postValue then hands the result to observers on the main thread.
        val avatar = AvatarDao.queryByCustomerId(context, customerId)
        data.postValue(avatar)

        return data
    }

    override fun getSettings(): LiveData<CustomerSettings> {
        val data = MutableLiveData<CustomerSettings>()

        AppScope.scope.launch{
            // user may be null. In that case a null userId is still passed to the database lookup
            // below.
            val user = CustomerDatabaseService.getLoggedInCustomer(context)
            val userId = user?.userId

            // Load from database
            var customerSettings = CustomerDatabaseService.getCustomerSettings(context, userId)

            // Load from server
            if (customerSettings == null) {
                // The server is tried only when nothing is cached and a customer is logged in. Any
                // exception is swallowed, which leaves customerSettings null, and then nothing is
                // posted.
                if (user != null) {
                    try {
                        customerSettings = CustomerApi.fetchCustomerSettings(context, user.userId)
                    } catch (error: Exception){}
                }
            }

            if (customerSettings != null) {
                data.postValue(customerSettings)
            }

        }

        return data
    }

    override fun createSite(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        phone: String,
        language: String,
        countryIdentifier: String,
        countryCode: CountryCode?,
        androidOS: Boolean
    ): LiveData<Result<UserProfile>> {
        val data = MutableLiveData<Result<UserProfile>>()

        AppScope.scope.launch {

            val request = SignUpRequest(
                firstName,
                lastName,
                email,
                password,
                phone,
                countryIdentifier,
                androidOS,
                language
            )

            // Every failure is posted as a RetrofitError, the type the observers read: any other
            // exception, including one from the Firebase awaits, is wrapped in one.
            try {
                // API Call
                val response = CustomerApi.createCustomer(request)

                // System setup
                AuthApi.requestPasswordTokenLogin(email, password).run {
                    // These steps run in order inside the login result, which supplies accessToken
                    // and refreshToken. Email, customer and tokens are saved before the push token
                    // is fetched. If a push step then fails, failure is posted even though the
                    // account exists and these values are already stored.
                    LocationPromptPrefs.saveEmail(email)
                    CustomerDatabaseService.saveCustomer(context, response)
                    ConnectionChecker.saveAccessToken(context, accessToken)
                    ConnectionChecker.saveRefreshToken(context, refreshToken)

                    //subscribe for push notifications
                    val newToken = FirebaseMessaging.getInstance().token.await()
                    val installationToken = FirebaseInstallations.getInstance().id.await()
                    // The device is registered with both the messaging token and the installation
                    // id. The token is saved locally only after that call returns.
                    DeviceTokenApi.registerDeviceToken(newToken, installationToken)
                    DeviceTokenDatabaseService.saveDeviceToken(context, newToken)
                }

                // Post success to observer
                data.postValue(Result.success(response))
            } catch (error: RetrofitError) {
                data.postValue(Result.failure(error))
            } catch (error: Exception) {
                data.postValue(Result.failure(RetrofitError.unexpectedError(null, error)))
            }
        }

        return data
    }

    override fun renameSite(email: String): LiveData<Result<Void>> {
        val data = MutableLiveData<Result<Void>>()

        // Sends the email through createCustomerSimple. EmailCallback posts success or the
        // RetrofitError once the call finishes.
        CustomerApi.createCustomerSimple(email, EmailCallback(data))

        return data
    }

    override fun updateSetting(
        oldPassword: String,
        newPassword: String
    ): LiveData<Result<Void>> {
        val data = MutableLiveData<Result<Void>>()

        AppScope.scope.launch {
            try {
                val user = CustomerDatabaseService.getLoggedInCustomer(context)
                // Without a logged-in customer, a failure is posted directly and is not wrapped in
                // a RetrofitError as the later failures are.
                if (user == null) {
                    data.postValue(Result.failure(NullPointerException("")))
                    return@launch
                }

                // API Call
                CustomerApi.updateCustomer(
                    user.userId,
                    ChangePasswordRequest(newPassword, oldPassword)
                )


                // System setup
                AuthApi.requestPasswordTokenLogin(user.email, newPassword).run {
                    // This runs in the result of a fresh login with the new password, so the
                    // stored tokens are replaced by ones issued after the change. The push token
                    // is then registered again, as in createSite.
                    ConnectionChecker.saveAccessToken(context, accessToken)
                    ConnectionChecker.saveRefreshToken(context, refreshToken)

                    //subscribe for push notifications
                    val newToken = FirebaseMessaging.getInstance().token.await()
                    val installationToken = FirebaseInstallations.getInstance().id.await()
                    DeviceTokenApi.registerDeviceToken(newToken, installationToken)
                    DeviceTokenDatabaseService.saveDeviceToken(context, newToken)
                }

                // Post success to observer
                data.postValue(Result.success(null) as Result<Void>)
            } catch (error: RetrofitError) {
                data.postValue(Result.failure(error))
            } catch (error: Exception) {
                data.postValue(Result.failure(RetrofitError.unexpectedError(null, error)))
            }
        }

        return data
    }

    override fun deleteSite(customerId: Int): LiveData<Result<Void>> {
        val data = MutableLiveData<Result<Void>>()

        // The outcome arrives through CustomerIdCallback, which posts it into the returned
        // LiveData.
        CustomerApi.sendChallenge(customerId, CustomerIdCallback(data))

        return data
    }

    companion object {

        @Volatile private var instance: SiteRepository? = null

        /**
         * Double-checked: the fast path returns an existing instance without locking. Otherwise
         * the check repeats under the lock, so this method creates only one instance.
         */
        fun getInstance(context: Context): SiteRepository {
            return instance ?: synchronized(this) {
                instance ?: CustomerRepositoryImpl(context).also { instance = it }
            }
        }
    }

    /**
     * Turns the Retrofit callback into a Result in the LiveData. The body vo is passed through,
     * possibly null, with a cast to fit Result<Void>.
     */
    class EmailCallback(private val data: MutableLiveData<Result<Void>>):Callback<Void> {
        override fun success(vo: Void?, response: Response) {
            data.postValue(Result.success(vo) as Result<Void>)
        }

        override fun failure(error: RetrofitError) {
            data.postValue(Result.failure(error))
        }

    }

    /**
     * Behaves like EmailCallback, posting success or the RetrofitError into the given LiveData.
     */
    class CustomerIdCallback (private val data: MutableLiveData<Result<Void>>):Callback<Void> {
        override fun success(vo: Void?, response: Response) {
            data.postValue(Result.success(vo) as Result<Void>)
        }

        override fun failure(error: RetrofitError) {
            data.postValue(Result.failure(error))
        }
    }
}
