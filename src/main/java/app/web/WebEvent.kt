package app.web

/**
 * What the SDK asks of an ad's web view: the commands its script sends ([WebViewCommand], read by
 * EventParser) and the SDK's own requests. Not sealed: a web presenter handles the kinds it knows.
 */
abstract class WebEvent {
    /** Load the ad's page again. */
    object Reload : WebEvent()

    /** A command from the script that could not be read; [message] says why. */
    class ErrorEvent(val uuid: String, val message: String) : WebEvent()
}
