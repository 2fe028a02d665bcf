package app.scan.util;

import android.content.Context;

import java.text.NumberFormat;
import java.util.Currency;

/**
 * Formats amounts in euros for display.
 */
public class AmountFormatter {

    /**
     * Two decimals and the euro sign in the locale of the context's resources, for example
     * "1 234,56 €" in French.
     */
    public static String format(Context context, double amount) {
        NumberFormat format = NumberFormat.getCurrencyInstance(context.getResources().getConfiguration().locale);
        format.setCurrency(Currency.getInstance("EUR"));
        return format.format(amount);
    }
}
