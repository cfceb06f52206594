/*
 * Exposes MFA state and actions built on plan and site repository calls. getMfaStatuses passes the
 * plan list through unchanged while caching a successful list in mfaStatuses. mfaEnabled derives
 * from that cache, so it only changes once getMfaStatuses is observed. confirmOtp and submitOtp
 * each fetch the list again and use its first entry's id.
 */
package `is`.torratia.canary.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import api.model.UserSession
import app.repository.PlanRepository
import app.repository.SiteRepository
import javax.inject.Inject
import mfa.ApiResult

class SecurityViewModel @Inject constructor(
  private val repository: PlanRepository,
  private val customerRepository: SiteRepository
) : ViewModel() {

  private val mfaStatuses: MutableLiveData<List<ApiResult>> = MutableLiveData()
  val mfaConfig = UserSession.getUser()

  fun getMfaStatuses(): LiveData<Result<List<ApiResult>>> = repository.getPlanList().map { response ->
    response?.getOrNull()?.also {
      mfaStatuses.value = it
    }
    response
  }

  /**
   * True only when some entry is both enabled and active; a null or empty list gives false.
   */
  val mfaEnabled = mfaStatuses.map { response ->
    response?.any { it.isEnabled && it.isActive } == true
  }

  fun getMfaUpdateState() = repository.isPlanUpgradable()

  fun requestAuth(type: String, phone: String) = repository.getPlan(type, phone)

  fun sendCode() = customerRepository.deleteSite(mfaConfig.userId)

  fun confirmOtp(otp: String) = repository.getPlanList().switchMap { response ->
    val data = MutableLiveData<List<ApiResult>>()
    response?.getOrNull()?.also { data.value = it }

    // A failed or empty list gives a null id and a LiveData holding a bare Throwable instead of a
    // repository call, so both branches meet at LiveData<Any>.
    when (val id = data.value?.firstOrNull()?.id) {
      null -> MutableLiveData<Any>(Throwable())
      else -> repository.cancelPlan(otp, id)
    }
  }

  fun submitOtp(otp: String) = repository.getPlanList().switchMap { response ->
    val data = MutableLiveData<List<ApiResult>>()
    response?.getOrNull()?.also { data.value = it }

    when (val id = data.value?.firstOrNull()?.id) {
      null -> MutableLiveData<Any>(Throwable())
      else -> repository.applyPlan(otp, id)
    }
  }
}
