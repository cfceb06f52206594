/*
 * Checks an input field after each edit, testing e-mail shape for plain text and digit count for
 * phone input, and reformats valid phone numbers in place. validate is static, so forms can check
 * a field through validateLabel without a watcher. isFormatting is set around the replacement so
 * the edit made by formatting, which calls afterTextChanged again, is not reformatted.
 */
package app.validation;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;

import is.torratia.canary.ui.views.EditTextWithLabel;

import java.util.Locale;

import app.dialogs.AppLog;

public class CanaryTextWatcher implements TextWatcher {
    public int inputType;
    public boolean isFormatting;

    public CanaryTextWatcher(int inputType) {
        this.inputType = inputType;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Validation runs before the reentry guard, so it also runs for the formatting edit; its
        // result only decides whether phone text is formatted.
        boolean isValid = validate(editable, inputType);
        if (isFormatting) {
            return;
        }
        if (inputType == InputType.TYPE_CLASS_PHONE && isValid) {
            formatPhoneNumber(editable);
        }
    }

    private static boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) return false;

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) return false;
        if (email.length() < 5) return false;

        String emailParts[] = email.split("@");
        if (email.contains(" ")) return false;
        if (emailParts.length != 2) return false;
        String domain = emailParts[1];
        AppLog.logDebug("CanaryTextWatcher", domain);
        return domain.split("\\.").length >= 2;
    }

    private static boolean hasEnoughDigits(String phone) {
        // Every non-digit is stripped before counting: "(555) 12" keeps 55512, five digits, so it
        // fails the minimum of six.
        return phone.replaceAll("\\D+", "").length() >= 6;
    }

    public static boolean validate(CharSequence s, int inputType) {
        if (s.toString().length() == 0) {
            return false;
        }

        // inputType is compared by exact equality, so a type that combines a class with variation
        // flags matches neither branch and any non-empty text passes.
        if (inputType == InputType.TYPE_CLASS_TEXT) {
            if (!isValidEmail(s.toString()))
                return false;
        } else if (inputType == InputType.TYPE_CLASS_PHONE) {
            if (!hasEnoughDigits(s.toString()))
                return false;
        }
        return true;
    }

    public static boolean validateLabel(EditTextWithLabel label) {
        return validate(label.getInputText(), label.getValidation());
    }

    private void formatPhoneNumber(Editable editable) {

        // Uses US formatting rules; formatNumber returns null when it cannot format, and the text
        // is then left unchanged.
        String phone = PhoneNumberUtils.formatNumber(editable.toString(), Locale.US.getCountry());
        if (phone != null) {
            isFormatting = true;
            editable.replace(0, editable.length(), phone, 0, phone.length());
            isFormatting = false;
        }
    }
}
