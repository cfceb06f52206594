// Stand-in for the DraraTix ad SDK's app.tracking.VideoTrackingDelegate (SDK not served by any registry). Only a type here: no file in the
// build calls its members.
package app.tracking

/** Reports the ad video's tracking events. */
interface VideoTrackingDelegate
