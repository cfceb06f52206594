// Stand-in for the DraraTix ad SDK's playback.AdPlaybackController (SDK not served by any registry). Only a type here: no file in the
// build calls its members.
package playback

/** Plays the ad's video. */
interface AdPlaybackController
