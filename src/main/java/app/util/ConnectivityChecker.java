/*
 * Reports whether the device has a connected Wi-Fi or mobile network by querying
 * ConnectivityManager's active network.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityChecker {

    public static boolean isNetworkAvailable(Context context) {
        // A null context reports no network rather than throwing.
        if (context == null) return false;

        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null) {

                // Other active network types, such as Ethernet, return false even when connected.
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI ||
                        networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                    if (networkInfo.isConnected()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

}
