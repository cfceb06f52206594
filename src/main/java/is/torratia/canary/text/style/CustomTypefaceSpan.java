/*
 * A typeface span that applies a fixed typeface and text size to the paint in both the draw and
 * the measure pass, and sets no color. Where the paint's previous typeface had bold or italic and
 * the new one does not, it simulates that style.
 */
package is.torratia.canary.text.style;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;

    public final float textSize;

    public CustomTypefaceSpan(String family, Typeface typeface, float textSize) {
        // The family name goes only to the superclass, because both paint passes apply the stored
        // typeface.
        super(family);
        this.typeface = typeface;
        this.textSize = textSize;
    }

    private void applyStyle(Paint ds, Typeface tf) {
        int oldStyle;
        Typeface old = ds.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            ds.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            // A negative horizontal skew of 0.25 slants the glyphs to stand in for an italic that
            // the typeface lacks.
            ds.setTextSkewX(-0.25f);
        }

        ds.setTypeface(tf);
        ds.setTextSize(textSize);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyStyle(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyStyle(paint, typeface);
    }
}
