/*
 * Takes the app language from the signed-in user's stored preference, or from the device's primary
 * locale when no user is present. It then names that language or builds a context configured for
 * it. Building a context also replaces the process-wide default locale.
 */
package app.dialogs;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import api.model.UserProfile;
import api.model.UserSession;

import java.util.Locale;

public class LocaleUtils {
    public static String getDisplayLanguageName(Context context){
        return getCapitalizedDisplayName(context,new Locale(getLanguageCode(context)));
    }

    public static String getCapitalizedDisplayName(Context context,Locale locale){
        // The language is named in the app language itself, so with app language de, the locale
        // for de reads Deutsch.
        String displayName = locale.getDisplayLanguage(new Locale(getLanguageCode(context)));
        // First letter upper-cased and the rest lower-cased, so español becomes Español.
        String capitalizedDisplayName = displayName.substring(0, 1).toUpperCase() + displayName.substring(1).toLowerCase();
        return capitalizedDisplayName;
    }

    public static String getLanguageCode(Context context){
        UserProfile user = UserSession.getUser();
        return user == null ? getLocale(context.getResources()).getLanguage() : user.languagePreference;
    }

    /**
     * Returns the user's locale
     */
    public static Locale getLocale(Resources res)
    {
        Configuration config = res.getConfiguration();
        // From API 24 the configuration holds a locale list and the first entry is taken; earlier
        // versions expose a single locale field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                               ? config.getLocales().get(0)
                               : config.locale;
    }

    public static Context getLocalizedContext(Context context)
    {
        return applyLocale(context, getLanguageCode(context));
    }

    public static Context createContext(Context context,String lang)
    {
        return applyLocale(context,lang);
    }

    private static Context applyLocale(Context context, String lang) {
        Locale locale = new Locale(lang);
        // Sets the JVM default locale as a side effect, which changes later locale-sensitive
        // formatting anywhere in the process.
        Locale.setDefault(locale);
        Resources res = context.getResources();
        // Copies the configuration so the original resources keep their settings; only the
        // returned context carries the new locale.
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

}
