package app.model

import com.google.gson.annotations.SerializedName

/**
 * One vertex of a privacy mask, in relative image coordinates.
 */
data class NestedDataItem(
    @SerializedName("x") var x: Float = 0F,
    @SerializedName("y") var y: Float = 0F
)
