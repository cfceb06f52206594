package ads2

import android.graphics.drawable.Drawable

/**
 * Closed hierarchy, so a when over it needs just these two cases.
 */
sealed class AdImage {

    class Placeholder(drawable: Drawable?) : AdImage()
    class Displayed(drawable: Drawable, fromPlaceholder: Boolean) : AdImage()
}
