/*
 * Listener that receives a raw MotionEvent through onTouchEvent.
 */
package callbacks

import android.view.MotionEvent

interface TouchCallback {
    fun onTouchEvent(event: MotionEvent)
}
