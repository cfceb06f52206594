/*
 * Gson model of the signed-in customer's profile, with helpers that derive display values from it.
 * formatPrice and getCurrencyCode share one rule: country and language build a Locale, and that
 * Locale's currency is kept only if isSupportedCurrency accepts it, otherwise USD is used. equals
 * and hashCode rely on the numeric id alone.
 */
package api.model;

import app.dialogs.DateUtils;

import avatar.Avatar;

import com.google.gson.annotations.SerializedName;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UserProfile {

    @SerializedName("id")
    public int userId;

    @SerializedName("username")
    public String username;

    @SerializedName("email")
    public String email;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("phone")
    public String phone;

    @SerializedName("created")
    public String created;

    @SerializedName("notification_sound")
    public String notificationSound;

    @SerializedName("phone_verified")
    public boolean phoneVerified;

    @SerializedName("email_verified")
    public boolean emailVerified;

    @SerializedName("celsius")
    public boolean celsius;

    @SerializedName("has_seen_data_share_prompt")
    public boolean hasSeenDataSharePrompt;

    @SerializedName("avatar")
    public Avatar avatar;

    @SerializedName("resource_uri")
    public String resourceUri;

    @SerializedName("active_alarm")
    public boolean activeAlarm;

    @SerializedName("last_location_change")
    public String lastLocationChange;

    @SerializedName("language_preference")
    public String languagePreference;

    @SerializedName("country_identifier")
    public String countryIdentifier;

    /**
     * Formats using the currency of the customer's country. A null or unknown country counts as "US". A
     * currency outside the supported list falls back to USD, so "SE" gives SEK and "JP" gives USD.
     */
    public String formatPrice(double price) {
        // Get locale of customer
        String cc = countryIdentifier;
        if (cc == null || !Arrays.asList(Locale.getISOCountries()).contains(cc)) {
            cc = "US";
        }
        Locale loc = new Locale(languagePreference, cc);

        // verify that we support the currency
        Currency currency = Currency.getInstance(loc);
        // Currency.getInstance gives null for a country without a currency, and the null test
        // sends that case to USD as well.
        currency = currency != null && isSupportedCurrency(currency) ?
                currency :
                Currency.getInstance("USD");

        // format price with currency
        NumberFormat format = NumberFormat.getCurrencyInstance();
        // The formatter follows the device's default locale, so symbol position and separators are
        // the device's; only the currency comes from the profile.
        format.setCurrency(currency);
        // Both limits are pinned to two places, so 3 prints as 3.00 and 3.456 rounds to 3.46.
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);

        return format.format(price);
    }

    /**
     * Takes an explicit ISO code instead of the country. Currency.getInstance throws on an unknown
     * code, while a valid unsupported code such as JPY becomes USD. Unlike formatPrice, no
     * fraction-digit limits are set.
     */
    public String formatPriceInCurrency(double price, String isoCurrency) {
        Currency currency = Currency.getInstance(isoCurrency);

        currency = isSupportedCurrency(currency) ?
                currency :
                Currency.getInstance("USD");

        // format price with currency
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(currency);

        return format.format(price);
    }

    /**
     * Only these seven codes answer true; every other valid currency counts as unsupported.
     */
    private boolean isSupportedCurrency(Currency currency) {
        switch (currency.getCurrencyCode()) {
            case "USD":
            case "EUR":
            case "GBP":
            case "CHF":
            case "SEK":
            case "NOK":
            case "DKK":
                return true;
        }

        return false;
    }

    /**
     * Same steps as formatPrice, but it returns the code: "NO" gives "NOK" and "CA" gives "USD". A
     * null country is not in the ISO list, so it also becomes US.
     */
    public String getCurrencyCode() {
        String cc = countryIdentifier;
        List<String> countryCodes = Arrays.asList(Locale.getISOCountries());
        if (!countryCodes.contains(cc)) {
            cc = "US";
        }

        // Get locale of customer
        Locale loc = new Locale(languagePreference, cc);

        // verify that we support the currency
        Currency currency = Currency.getInstance(loc);
        currency = currency != null && isSupportedCurrency(currency) ?
                currency :
                Currency.getInstance("USD");

        return currency.getCurrencyCode();
    }

    public String getFullName() {
        return firstName + " " + lastName;
    }

    /**
     * "Sam" and "Lee" give "SL". A null or empty part adds nothing, so two missing parts give an
     * empty string.
     */
    public String getInitials() {
        String result = "";

        if (firstName != null && firstName.length() != 0) {
            result += firstName.substring(0, 1);
        }

        if (lastName != null && lastName.length() != 0) {
            result += lastName.substring(0, 1);
        }

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests on the id alone, so a reloaded copy with changed fields still equals the
        // cached one.
        if (!(obj instanceof UserProfile)) {
            return false;
        }

        UserProfile profile = (UserProfile)obj;
        return userId == profile.userId;
    }

    @Override
    public int hashCode() {
        // Returning the id itself keeps hashCode consistent with the id-only equals.
        return userId;
    }

    /**
     * Uses a strict before, so a profile created exactly at the fixed cutoff returns false.
     */
    public boolean isCreatedBeforeCutoff() {
        Date cutoff = DateUtils.parseDate("2021-11-01T00:00:00");
        Date dateCreated = DateUtils.parseDate(created);

        return dateCreated.before(cutoff);
    }

    /**
     * "+15550100" gives true, while the same digits without the plus give false.
     */
    public boolean hasUsPhoneNumber() {
        return phone.startsWith("+1");
    }
}
