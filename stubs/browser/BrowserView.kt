// Stand-in for the DraraTix ad SDK's browser.BrowserView (SDK not served by any registry). Only a type here: no file in the
// build calls its members.
package browser

/** The SDK's in-ad browser view. */
interface BrowserView
