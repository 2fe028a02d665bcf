/*
 * Reformats zone-less timestamps of the form year-month-dayThour:minute:second into
 * day/month/year, with a literal 'h' between hours and minutes. Input that fails to parse is
 * logged and yields an empty string.
 */
package app.scan.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.logging.Logger;

public class DateUtils {
    @SuppressLint("SimpleDateFormat")
    public final static SimpleDateFormat isoFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    @SuppressLint("SimpleDateFormat")
    public static String formatDisplayDate(String dateStr) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy à HH'h'mm");
        try {
            Date date = isoFormatter.parse(dateStr);
            return formatter.format(date);
        } catch (ParseException e) {
            Logger.logThrowable(e);
            return "";
        }
    }
}
