/*
 * Subclasses AppCompatTextView without adding behaviour; each of the three constructors passes its
 * arguments straight to the matching superclass constructor, so it inflates from layouts like a
 * plain text view.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class TextViewPlus extends AppCompatTextView {
    public TextViewPlus(@NonNull Context context) {
        super(context);
    }

    public TextViewPlus(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewPlus(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
