/*
 * Predicates for form input. Each returns false on null except isStrongPassword, which trims its
 * argument first.
 */
package app.scan.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class ValidationUtils {

    public static boolean isNotEmpty(String str) {
        return str != null && !str.isEmpty();
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.+[a-zA-Z]+");
    }

    public static boolean isSixDigitCode(String str) {
        // Regular Expression
        String regex = "\\d{6}";

        // Compile the ReGex
        Pattern p = Pattern.compile(regex);

        // If the string is null
        // return false
        if (str == null) {
            return false;
        }

        // Match the whole string
        return p.matcher(str).matches();
    }

    /**
     * Trimming means surrounding spaces don't count toward the eight characters; "Passw0rd!"
     * passes.
     */
    public static boolean isStrongPassword(String str) {
        str = str.trim();
        return str.length() >= 8 &&
                UiUtils.containsUppercase(str) &&
                UiUtils.containsDigit(str) &&
                UiUtils.containsSpecialChar(str);
    }
}
