package `is`.torratia.canary.fragments.settings.editlocation

/**
 * True only when both values are non-null and true.
 */
object BothTrueCombiner : (Boolean?, Boolean?) -> Boolean {
    override fun invoke(value1: Boolean?, value2: Boolean?): Boolean {
        // Comparing with true lets a null count as false.
        return value1 == true && value2 == true
    }
}
