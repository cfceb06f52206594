package app.update

/** The download of a new core script. */
internal sealed class JsUpgradeResult {
    class Success(val value: String) : JsUpgradeResult()
    class Error(val message: String) : JsUpgradeResult()
}
