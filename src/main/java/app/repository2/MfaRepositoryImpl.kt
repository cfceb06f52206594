package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.MfaApi
import app.entity.MfaDeviceEntity
import `is`.torratia.canary.database.AppDatabase
import app.repository.PlanRepository
import kotlinx.coroutines.launch
import mfa.ApiResult
import mfa.MfaCreateRequest
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import services.database.AppScope
import services.database.MfaDatabaseService

/**
 * The signed-in customer's MFA authenticators (PlanRepository's "plans"): listed from the API and
 * kept in the database, created for a factor, enabled or deleted with a one-time code.
 */
class MfaRepositoryImpl(private val context: Context) : PlanRepository {

    /** The stored authenticators. */
    override fun getPlans(): MutableLiveData<List<ApiResult>> = MfaDatabaseService.getMfa(context)

    /** Whether the stored authenticator of that id and factor is enabled and verified. */
    override fun isPlanActive(planId: String, planType: String): MutableLiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        AppScope.scope.launch {
            val list = stored()
            data.postValue(list.any { it.id.toString() == planId && it.factorType == planType && it.enabled && it.verified })
        }
        return data
    }

    /** True while no authenticator is enabled, so MFA can still be set up. */
    override fun isPlanUpgradable(): MutableLiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        AppScope.scope.launch {
            data.postValue(stored().none { it.enabled })
        }
        return data
    }

    /** Creates an authenticator of the factor (e.g. "sms" with the phone number). */
    override fun getPlan(planType: String, memberId: String): LiveData<Result<ApiResult>> {
        val data = MutableLiveData<Result<ApiResult>>()
        AppScope.scope.launch {
            try {
                val created = MfaApi.createAuthenticator(MfaCreateRequest(planType, memberId))
                MfaDatabaseService.insertMfa(context, mutableListOf(created))
                data.postValue(Result.success(created))
            } catch (error: RetrofitError) {
                data.postValue(Result.failure(error))
            }
        }
        return data
    }

    /** The authenticators from the API, stored in place of the old ones. */
    override fun getPlanList(): MutableLiveData<Result<List<ApiResult>>> {
        val data = MutableLiveData<Result<List<ApiResult>>>()
        MfaApi.listAuthenticators(object : Callback<List<ApiResult>> {
            override fun success(list: List<ApiResult>, response: Response?) {
                MfaDatabaseService.deleteMfa(context)
                MfaDatabaseService.insertMfa(context, list.toMutableList())
                data.postValue(Result.success(list))
            }

            override fun failure(error: RetrofitError) {
                data.postValue(Result.failure(error))
            }
        })
        return data
    }

    /** Deletes the authenticator with the one-time code (MFA turned off); posts true or the error. */
    override fun applyPlan(id: String, planData: Int): MutableLiveData<Any> {
        val data = MutableLiveData<Any>()
        MfaApi.deleteAuthenticator(id, planData, object : Callback<String> {
            override fun success(answer: String?, response: Response?) {
                getPlanList()
                data.postValue(true)
            }

            override fun failure(error: RetrofitError) {
                data.postValue(error)
            }
        })
        return data
    }

    /**
     * Enables the authenticator with the one-time code (MFA set up, SecurityViewModel.confirmOtp);
     * posts the updated one or the error.
     */
    override fun cancelPlan(id: String, planData: Int): MutableLiveData<Any> {
        val data = MutableLiveData<Any>()
        MfaApi.updateAuthenticator(id, planData, object : Callback<ApiResult> {
            override fun success(result: ApiResult, response: Response?) {
                MfaDatabaseService.updateMfa(context, result)
                data.postValue(result)
            }

            override fun failure(error: RetrofitError) {
                data.postValue(error)
            }
        })
        return data
    }

    private suspend fun stored(): List<MfaDeviceEntity> =
        AppDatabase.getInstance(context)?.settingsDao?.getAll() ?: emptyList()
}
