package app.dialogs

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * Builds the two-part texts the screens show: a sentence followed by a highlighted link or hint.
 * The second part always starts after the first part plus one space.
 */
object SpanUtils {

    /** [text] in [textColor], then [link] in [linkColor]. */
    @JvmStatic
    fun createStyledText(text: String, link: String, linkColor: Int, textColor: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text).append(' ')
        builder.setSpan(ForegroundColorSpan(textColor), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val start = builder.length
        builder.append(link)
        builder.setSpan(ForegroundColorSpan(linkColor), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /** The string [textRes], then [linkRes] in the accent colour and bold. */
    @JvmStatic
    fun buildLinkText(context: Context, textRes: Int, linkRes: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder(context.getString(textRes)).append(' ')
        val start = builder.length
        builder.append(context.getString(linkRes))
        val accent = TypedValue()
        val color = if (context.theme.resolveAttribute(android.R.attr.colorAccent, accent, true)) accent.data
        else ContextCompat.getColor(context, android.R.color.holo_blue_dark)
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * [text] in font [textFont] at [textSize] sp, then [link] in font [linkFont] at [linkSize] sp.
     * A font that cannot be loaded leaves the default typeface.
     */
    @JvmStatic
    fun buildLinkText(context: Context, text: String, link: String, textFont: Int, linkFont: Int,
                      textSize: Float, linkSize: Float): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text)
        style(context, builder, 0, builder.length, textFont, textSize)
        builder.append(' ')
        val start = builder.length
        builder.append(link)
        style(context, builder, start, builder.length, linkFont, linkSize)
        return builder
    }

    /** The string [boldRes] in bold, then [textRes] in the normal style. */
    @JvmStatic
    fun buildSpannedText(context: Context?, boldRes: Int, textRes: Int): SpannableStringBuilder {
        if (context == null) return SpannableStringBuilder()
        val builder = SpannableStringBuilder(context.getString(boldRes))
        builder.setSpan(StyleSpan(Typeface.BOLD), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(' ').append(context.getString(textRes))
        return builder
    }

    private fun style(context: Context, builder: SpannableStringBuilder, start: Int, end: Int, font: Int, size: Float) {
        val typeface = try { ResourcesCompat.getFont(context, font) } catch (e: Exception) { null }
        if (typeface != null) builder.setSpan(TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(AbsoluteSizeSpan(size.toInt(), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
