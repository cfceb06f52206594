/*
 * Models an ad image as either a placeholder whose drawable may be null or a displayed drawable.
 */
package ads2

import android.graphics.drawable.Drawable

sealed class AdImage {

    class Placeholder(val drawable: Drawable?) : AdImage()
    class Displayed(val drawable: Drawable, val fromPlaceholder: Boolean) : AdImage()
}
