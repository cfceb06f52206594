/*
 * Immutable pairing of a view type code with a device string.
 */
package app.model.device

data class ViewOrder(val viewType: Int, val device: String)
