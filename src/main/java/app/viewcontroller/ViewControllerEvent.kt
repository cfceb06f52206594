package app.viewcontroller

/** What the SDK asks of an open offer's view controller. */
sealed class ViewControllerEvent {
    /** Let go of the ad (the SDK is re-initializing). */
    object Detach : ViewControllerEvent()
}
