/*
 * Maps the DeviceRepository operations onto subscription, pricing, coupon, preview and
 * cancellation requests on SubscriptionApi, and hands each caller a fresh LiveData that later
 * receives the outcome. Requests run in one of two ways: Retrofit callbacks that post success or
 * failure, or coroutines on AppScope.scope that wrap suspend calls in try/catch. Some successful
 * responses are written to SubscriptionDatabaseService, and fetchSubscription reads that stored
 * copy before it tries the network. A companion object keeps one shared instance, created under a
 * lock.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.SubscriptionApi
import app.api.models.Device
import app.billing.Invoice
import app.billing.Subscription
import app.billing.Subscription2
import app.repository.DeviceRepository
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import services.database.AppScope
import services.database.LocationDao
import services.database.SubscriptionDatabaseService

/**
 * The context is used only for database and location lookups. Every call builds its own LiveData,
 * so an observer of one call never sees results from a later call.
 */
class SubscriptionRepositoryImpl @Inject constructor(private val context: Context) :
    DeviceRepository {

    /**
     * Always goes to the network. The fetched plan is posted and also saved, and getDevice can
     * later read the saved copy.
     */
    override fun getDeviceState(locationCode: Int): MutableLiveData<Result<Subscription2>> =
        loadSubscriptionPlan(locationCode)

    override fun getDevice(locationCode: Int): MutableLiveData<Subscription2> = getSubscriptionPlanFromDb(locationCode)

    /**
     * The arguments are reordered. subscriptionId goes last and reaches updateServices in the same
     * fourth slot that getDeviceStatus uses.
     */
    override fun updateDevice(
        locationCode: Int,
        subscriptionId: String,
        serialNumber: String,
        deviceUuid: String
    ) = fetchDeviceSubscription(locationCode, serialNumber, deviceUuid, subscriptionId)

    /**
     * Arguments pass by position, so currency fills fetchPrice's second parameter and recurrence
     * its third.
     */
    override fun addDevice(
        locationCode: Int,
        currency: String,
        recurrence: String,
        deviceCount: Int
    ) = fetchPrice(locationCode, currency, recurrence, deviceCount)

    /**
     * Routed to a coupon redemption, which yields the updated Subscription or the Retrofit error.
     */
    override fun pairDevice(
        id: Int,
        promoCode: String,
        subscriptionId: String
    ) = applyPromoCode(id, promoCode, subscriptionId)

    /**
     * Routed to cancelSubscription, which sends the email notification request and yields an empty
     * Result on success.
     */
    override fun removeDevice(id: Int, templateId: String) = cancelSubscription(id, templateId)

    /**
     * Routed to a pricing preview that yields an Invoice. The nullable code parameter of that
     * helper still gets a non-null String here.
     */
    override fun getDeviceEvents(
        locationCode: Int,
        recurrence: String,
        subscriptionType: String,
        code: String
    ) = getPricingPreviewFromApi(locationCode, recurrence, subscriptionType, code)

    override fun connectDevice(
        devId: Int,
        type: String,
        recurrence: String,
        serialNumber: String,
        deviceUuid: String,
        code: String,
    ): LiveData<Result<Subscription>> {
        // The LiveData is returned at once, and its value arrives once the coroutine finishes.
        val data = MutableLiveData<Result<Subscription>>()
        AppScope.scope.launch {
            try {
                // Both API calls and the database save must finish before success is posted. If
                // the later fetch or save throws, failure is posted even though the services were
                // already added.
                val result = SubscriptionApi.addSubscriptionServices(
                    devId, type, recurrence, serialNumber, deviceUuid, code
                )

                val subscription = SubscriptionApi.getSubscription(devId)
                SubscriptionDatabaseService.saveSubscription(context, subscription)
                data.postValue(Result.success(result))
            } catch (e: Exception) {
                data.postValue(Result.failure(e))
            }
        }
        return data
    }

    override fun getDeviceStatus(
        device: Device,
        subscriptionId: String
    ): LiveData<Result<Subscription>> {
        val data = MutableLiveData<Result<Subscription>>()
        SubscriptionApi.updateServices(
            device.locationCode,
            device.serialNumber,
            device.uuid,
            subscriptionId,
            object : Callback<Subscription> {
                override fun success(t: Subscription, response: Response?) {
                    data.postValue(Result.success(t))
                    // Re-fetching the plan also saves it to the database. The LiveData this call
                    // returns is dropped, so its result is seen only through the stored copy.
                    loadSubscriptionPlan(device.locationCode)
                }

                override fun failure(error: RetrofitError) {
                    data.postValue(Result.failure(error))
                }
            })
        return data
    }

    /**
     * Each read of this property starts a new lookup and returns a new LiveData.
     */
    override val isDeviceOnline: LiveData<Boolean> get() {
        val data = MutableLiveData<Boolean>()

        AppScope.scope.launch {
            val locations = LocationDao.findAllFromResolver(context)
            // Only the first location marked as United States is checked, and any others are
            // ignored.
            val locationModel = locations
                .filter { it.isUnitedStates }
                .firstOrNull()

            locationModel?.let {
                fetchSubscription(it.id)?.let {
                    // If currentServiceProfiles is null, this value is null and only the
                    // subscription's own safetyButton flag decides the result.
                    val safetyButtonActiveInServices = it.currentServiceProfiles?.any {
                        it.isSafetyButton == true
                    }

                    // For example, profiles [isSafetyButton=false, isSafetyButton=true] give true
                    // even when safetyButton is false.
                    data.postValue(
                        safetyButtonActiveInServices == true || it.safetyButton == true
                    )
                }

            } ?: data.postValue(false)
        }
        return data
    }

    private fun loadSubscriptionPlan(locationCode: Int): MutableLiveData<Result<Subscription2>> {
        val data = MutableLiveData<Result<Subscription2>>()
        SubscriptionApi.fetchSubscription(locationCode, object : Callback<Subscription2> {
            override fun success(t: Subscription2, res: Response) {
                // The value is posted before it is saved, so an observer may react before the
                // database holds the new plan.
                data.postValue(Result.success(t))
                SubscriptionDatabaseService.saveSubscription(context, t)
            }

            override fun failure(error: RetrofitError) {
                data.postValue(Result.failure(error))
            }

        })
        return data
    }


    private fun fetchPrice(
        locationCode: Int,
        priceCode: String,
        currencyCode: String,
        deviceCount: Int
    ): MutableLiveData<Result<String>> {
        val data = MutableLiveData<Result<String>>()
        SubscriptionApi.fetchPricing(
            locationCode,
            priceCode,
            currencyCode,
            deviceCount,
            object : Callback<JsonObject> {
                override fun success(t: JsonObject, res: Response) {
                    // JsonElement.toString gives JSON text, so a string price "9.99" arrives with
                    // its quotes kept, while a numeric 9.99 arrives as 9.99.
                    val price = t.get("price").toString()
                    data.postValue(Result.success(price))
                }

                override fun failure(error: RetrofitError) {
                    data.postValue(Result.failure(error))
                }

            })

        return data
    }

    private fun fetchDeviceSubscription(
        locationCode: Int,
        serial: String,
        id: String,
        countryCode: String
    ): MutableLiveData<Result<Subscription>> {
        val data = MutableLiveData<Result<Subscription>>()
        SubscriptionApi.updateServices(locationCode, serial, id, countryCode,
            object : Callback<Subscription> {
                override fun success(t: Subscription, response: Response?) {
                    data.postValue(Result.success(t))
                }

                override fun failure(error: RetrofitError) {
                    data.postValue(Result.failure(error))
                }

            })
        return data
    }

    private fun applyPromoCode(
        locationCode: Int,
        code: String,
        countryCode: String
    ): MutableLiveData<Result<Subscription>> {
        val data = MutableLiveData<Result<Subscription>>()
        SubscriptionApi.redeemCoupon(locationCode, code, countryCode, object : Callback<Subscription> {
            override fun success(t: Subscription, response: Response?) {
                data.postValue(Result.success(t))
            }

            override fun failure(error: RetrofitError) {
                // setValue delivers synchronously and must run on the main thread, whereas
                // postValue, used by the other branches, can be called from any thread.
                data.setValue(Result.failure(error))
            }

        })
        return data
    }

    private fun getPricingPreviewFromApi(
        locationCode: Int,
        currencyCode: String,
        country: String,
        code: String?
    ): MutableLiveData<Result<Invoice>> {
        val data = MutableLiveData<Result<Invoice>>()
        AppScope.scope.launch {
            try {
                val subscription = SubscriptionApi.previewSubscription(
                    locationCode, currencyCode, country, 1, false, code)
                data.postValue(Result.success(subscription))
            } catch (e: Exception) {
                data.postValue(Result.failure(e))
            }
        }
        return data
    }

    private fun cancelSubscription(
        locationCode: Int,
        subscription: String
    ): MutableLiveData<Result<Void>> {
        val data = MutableLiveData<Result<Void>>()
        SubscriptionApi.sendEmailNotification(locationCode, subscription, object : Callback<Void> {
            override fun success(t: Void?, response: Response?) {
                // A Void body carries no value, so the cast only turns the nullable Result into
                // the declared Result<Void>.
                data.postValue(Result.success(t) as Result<Void>)
            }

            override fun failure(error: RetrofitError) {
                data.postValue(Result.failure(error))
            }

        })
        return data
    }

    // Stored subscription first, otherwise the API; null when the request fails
    private suspend fun fetchSubscription(id: Int) = withContext(Dispatchers.IO) {
        // The lookup runs on Dispatchers.IO. A subscription fetched from the API here is returned
        // but not saved.
        SubscriptionDatabaseService.getSubscription(id)
            ?: try {
                SubscriptionApi.getSubscription(id)
            } catch (_: Exception) {
                null
            }
    }

    /**
     * The LiveData gets a value only when fetchSubscription finds one. If neither the database nor
     * the API has a subscription, observers never receive anything.
     */
    private fun getSubscriptionPlanFromDb(locationCode: Int): MutableLiveData<Subscription2> {

        val data = MutableLiveData<Subscription2>()

        AppScope.scope.launch {
            fetchSubscription(locationCode)?.let { data.postValue(it) }
        }
        return data
    }

    companion object {
        /**
         * Volatile makes a newly set instance visible to other threads. The second null check
         * inside synchronized stops two threads from each creating an instance.
         */
        @Volatile
        private var INSTANCE: DeviceRepository? = null

        /**
         * This function never returns null, despite the nullable return type. Only the first
         * call's context is kept, and later contexts are ignored.
         */
        fun getOrCreate(context: Context): DeviceRepository? =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: SubscriptionRepositoryImpl(context).also {
                    INSTANCE = it
                }
            }
    }

}
