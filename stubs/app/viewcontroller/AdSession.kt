// Stand-in for the DraraTix ad SDK's app.viewcontroller.AdSession (SDK not served by any registry). Only a type here: no file in the
// build calls its members.
package app.viewcontroller

/** The controller of one fullscreen offer that the offer viewer activity shows. */
interface AdSession
