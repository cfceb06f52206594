// Stand-in for the DraraTix ad SDK's app.update.UpdateSource (SDK not served by any registry). Only a type here: no file in the
// build calls its members.
package app.update

/** Where updated core scripts come from. */
interface UpdateSource
