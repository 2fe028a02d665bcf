package app.theme;

import android.app.Activity;

/**
 * Per-activity set-up hook, called first in every activity's onCreate. Nothing in the tree asks
 * more of it than the call, so it does nothing.
 */
public final class AppSessionHelper {

    public static void setUp(Activity activity) {
    }
}
