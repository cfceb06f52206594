/*
 * Holds the subscription, location-owner flag and banner type for a link profile.
 */
package `is`.torratia.canary.ui.views

import app.billing.Subscription

data class LinkProfileData(
      val serviceProfile: Subscription?,
      val isLocationOwner: Boolean,
      var bannerType: LinkProfileLayout.LinkType)
