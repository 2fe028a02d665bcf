/*
 * Checks IBANs with the mod-97 remainder test and splits strings into space-separated groups of
 * four for display.
 */
package app.scan.util;

public class IbanUtils {
    public static boolean isValidIban(String iban) {
        if (iban == null) {
            return false;
        }

        iban = iban.trim();
        if (iban.length() != 27) {
            return false;
        }

        // Only a trimmed length of exactly 27 reaches here. The first four characters are moved to
        // the end before the remainder is computed.
        String bank = iban.substring(4) + iban.substring(0, 4);

        long total = 0;
        for (int i = 0; i < bank.length(); i++) {
            int charValue = Character.getNumericValue(bank.charAt(i));
            if (charValue < 0 || charValue > 35) {
                return false;
            }

            // Letters map to 10..35 and take two decimal places, while digits take one, so 'A'
            // appends "10". Reducing mod 97 once the total passes nine digits keeps it inside a
            // long and does not change the final remainder.
            total = (charValue > 9 ? total * 100 : total * 10) + charValue;
            if (total > 999999999) {
                total %= 97;
            }
        }
        return total % 97 == 1;
    }

    /**
     * "ABCDEFGHIJ" becomes "ABCD EFGH IJ". An empty string gives an empty result, and str must not
     * be null.
     */
    public static String groupByFour(String str) {
        String result = "";
        for (int i = 0; i < str.length(); i += 4) {
            if (result.isEmpty())
                result = str.substring(i, Math.min(str.length(), i + 4));
            else
                result = result + " " + str.substring(i, Math.min(str.length(), i + 4));
        }
        return result;
    }
}
