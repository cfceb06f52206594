package ad.content;

import footer.FooterStyle;

import kotlin.jvm.internal.Intrinsics;

/**
 * User information form shown with the ad
 */
public final class UserInfoForm {
    // title of the form
    public final String title;
    // size of the title of the form
    public final int titleSize;
    // footer of the form
    public final FooterStyle footer;

    /**
     * A null title, color or footer throws; empty strings are accepted, and the parser's default
     * form has an empty title.
     */
    public UserInfoForm(
        String title,
        String titleColor,
        int titleSize,
        FooterStyle footer
    ) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(titleColor, "title_color");
        Intrinsics.checkNotNullParameter(footer, "footer");
        this.title = title;
        this.titleSize = titleSize;
        this.footer = footer;
    }
}
