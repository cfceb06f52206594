// Stand-in for the DraraTix ad SDK's web.WebViewHost (SDK not served by any registry). Only a type here: no file in the
// build calls its members.
package web

/** The view that hosts an ad web view. */
interface WebViewHost
