/*
 * Returns true when either flag is true; a null on either side counts as false.
 */
package `is`.torratia.canary.fragments.settings.manageservices

object AnyTrueCombiner : Function2<Boolean?, Boolean?, Boolean?> {
    override operator fun invoke(b: Boolean?, s: Boolean?): Boolean {
        return b == true || s == true
    }
}
