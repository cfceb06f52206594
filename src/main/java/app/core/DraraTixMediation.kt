package app.core

/** The mediation layer (and Unity version) the host reports, sent with ad requests. */
class DraraTixMediation {
    var mediationProvider: String? = null
    var mediationProviderVersion: String? = null
    var mediationSdkVersion: String? = null
    var unityVersion: String? = null
}
