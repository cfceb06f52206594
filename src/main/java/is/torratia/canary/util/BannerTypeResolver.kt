/*
 * Picks the one banner to show for a site from GPS state, plan, subscription, site record,
 * customer and connectivity. The constructor reads GPS state, plan flag, subscription, site record
 * and current customer once. resolveBannerType combines those readings with live Wi-Fi, data-saver
 * and incomplete-location checks.
 */
package `is`.torratia.canary.util

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import app.dialogs.LocationPermissions
import services.database.CustomerDatabaseService
import services.database.LocationDao
import services.database.SubscriptionDatabaseService

class BannerTypeResolver(var context: Context, var siteId: Int) {

  enum class BannerType {
    BANNER_TYPE_LOCATION_ENABLED,
    BANNER_TYPE_WIFI,
    BANNER_TYPE_DATA_SAVER,
    BANNER_TYPE_EMERGENCY_NUMBERS,
    BANNER_TYPE_NONE,
    BANNER_TYPE_MEMBERSHIP_CTA,
    BANNER_TYPE_PRO_MONITORING
  }

  /**
   * These fields are read when the resolver is built and never refreshed, so a long-lived instance
   * reports state as it was at construction.
   */
  private var locationEnabled = LocationPermissions.isGpsEnabled(context)
  private var hasPlan = LocationDao.hasAutoModeEnabled()
  var connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  var subscription = SubscriptionDatabaseService.getOrCreateSubscription(siteId)
  private var monitoring = LocationDao.findById(siteId)
  private var alerts = CustomerDatabaseService.findCurrentCustomer()

  /**
   * Always false below API 24 (N), where restrictBackgroundStatus is unavailable, so no data-saver
   * banner is shown there.
   */
  private val isDataSaverOn: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            connectivityManager.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED


  // Banners are checked in priority order; the first that applies wins
  fun resolveBannerType(): BannerType {
    val hasService = subscription.hasActiveProfile()
    // With no site record, or a site that does not match the current customer, the user is treated
    // as not the owner, which rules out the first two banners.
    val isLocationOwner = this.monitoring?.matchesCustomer(this.alerts) ?: false
    val isUnitedStates = this.monitoring?.isUnitedStates ?: false

    // Example: an owner whose subscription has no service profiles gets MEMBERSHIP_CTA even with
    // GPS off and no Wi-Fi.
    return if (isLocationOwner && subscription.hasNoServiceProfiles()) {
      BannerType.BANNER_TYPE_MEMBERSHIP_CTA
    } else if (isUnitedStates && !hasService && isLocationOwner) {
      BannerType.BANNER_TYPE_PRO_MONITORING
    } else if (!locationEnabled && hasPlan) {
      BannerType.BANNER_TYPE_LOCATION_ENABLED
    } else if (!ConnectivityUtils.isWifiConnected(context) && hasPlan) {
      BannerType.BANNER_TYPE_WIFI
    } else if (hasPlan && this.isDataSaverOn) {
      BannerType.BANNER_TYPE_DATA_SAVER
    } else if (LocationDao.findIncompleteLocation() != null) {
      BannerType.BANNER_TYPE_EMERGENCY_NUMBERS
    } else {
      BannerType.BANNER_TYPE_NONE
    }
  }
}
