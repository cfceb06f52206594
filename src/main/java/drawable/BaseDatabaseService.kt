package drawable

import android.graphics.drawable.GradientDrawable

/** A plain shape with rounded corners of the given radius (px); its colour is set by the caller. */
class BaseDatabaseService(radius: Float) : GradientDrawable() {
    init {
        cornerRadius = radius
    }
}
