/*
 * A radio button that only hands its attributes and style up to the AppCompat radio button, adding
 * nothing else.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class RadioButtonPlus extends AppCompatRadioButton {

    /**
     * With no context-only constructor, code must pass an AttributeSet, as layout inflation does.
     */
    public RadioButtonPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioButtonPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
