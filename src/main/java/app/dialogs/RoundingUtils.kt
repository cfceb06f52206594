/*
 * Rounds a double to numPlaces decimals, half-up; negative counts throw IllegalArgumentException.
 */
package app.dialogs

import java.math.BigDecimal
import java.math.RoundingMode

object RoundingUtils {

    @JvmStatic
    fun roundToPlaces(value: Double, numPlaces: Int): Double  {
        require(numPlaces >= 0)
        // BigDecimal(value) keeps the exact binary value, so 2.675 is really 2.67499… and rounds
        // to 2.67, not 2.68.
        val bigDecimal = BigDecimal(value).setScale(numPlaces, RoundingMode.HALF_UP)
        return bigDecimal.toDouble()
    }

}
