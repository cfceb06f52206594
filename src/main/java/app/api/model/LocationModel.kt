package app.api.model

import android.text.TextUtils
import app.api.models.Device
import app.mode.LocationMode
import api.model.UserProfile
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import `is`.torratia.canary.util.AppUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Locations model
 */
open class LocationModel {

  /**
   * Get the location address
   *
   * @return the address of the location
   */
  @SerializedName("address")
  var address: String? = null

  /**
   * Get the location's secondary address
   *
   * @return address2
   */
  @SerializedName("address2")
  var address2: String? = null

  /**
   * Get the date the location was created
   *
   * @return the date the location was created
   */
  @SerializedName("created_at")
  var createdAt: Date? = null

  /**
   * Get the city of the location
   *
   * @return the location's city
   */
  @SerializedName("city")
  var city: String? = null

  /**
   * Get the location's country code
   *
   * @return the location's country code
   */
  @SerializedName("country_code")
  var countryCode: String? = null

  /**
   * Get the mode that the location is in
   *
   * @return the mode that the location is in
   */
  @SerializedName("mode")
  var mode: LocationMode? = null

  /**
   * Get the customers for this location
   *
   * @return the customers for this location
   */
  @SerializedName("customers")
  var customers: List<UserProfile>? = null

  /**
   * Get the resource uri's for all customers that are present
   *
   * @return resource uri's for all customers that are present
   */
  @SerializedName("customers_present")
  var customersPresent: List<String>? = null

  /**
   * Get all the devices in this location
   *
   * @return all the devices in this location
   */
  @SerializedName("devices")
  var devices: List<Device>? = null

  /**
   * Get the geofence radius for this location
   *
   * @return the geofence radius for this location
   */
  @SerializedName("geofence_radius")
  var geofenceRadius: Int = 0

  /**
   * Get the unique id for this location
   *
   * @return the unique id for this location
   */
  @SerializedName("id")
  var id: Int = 0

  /**
   * Get the latitude of this location
   *
   * @return the latitude of this location
   */
  @SerializedName("lat")
  var lat: Double = 0.toDouble()

  /**
   * Get the longitude of this location
   *
   * @return the longitude of this location
   */
  @SerializedName("lng")
  var lng: Double = 0.toDouble()

  /**
   *  Get the resource uri of the location owner
   *
   * @return resource uri of the location owner
   */
  @SerializedName("locationOwner")
  var locationOwner: String? = null

  /**
   * Get the name of the location
   *
   * @return the name of the location
   */
  @SerializedName("name")
  var name: String? = null

  /**
   * Get whether location has night mode enabled
   *
   * @return whether location has night mode enabled
   */
  @SerializedName("night_mode_enabled")
  var isNightModeEnabled: Boolean = false

  /**
   * Get the resource uri of this location
   *
   * @return resource uri of this location
   */
  @SerializedName("resource_uri")
  var resourceUri: String? = null

  /**
   * Get the state of the location
   *
   * @return the state of the location
   */
  @SerializedName("state")
  var state: String? = null

  /**
   * Get whether location has auto mode enabled
   *
   * @return whether location has auto mode enabled
   */
  @SerializedName("auto_mode_enabled")
  var isAutoModeEnabled: Boolean = false

  /**
   * Get the zip code of the location
   *
   * @return the zipcode of the location
   */
  @SerializedName("zip")
  var zip: String? = null

  /**
   * Get whether this location address has been verified
   *
   * @return whether this location address has been verified
   */
  @SerializedName("address_verified")
  var isAddressVerified: Boolean = false

  /**
   * Get the time this model object was last updated
   *
   * @return the time this model object was last updated
   */
  var lastUpdated: Date? = null

  /**
   * Get whether the location is private
   *
   * @return the location privacy. Private is when set to true.
   */
  @SerializedName("is_private")
  var isPrivate: Boolean = false

  @SerializedName("verified")
  var isVerified: Boolean = false

  // Id of the location owner, taken from its resource uri
  private val ownerLength: Int
    get() = AppUtils.idFromUri(locationOwner)


  /**
   * Each country check ignores case, so "gb" also matches. It throws NullPointerException while
   * countryCode is null.
   */
  val isAustralia: Boolean
    get() = countryCode!!.equals("AU", true)

  val isBelgium: Boolean
    get() = countryCode!!.equals("BE", true)

  val isCanada: Boolean
    get() = countryCode!!.equals("CA", true)

  val isDenmark: Boolean
    get() = countryCode!!.equals("DK", true)

  val isFinland: Boolean
    get() = countryCode!!.equals("FI", true)

  val isFrance: Boolean
    get() = countryCode!!.equals("FR", true)

  val isLuxembourg: Boolean
    get() = countryCode!!.equals("LU", true)

  val isNetherlands: Boolean
    get() = countryCode!!.equals("NL", true)

  val isNorway: Boolean
    get() = countryCode!!.equals("NO", true)

  val isSweden: Boolean
    get() = countryCode!!.equals("SE", true)

  val isUnitedKingdom: Boolean
    get() = countryCode!!.equals("GB", true)

  val isUnitedStates: Boolean
    get() = isUsCountry(countryCode!!)

  /**
   * Bounds are inclusive: lat 90 with lng -180 is valid, lat 90.5 is not. The default 0, 0 also
   * passes.
   */
  val hasValidCoordinates: Boolean
    get() = (!(lat < -90 || lat > 90)
      && !(lng < -180 || lng > 180))

  /**
   * Five minutes is 300000 ms. Throws NullPointerException when lastUpdated was never set, and a
   * lastUpdated in the future also counts as recent.
   */
  val isRecentlyUpdated: Boolean
    get() = Date().time - lastUpdated!!.time < TimeUnit.MINUTES.toMillis(5)

  // True when the location was created after the fixed cutoff date
  val isCreatedBeforeCutoff: Boolean
    get() = getCutoffDate()!!.before(createdAt)

  /** Whether the location has its position (coordinates other than 0, 0). */
  fun hasLocation(): Boolean = lat != 0.0 || lng != 0.0

  /**
   * False for a null profile or an empty owner uri. Otherwise compares userId with the id read
   * from locationOwner.
   */
  open fun matchesCustomer(userProfile: UserProfile?): Boolean {
    return userProfile != null && !TextUtils.isEmpty(locationOwner) &&
      userProfile.userId == ownerLength
  }

  /**
   * Exact string match of the profile's resource uri against the present list. False when that
   * list is null or empty.
   */
  fun containsCustomerPresent(userProfile: UserProfile?): Boolean {
    return if (customersPresent != null) {
      customersPresent!!.asSequence().any { it == userProfile?.resourceUri }
    } else {
      false
    }
  }

  /**
   * LatLng clamps latitude and wraps longitude, so an out-of-range pair is altered rather than
   * rejected.
   */
  fun toLatLng(): LatLng {
    return LatLng(lat, lng)
  }

  /** The membership screen's pages for this location, numbered in order: the seven benefit pages its layout stacks. */
  val membershipPages: List<Int>
    get() = (1..7).toList()


  companion object {

    /**
     * Case-insensitive. Takes a non-null code, so isUnitedStates throws first when countryCode is
     * null.
     */
    fun isUsCountry(country: String): Boolean {
      return country.equals("US", true)
    }

    /**
     * Builds a new formatter per call, since SimpleDateFormat is not thread-safe. Locale.ENGLISH
     * keeps parsing independent of the device locale. Returns null only if parsing fails;
     * isCreatedBeforeCutoff applies !! to the result. It also throws when createdAt is null, since
     * Date.before rejects null.
     */
    private fun getCutoffDate(): Date? {
      val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
      var beforeCutoff: Date? = null
      try {
        beforeCutoff = sdf.parse("08/14/2017")
      } catch (ignored: ParseException) {

      }

      return beforeCutoff
    }
  }
}
