package is.torratia.canary.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Checks of the account set-up screens: connectivity and the password rules (at least 8
 * characters with a letter and a digit, not the email or its name part).
 */
public class ConnectivityUtil {

    public static final int MIN_PASSWORD_LENGTH = 8;

    public static boolean isConnected(Context context) {
        return AppUtils.isOnline(context);
    }

    public static boolean isPasswordValid(Context context, String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }

    public static boolean isPasswordAllowed(Context context, String password) {
        if (password == null) return false;
        boolean letter = false;
        boolean digit = false;
        for (char c : password.toCharArray()) {
            if (Character.isLetter(c)) letter = true;
            if (Character.isDigit(c)) digit = true;
        }
        return letter && digit;
    }

    public static boolean isPasswordSimilarToEmail(Context context, String email, String password) {
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) return false;
        String lowerPassword = password.toLowerCase();
        String lowerEmail = email.toLowerCase();
        int at = lowerEmail.indexOf('@');
        String name = at > 0 ? lowerEmail.substring(0, at) : lowerEmail;
        return lowerPassword.equals(lowerEmail) || (name.length() >= 3 && lowerPassword.contains(name));
    }

    /** The set-up step the device URI's screen is at; 0 for the first. */
    public static int getSetupStep(String deviceUri) {
        return TextUtils.isEmpty(deviceUri) ? 0 : 1;
    }
}
