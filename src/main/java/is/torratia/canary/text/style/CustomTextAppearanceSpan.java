/*
 * A text appearance span that applies a fixed typeface, size and color to the paint in both the
 * draw and the measure pass, so measured and drawn text match. The private helper fakes any bold
 * or italic that the paint's previous typeface had but the new one lacks. It then sets the
 * typeface, the size and a color chosen for the paint's drawable state.
 */
package is.torratia.canary.text.style;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TextAppearanceSpan;

public class CustomTextAppearanceSpan extends TextAppearanceSpan {

    public final Typeface typeface;

    public final ColorStateList textColor;

    public final float textSize;

    public CustomTextAppearanceSpan(Typeface typeface, float textSize,
            ColorStateList textColor) {
        // The superclass gets the size truncated to an int, while the field keeps the exact float
        // applied to the paint; 14.7f is passed as 14.
        super(null, 0, (int) textSize, textColor, textColor);
        this.typeface = typeface;
        this.textSize = textSize;
        this.textColor = textColor;
    }

    private void applyStyle(TextPaint ds, Typeface tf) {
        int oldStyle;
        Typeface old = ds.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // These are the style bits the old typeface had and the new one lacks: old BOLD_ITALIC (3)
        // against new ITALIC (2) gives 3 & ~2 = 1, so only bold is faked.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            ds.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            ds.setTextSkewX(-0.25f);
        }

        ds.setTypeface(tf);
        ds.setTextSize(textSize);
        ds.setColor(textColor.getColorForState(ds.drawableState, 0));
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
