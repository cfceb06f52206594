package app.web

/** What the SDK asks of an ad's web view. */
sealed class WebEvent {
    /** Load the ad's page again. */
    object Reload : WebEvent()
}
