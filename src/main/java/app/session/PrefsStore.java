/*
 * Wraps one private SharedPreferences file and adds keyPrefix to every key it reads or writes, so
 * callers use bare keys. initialize replaces the shared instance, and getPreferences returns null
 * until it has run.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.scantopay.core.service.util.storage.PrefsListener;

/**
 * The app's one preference store (ScanToPay's "securedStore"), kept in the SharedPreferences file
 * of that name. initialize must run before getPreferences.
 */
public class PrefsStore {

    private static PrefsStore instance;
    private final SharedPreferences preferences;
    private final String keyPrefix;

    private PrefsStore(SharedPreferences preferences, String keyPrefix) {
        this.preferences = preferences;
        // A null prefix becomes empty, so keys are stored unchanged. With a prefix of "u1_",
        // "token" is stored as "u1_token".
        this.keyPrefix = keyPrefix == null ? "" : keyPrefix;
    }

    public static void initialize(Context context, String storeName, String keyPrefix, byte[] seed,
                                  PrefsListener listener) {
        // MODE_PRIVATE keeps the file readable only by this app. A second call replaces the
        // earlier instance.
        instance = new PrefsStore(context.getSharedPreferences(storeName, Context.MODE_PRIVATE), keyPrefix);
    }

    public static PrefsStore getPreferences() {
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(keyPrefix + key, defValue);
    }

    public Editor edit() {
        return new Editor(preferences.edit());
    }

    /**
     * An inner class, so its writes use the same outer keyPrefix as getString and reads find what
     * was written.
     */
    public class Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor putString(String key, String value) {
            editor.putString(keyPrefix + key, value);
            return this;
        }

        public Editor putBoolean(String key, boolean value) {
            editor.putBoolean(keyPrefix + key, value);
            return this;
        }

        /**
         * commit writes synchronously and reports success; apply returns at once and writes in the
         * background.
         */
        public boolean commit() {
            return editor.commit();
        }

        public void apply() {
            editor.apply();
        }
    }
}
