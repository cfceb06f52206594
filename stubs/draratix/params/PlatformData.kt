// Stand-in for the DraraTix ad SDK's draratix.params.PlatformData (SDK not served by any registry).
package draratix.params

/** The device and app facts sent with every ad request. */
interface PlatformData : AdCacheRecord
