package sdk.scantopay.core.service.util.storage;

/**
 * Recovery hook handed to app.session.PrefsStore.initialize; the SharedPreferences-backed store
 * has no key material to recover, so it holds nothing.
 */
public class PrefsListener {
}
