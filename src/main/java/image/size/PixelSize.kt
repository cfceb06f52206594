/*
 * Holds a pixel width and height, rejects non-positive values at construction, and compares by
 * value so equal dimensions are equal and hash alike.
 */
package image.size

import androidx.annotation.Px

class PixelSize(
    @Px val width: Int,
    @Px val height: Int,
) : Size() {

    init{
        require(width > 0 && height > 0){"Width and height must be > 0."}
    }

    val widthPx get() = width

    val heightPx get() = height

    override fun equals(other: Any?): Boolean{
        if(this === other) return true
        return other is PixelSize && width == other.width && height == other.height
    }

    override fun hashCode(): Int{
        // For example, 100x200 hashes to 100*31+200 = 3300.
        return width * 31 + height
    }

    override fun toString(): String{
        return "PixelSize(width=$width, height=$height)"
    }
}
