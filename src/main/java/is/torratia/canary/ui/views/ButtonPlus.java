/*
 * A button that adds nothing to AppCompatButton: each constructor passes its arguments straight
 * through, so it can be named in layouts and behaves like the base button.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

public class ButtonPlus extends AppCompatButton {
    public ButtonPlus(@NonNull Context context) {
        super(context);
    }

    public ButtonPlus(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonPlus(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
