// Stand-in for the DraraTix ad SDK's app.update.UpdateManager (SDK not served by any registry). Only a type here: no file in the
// build calls its members.
package app.update

/** Checks the ad server for a newer core script. */
interface UpdateManager
