/*
 * ProDevicesViewModel exposes a location's place, devices, subscription and owner as LiveData, all
 * driven by locationId. Setting locationId makes each switchMap query its repository again.
 * combinedDevices merges location, devices and subscription into one ProDevice list, which is
 * rebuilt whenever any of the three emits. Each rebuild clears the loading flag, and a failed
 * device fetch is reported through error. The remaining methods answer per-device questions from
 * the current subscription and from whether the session user matches the location's customer, and
 * each call returns a new LiveData.
 */
package app.cards

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import api.model.UserSession
import app.api.model.LocationModel
import app.api.models.Device
import app.billing.Subscription
import app.billing.Subscription2
import app.devices.combineLatest
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.MediaRepository
import app.repository.PlaceRepository
import app.repository.SiteRepository
import app.repository2.CustomerRepositoryImpl
import app.repository2.DeviceRepositoryImpl
import app.repository2.LocationRepositoryImpl
import app.repository2.ProSetupRepositoryImpl
import app.repository2.SubscriptionRepositoryImpl
import models.ActivationState
import models.ProDevice
import services.database.DeviceDatabase

open class ProDevicesViewModel(
  locationRepository: PlaceRepository,
  private val deviceRepository: AlertRepository,
  private val subscriptionRepository: DeviceRepository,
  private val proRepository: MediaRepository,
  private val customerRepository: SiteRepository
) : ViewModel() {

  /**
   * Builds the view model from repository instances obtained with the context; the subscription
   * repository result is forced non-null with !!, so a null there throws at construction.
   */
  constructor(context: Context) : this(
      LocationRepositoryImpl.getInstance(context),
      DeviceRepositoryImpl.get(context),
      SubscriptionRepositoryImpl.getOrCreate(context)!!,
      ProSetupRepositoryImpl.getInstance(context),
      CustomerRepositoryImpl.getInstance(context))

  /**
   * Nothing loads until a value is set here; every later value re-queries location, devices,
   * subscription and owner for that id.
   */
  val locationId = MutableLiveData<Int>()

  val location: LiveData<LocationModel> = Transformations.switchMap(locationId) { locationRepository.getPlace(it) }
  val devices: LiveData<Result<List<Device>>> = Transformations.switchMap(locationId) { deviceRepository.getAlertPages(it) }
  val subscription = Transformations.switchMap(locationId) { subscriptionRepository.getDevice(it) }
  val locationOwner = Transformations.switchMap(locationId) { customerRepository.getSite(it) }

  /**
   * Every source runs the same full rebuild from the current values of all three, so the order in
   * which they arrive does not matter. A MediatorLiveData only listens to its sources while it has
   * an active observer.
   */
  private val combinedDevices by lazy {
    MediatorLiveData<List<ProDevice>>().apply {
      this.addSource(location) {
        this.value = buildDeviceList(location, devices, subscription)
      }
      this.addSource(devices) {
        this.value = buildDeviceList(location, devices, subscription)
      }
      this.addSource(subscription) {
        this.value = buildDeviceList(location, devices, subscription)
      }
    }
  }
  val devicesList: LiveData<List<ProDevice>> = combinedDevices

  /**
   * Starts true and is cleared only inside buildDeviceList, once location, devices and
   * subscription all have values.
   */
  private val loadingFlag = MutableLiveData<Boolean>(true)
  val loading: LiveData<Boolean> = loadingFlag

  private val errorMessage = MutableLiveData<String>()
  val error: LiveData<String> = errorMessage

  /**
   * Switches to a new repository query, with that location's id, each time location emits.
   */
  val monitoringSetup: LiveData<Boolean> = Transformations.switchMap(location) { proRepository.isMediaAvailable(it.id) }
  /**
   * A subscription with no pro-monitoring profile maps to false.
   */
  val hasADevice: LiveData<Boolean> = Transformations.map(subscription) { it.proMonitoringProfile != null }

  /** The location's pro-monitoring profile is a trial (the device card's trial texts, ProMonitoringBinding). */
  val trialFlag: LiveData<Boolean> = Transformations.map(subscription) { it.proMonitoringProfile?.isTrial == true }

  /** The device has its own pro-monitoring profile (cancelled or not, it is monitored until it ends): the card says so. */
  fun getRenewalFlag(deviceUUID: String?): LiveData<Boolean> = Transformations.map(subscription) { sub ->
    sub.hasActiveProfileForDevice(deviceUUID)
  }

  // true when the current user matches the location's customer.
  val isOwner: Boolean
    get() = this.location.value?.matchesCustomer(UserSession.getUser()) ?: false

  /**
   * Yields an empty string until the owner query has produced a value.
   */
  val ownerFirstName : String
    get() = this.locationOwner.value?.firstName ?: ""

  private fun buildDeviceList(locationSource: LiveData<LocationModel>, devicesSource: LiveData<Result<List<Device>>>, subscriptionSource: LiveData<Subscription2>): List<ProDevice> {
    val location = locationSource.value
    val devices = devicesSource.value
    val subscription = subscriptionSource.value

    // Until all three sources have emitted, the list is empty and loading stays true.
    if (location == null || devices == null || subscription == null) {
      return emptyList()
    }

    loadingFlag.value = false
    // On a failed device result, the exception's message, or "Unknown" if it has none, goes to
    // error and the list is emptied.
    if (devices.isFailure) {
      this.errorMessage.value = devices.exceptionOrNull()?.message ?: "Unknown"
      return emptyList()
    }

    val response: MutableList<ProDevice> = mutableListOf()

    // For each device, settings are read from DeviceDatabase; siren and chirp default to false
    // when there are no settings. For example, with two devices and a profile for only the first,
    // the result holds two ProDevice objects whose subscription flags are true and false.
    devices.getOrThrow().forEach { device ->
      val setting = DeviceDatabase.getDeviceSettings(device.deviceId)
      response.add(ProDevice(location, device, subscription.hasActiveProfileForDevice(device.uuid), location.matchesCustomer(UserSession.getUser()), setting?.siren ?: false, setting?.chirp ?: false))
    }

    return response.toList()
  }

  /**
   * Returns a one-off snapshot that does not follow later subscription changes, and holds null if
   * the subscription has not loaded yet.
   */
  fun isSubscribedTo(uuid: String): LiveData<Boolean?> {
    return MutableLiveData<Boolean?>(this.subscription.value?.hasActiveProfileForDevice(uuid))
  }

  fun addDeviceToSubscription(device: Device, subscriptionId: String): LiveData<Result<Subscription>> {
    return this.subscriptionRepository.getDeviceStatus(device, subscriptionId)
  }

  /**
   * forward and page are passed on to getMediaPage in the order page, then forward.
   */
  fun getReadings(id: Int, forward: Boolean, page: Int): MutableLiveData<Result<ActivationState>> {
    return this.proRepository.getMediaPage(id, page, forward)
  }

  /**
   * If location has not loaded yet, the caller gets a LiveData already holding a failure with
   * NullPointerException.
   */
  fun getSubscriptionState(): LiveData<Result<Subscription2>> {
    val location = this.location.value
    return if (location == null) {
      return MutableLiveData(Result.failure(NullPointerException()))
    } else {
      this.subscriptionRepository.getDeviceState(location.id)
    }
  }

  /**
   * Gives false only when the user owns the location and the device has an active profile. isOwner
   * is read when the subscription emits, not when the location changes.
   */
  fun isDeviceAvailable(deviceUUID: String): LiveData<Boolean> {
    return Transformations.switchMap(this.subscription) { sub ->
      MutableLiveData(!(isOwner && sub.hasActiveProfileForDevice(deviceUUID)))
    }
  }

  /**
   * Gives true only when a profile exists, the subscription is present, this device lacks its own
   * active profile, and the user owns the location. Comparing with true treats a null hasDevice as
   * false.
   */
  fun canDisplayDevice(deviceUUID: String): LiveData<Boolean> {
    return combineLatest(hasADevice, subscription) { hasDevice, sub ->
      hasDevice == true && sub != null && !sub.hasActiveProfileForDevice(deviceUUID) && isOwner
    }
  }
}
