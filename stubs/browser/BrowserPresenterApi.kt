// Stand-in for the DraraTix ad SDK's browser.BrowserPresenterApi (SDK not served by any registry). Only a type here: no file in the
// build calls its members.
package browser

/** What the in-ad browser tells its presenter. */
interface BrowserPresenterApi
