/*
 * Turns a JSON string into the two customizable ad components: the header shown when no ad is
 * available and the user information form. Every failure path returns a complete object rather
 * than null, built from the same literal defaults. A null string or a JSON syntax error gives the
 * default header and default form. A malformed form body keeps only the default form, and a
 * missing "no_ad" key keeps only the default header. For example, {"no_ad":{"title_size":20}}
 * gives the default header text and color at size 20 with the default form.
 */
package ad.content;

import com.draratix.android.sdk.utility.DraraTixLog;

import footer.FooterStyle;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The customized components for the Ad
 */
public final class AdComponents {
    /**
     * Shared parser instance; it holds no fields, so one instance can serve every caller.
     */
    public static final AdComponentsParser PARSER = new AdComponentsParser();

    // Header shown when no ad is available, Property: title, title_color, title_size
    public final TitleHeader noAd;

    // Form that appears for the end user, Property: title, title_color, title_size, footer
    public final UserInfoForm userInfoForm;

    /**
     * Both arguments are required; the Kotlin check throws on null, so any parse result always has
     * both components.
     */
    public AdComponents(TitleHeader noAd, UserInfoForm userInfoForm) {
        Intrinsics.checkNotNullParameter(noAd, "noAd");
        Intrinsics.checkNotNullParameter(userInfoForm, "userInfoForm");
        this.noAd = noAd;
        this.userInfoForm = userInfoForm;
    }

    private static final String FIELD_NO_AD = "no_ad";
    private static final String FIELD_USER_INFO_FORM = "user_info_form";

    public static final class AdComponentsParser {

        // Falls back to the default components when the JSON is missing or malformed.
        public AdComponents parse(String json) {
            // A null input returns the full defaults without logging, unlike the syntax-error
            // path.
            if (json == null) {
                return new AdComponents(
                        new TitleHeader(
                                "This ad is not available based on your response. Tap close or the back key to continue.",
                                "#282828",
                                18
                        ),
                        new UserInfoForm("", "FFFFFF", 16, FooterStyle.DEFAULT)
                );
            }
            try {
                JSONObject root = new JSONObject(json);
                // The default form is built first so that it survives when the key is absent or
                // when the inner block below fails.
                UserInfoForm userInfoForm = new UserInfoForm(
                        "",
                        "FFFFFF",
                        16,
                        FooterStyle.DEFAULT
                );
                if (root.has(FIELD_USER_INFO_FORM)) {
                    // This lookup sits outside the inner try, so a "user_info_form" value that is
                    // not an object throws JSONException to the outer catch, and both components
                    // revert to defaults.
                    JSONObject userInfoJson = root.getJSONObject(FIELD_USER_INFO_FORM);
                    Intrinsics.checkNotNullExpressionValue(userInfoJson, "json.getJSONObject(FIELD_USER_INFO_FORM)");
                    try {
                        String title = userInfoJson.optString("title", "");
                        String titleColor = userInfoJson.optString("title_color", "FFFFFF");
                        int titleSize = userInfoJson.optInt("title_size", 16);
                        // optJSONObject yields null when "footer" is missing or is not an object,
                        // and that null is handed to fromJson.
                        FooterStyle footer = FooterStyle.Companion.fromJson(userInfoJson.optJSONObject("footer"));
                        userInfoForm = new UserInfoForm(title, titleColor, titleSize, footer);
                    } catch (Exception e) {
                        // a malformed form keeps the default form
                    }
                }
                // A missing "no_ad" key keeps the parsed form but uses the default header.
                if (!root.has(FIELD_NO_AD)) {
                    return new AdComponents(
                            new TitleHeader(
                                    "This ad is not available based on your response. Tap close or the back key to continue.",
                                    "#282828",
                                    18
                            ),
                            userInfoForm
                    );
                }
                // As with the form, a non-object value here jumps to the outer catch and also
                // discards an already parsed form.
                JSONObject noAdJson = root.getJSONObject(FIELD_NO_AD);
                Intrinsics.checkNotNullExpressionValue(noAdJson, "json.getJSONObject(FIELD_NO_AD)");
                String title = noAdJson.optString("title",
                        "This ad is not available based on your response. Tap close or the back key to continue.");
                String titleColor = noAdJson.optString("title_color", "#282828");
                int titleSize = noAdJson.optInt("title_size", 18);
                return new AdComponents(new TitleHeader(
                        title,
                        titleColor,
                        titleSize
                ), userInfoForm);
            } catch (JSONException e) {
                // Only JSONException is caught at this level; it is logged and replaced with the
                // full defaults.
                DraraTixLog.e("Exception parsing UI Components");
                return new AdComponents(
                        new TitleHeader(
                                "This ad is not available based on your response. Tap close or the back key to continue.",
                                "#282828",
                                18
                        ),
                        new UserInfoForm("", "FFFFFF", 16, FooterStyle.DEFAULT)
                );
            }
        }
    }
}
