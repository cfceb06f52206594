// Stand-in for the DraraTix ad SDK's bridge.JsBridge (SDK not served by any registry). Only a type here: no file in the
// build calls its members.
package bridge

/** The per-placement event flows between the SDK's JavaScript and its views. */
interface JsBridge
