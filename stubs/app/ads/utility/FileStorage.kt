// Stand-in for the DraraTix ad SDK's app.ads.utility.FileStorage (SDK not served by any registry). Only a type here: no file in the
// build calls its members.
package app.ads.utility

/** The SDK's files on the device. */
interface FileStorage
