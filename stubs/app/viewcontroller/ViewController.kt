// Stand-in for the DraraTix ad SDK's app.viewcontroller.ViewController (SDK not served by any registry). Only a type here: no file in the
// build calls its members.
package app.viewcontroller

/** The controller of the no-offers screen. */
interface ViewController
