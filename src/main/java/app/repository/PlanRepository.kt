/*
 * Declares plan queries and actions, mostly keyed by String ids; RepositoryModule backs it with
 * MfaRepositoryImpl.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import mfa.ApiResult
import result.Result

interface PlanRepository {
    fun getPlans(): MutableLiveData<List<ApiResult>>

    fun isPlanActive(
            planId: String,
            planType: String
    ): MutableLiveData<Boolean>

    fun isPlanUpgradable(): MutableLiveData<Boolean>

    fun getPlan(
            planType: String,
            memberId: String
    ): LiveData<Result<ApiResult>>

    fun getPlanList(): MutableLiveData<Result<List<ApiResult>>>

    /**
     * cancelPlan and applyPlan share the signature (String, Int) and an untyped Any result, so a
     * mixed-up call compiles and observers must check the value's type.
     */
    fun cancelPlan(id: String, planData: Int): MutableLiveData<Any>

    fun applyPlan(id: String, planData: Int): MutableLiveData<Any>
}
