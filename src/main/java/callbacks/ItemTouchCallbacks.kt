/*
 * Listener for Device items in a RecyclerView: adding, renaming and toggling a Device, raw touch
 * events on a ViewHolder, finish or cancel, and binding a SheetAction.
 */
package callbacks

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import app.api.models.Device

import `is`.torratia.canary.util.SheetAction

interface ItemTouchCallbacks {
    fun onAddDevice()
    fun onNameEdited(device: Device, name: String)
    fun onStateToggled(device: Device, active: Boolean)
    fun onFinish()
    fun onTouch(view: RecyclerView.ViewHolder, event: MotionEvent)
    fun onCancel()
    fun onBind(action: SheetAction, device: Device)
}
