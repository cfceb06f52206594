/*
 * Returns true only when both flags are true; a null on either side counts as not true.
 */
package `is`.torratia.canary.fragments.settings.manageservices

internal object BothTrueCombiner : Function2<Boolean?, Boolean?, Boolean?> {
    override operator fun invoke(b: Boolean?, s: Boolean?): Boolean {
        return b == true && s == true
    }
}
