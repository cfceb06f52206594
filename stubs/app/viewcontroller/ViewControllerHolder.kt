// Stand-in for the DraraTix ad SDK's app.viewcontroller.ViewControllerHolder (SDK not served by any registry).
package app.viewcontroller

/**
 * Hands the controller of the screen being opened to the SDK activity that shows it: the
 * presentation controller sets it before starting the activity, the activity reads it.
 */
object ViewControllerHolder {
    @JvmStatic
    var offerViewController: AdSession? = null

    @JvmStatic
    var requiredInfoViewController: Presenter? = null

    @JvmStatic
    var noOffersViewController: ViewController? = null
}
