// Stand-in for the DraraTix ad SDK's open-measurement display interface (om.AssetLoader; SDK not served by any registry).
package om

/** Open Measurement as the ad views see it: the OM SDK script that they inject into ad pages. */
interface AssetLoader {
    /** The OM SDK JavaScript library, or null while it is not loaded. */
    val jsLibrary: String?
}
