/*
 * Lists the three mute lengths on offer, from thirty minutes up to three hours.
 */
package `is`.torratia.canary.fragments.promonitoring

enum class MuteDuration {
    THIRTY_MINUTES,
    ONE_HOUR,
    THREE_HOURS
}
