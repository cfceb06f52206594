package ad.content;

/**
 * Title header object.
 *
 * @property title The title of the header.
 * @property titleColor The color of the title of the header.
 * @property titleStyle The style of the title of the header.
 */
public final class TitleHeader {

    public final String title;

    public final String titleColor;

    public final int titleStyle;

    /**
     * titleStyle is stored without any range check. Only the two strings go through Intrinsics.checkNotNullParameter.
     */
    public TitleHeader(String title, String titleColor, int titleStyle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titleColor, "titleColor");

        this.title = title;
        this.titleColor = titleColor;
        this.titleStyle = titleStyle;
    }


}
