/*
 * Returns true only when both flags are false; a null on either side gives false.
 */
package `is`.torratia.canary.fragments.settings.manageservices

object BothFalseCombiner : Function2<Boolean?, Boolean?, Boolean?> {
    override operator fun invoke(b: Boolean?, s: Boolean?): Boolean {
        return b == false && s == false
    }
}
