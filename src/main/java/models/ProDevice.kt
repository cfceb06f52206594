/*
 * Data class pairing a location and device with fixed active and owner flags; siren and chirp stay
 * mutable.
 */
package models

import app.api.model.LocationModel

import app.api.models.Device

data class ProDevice(
    val location: LocationModel,
    val device: Device,
    val isActive: Boolean,
    val isOwner: Boolean,
    var siren: Boolean,
    var chirp: Boolean
)
