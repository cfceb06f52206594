/*
 * Immutable option: integer key, name, optional tag and optional drawable icon.
 */
package app.model.device

import androidx.annotation.DrawableRes

data class StandardOption(
    val key: Int,
    val name: String,
    val extraTag: String?,
    @DrawableRes val icon: Int? = null
)
