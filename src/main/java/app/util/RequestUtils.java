package app.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Times of the remittance being built, in the server's date format: the batch id is taken at its
 * first cheque (sent as s2p-start-date), the branch code just before it is sent (s2p-end-date).
 */
public class RequestUtils {

    @SuppressLint("SimpleDateFormat")
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    public static String generateBatchId() {
        return now();
    }

    public static String getBranchCode() {
        return now();
    }
}
