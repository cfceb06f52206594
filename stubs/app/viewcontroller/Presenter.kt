// Stand-in for the DraraTix ad SDK's app.viewcontroller.Presenter (SDK not served by any registry). Only a type here: no file in the
// build calls its members.
package app.viewcontroller

/** The controller of the required-information form. */
interface Presenter
