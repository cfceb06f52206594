/*
 * Keeps the stored MFA devices in step with ApiResult objects. Each method launches its work on
 * scope and returns at once. The writers copy ApiResult into MfaDeviceEntity field by field and
 * insert it, and deleteMfa removes every row. getMfa hands back LiveData that is filled once the
 * read finishes.
 */
package services.database

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.entity.MfaDeviceEntity
import `is`.torratia.canary.database.AppDatabase
import kotlinx.coroutines.launch
import mfa.ApiResult

object MfaDatabaseService : AppScope() {

    @JvmStatic
    fun deleteMfa(context: Context) {
        AppDatabase
                .getInstance(context)
                ?.settingsDao
                .run {
                    scope.launch {
                        this@run?.deleteAll()
                    }
                }
    }

    /**
     * The returned LiveData holds no value until the coroutine posts one; a null database or DAO
     * posts an empty list.
     */
    @JvmStatic
    fun getMfa(context: Context): MutableLiveData<List<ApiResult>> {
        val data = MutableLiveData<List<ApiResult>>()

        scope.launch {
            val entity = AppDatabase
                    .getInstance(context)
                    ?.settingsDao?.getAll()

            val list = entity?.map {
                ApiResult().apply {
                    created = it.created
                    customerId = it.customerId
                    enabled = it.enabled
                    factorType = it.factorType
                    id = it.id
                    modified = it.modified
                    phoneNumber = it.phoneNumber
                    secret = it.secret
                    verified = it.verified
                }
            }
            // postValue may be called from whatever thread the coroutine runs on, and observers
            // receive the value on the main thread.
            data.postValue(list ?: emptyList())
        }
        return data
    }

    /**
     * Each device is inserted with its own call, so a failure partway through leaves the earlier
     * devices stored.
     */
    @JvmStatic
    fun insertMfa(context: Context, list: MutableList<ApiResult>) {
        AppDatabase
                .getInstance(context)
                ?.settingsDao
                .run {
                    scope.launch {
                        list.forEach {
                            // factorType!! throws inside the coroutine when a device has no factor
                            // type, which ends the loop at that device.
                            MfaDeviceEntity(
                                    id = it.id,
                                    enabled = it.enabled,
                                    verified = it.verified,
                                    created = it.created,
                                    modified = it.modified,
                                    factorType = it.factorType!!,
                                    customerId = it.customerId,
                                    phoneNumber = it.phoneNumber,
                                    secret = it.secret
                            ).apply {
                                this@run?.insert(this)
                            }
                        }
                    }
                }
    }

    /**
     * Writes the single device through the same insert call as insertMfa rather than a separate
     * update call, and it also throws inside the coroutine when factorType is null.
     */
    @JvmStatic
    fun updateMfa(context: Context, mfaDevice: ApiResult) {
        AppDatabase
                .getInstance(context)
                ?.settingsDao
                .run {
                    scope.launch {
                        MfaDeviceEntity(
                                id = mfaDevice.id,
                                enabled = mfaDevice.enabled,
                                verified = mfaDevice.verified,
                                created = mfaDevice.created,
                                modified = mfaDevice.modified,
                                factorType = mfaDevice.factorType!!,
                                customerId = mfaDevice.customerId,
                                phoneNumber = mfaDevice.phoneNumber,
                                secret = mfaDevice.secret
                        ).apply {
                            this@run?.insert(this)
                        }
                    }
                }
    }
}
