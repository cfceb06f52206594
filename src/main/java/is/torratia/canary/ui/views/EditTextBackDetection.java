/*
 * An EditTextPlus that, when the back key is released before the input method consumes it, posts
 * the field's current text as a TextInputEvent on EventBus and then lets the superclass handle the
 * key as usual.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import app.dialogs.EventBus;

public class EditTextBackDetection extends EditTextPlus {

    public EditTextBackDetection(Context context) {
        super(context);
    }

    public EditTextBackDetection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextBackDetection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Matching only ACTION_UP gives one post per back press, since a press also sends an
        // ACTION_DOWN.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            EventBus.post(new Events.TextInputEvent(getText().toString()));
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
