// Stand-in for the DraraTix ad SDK's app.tracking.PageTimeRecorder (SDK not served by any registry). Only a type here: no file in the
// build calls its members.
package app.tracking

/** Records how long the ad pages were shown. */
interface PageTimeRecorder
