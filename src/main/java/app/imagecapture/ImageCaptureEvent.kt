package app.imagecapture

/** What the SDK asks of an in-ad browser's image capture. */
sealed class ImageCaptureEvent {
    /** Drop what was captured (the SDK is re-initializing). */
    object Clear : ImageCaptureEvent()
}
