/*
 * Listener taking a Reading on device selection, or a Device with an Int action code.
 */
package callbacks

import app.api.models.Device

import app.model.Reading

interface DeviceCallbacks {
    fun onDeviceSelected(reading: Reading)
    fun onDeviceAction(device: Device, action: Int)
}
