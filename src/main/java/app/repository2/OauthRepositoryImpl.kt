package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.model.ChangePasswordRequest
import app.api.AuthApi
import app.api.CustomerApi
import app.repository.PasswordRepository
import kotlinx.coroutines.launch
import network.ConnectionChecker
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import services.database.AppScope
import services.database.CustomerDatabaseService

/**
 * The signed-in customer's password (PasswordRepository): a change signs in again with the new
 * password, so the session's OAuth tokens are replaced.
 */
class OauthRepositoryImpl(private val context: Context) : PasswordRepository {

    /**
     * Asks for a password-reset e-mail to the signed-in customer's address once both entries
     * agree; a mismatch fails with IllegalArgumentException without a call.
     */
    override fun resetPassword(password: String, confirmPassword: String): LiveData<Result<Void>> {
        val data = MutableLiveData<Result<Void>>()
        if (password != confirmPassword) {
            data.value = Result.failure(IllegalArgumentException("The passwords differ."))
            return data
        }
        AppScope.scope.launch {
            val user = CustomerDatabaseService.getLoggedInCustomer(context)
            if (user == null) {
                data.postValue(Result.failure(NullPointerException("")))
                return@launch
            }
            CustomerApi.createCustomerSimple(user.email, object : Callback<Void> {
                override fun success(t: Void?, response: Response?) {
                    @Suppress("UNCHECKED_CAST")
                    data.postValue(Result.success(null) as Result<Void>)
                }

                override fun failure(error: RetrofitError) {
                    data.postValue(Result.failure(error))
                }
            })
        }
        return data
    }

    /**
     * Changes the password of the signed-in customer, then signs in as login with the new one
     * and keeps its tokens.
     */
    override fun changePassword(oldPassword: String, newPassword: String, login: String): LiveData<Result<Void>> {
        val data = MutableLiveData<Result<Void>>()
        AppScope.scope.launch {
            try {
                val user = CustomerDatabaseService.getLoggedInCustomer(context)
                if (user == null) {
                    data.postValue(Result.failure(NullPointerException("")))
                    return@launch
                }
                CustomerApi.updateCustomer(user.userId, ChangePasswordRequest(newPassword, oldPassword))
                val token = AuthApi.requestPasswordTokenLogin(login, newPassword)
                ConnectionChecker.saveAccessToken(context, token.accessToken)
                ConnectionChecker.saveRefreshToken(context, token.refreshToken)
                @Suppress("UNCHECKED_CAST")
                data.postValue(Result.success(null) as Result<Void>)
            } catch (error: RetrofitError) {
                data.postValue(Result.failure(error))
            }
        }
        return data
    }
}
