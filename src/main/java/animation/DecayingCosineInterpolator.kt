/*
 * Gives animation progress as a cosine wave whose swing shrinks over time and settles at 1.
 */
package animation

import android.view.animation.Interpolator
import kotlin.math.cos

class DecayingCosineInterpolator(val decay: Double, val frequency: Double) :
    Interpolator {

    override fun getInterpolation(input: Float): Float {
        // Computes 1 - e^(-input/decay)·cos(frequency·input); at input 0 this is -1·1·1 + 1 = 0.
        return (-1.0
            * Math.pow(Math.E, -input / decay)
            * cos(frequency * input) + 1.0).toFloat()
    }
}
