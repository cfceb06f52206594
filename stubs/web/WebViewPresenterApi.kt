// Stand-in for the DraraTix ad SDK's web.WebViewPresenterApi (SDK not served by any registry). Only a type here: no file in the
// build calls its members.
package web

/** What an ad web view tells its presenter. */
interface WebViewPresenterApi
