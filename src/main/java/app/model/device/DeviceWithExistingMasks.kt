/*
 * Pairs a Device with a showExisting flag as one immutable value.
 */
package app.model.device

import app.api.models.Device

data class DeviceWithExistingMasks(val device: Device, val showExisting: Boolean)
