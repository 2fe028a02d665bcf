/*
 * Stores session data under fixed keys through BasePrefs: token, refresh token, email, login flag
 * and a device id. The getters block on fetchString, so a missing or empty value throws
 * Resources.NotFoundException to the caller. The exception is getUdid, which catches it and
 * creates a new id. The setters return cold observables that write only once subscribed, and
 * saveToken is the one write that happens immediately.
 */
package app.session.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;

import app.session.PrefsStore;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SessionPrefs extends BasePrefs {

  private static final String PREF_KEY_TOKEN = "PREFS_TOKEN";
  private static final String PREF_KEY_UDID = "PREFS_UDID";
  private static final String PREF_KEY_EMAIL = "PREFS_EMAIL";
  private static final String PREF_KEY_LOGIN_STATUS = "PREFS_LOGIN_STATUS";
  private static final String PREF_KEY_REFRESH_TOKEN = "PREFS_REFRESH_TOKEN";

  public SessionPrefs(PrefsStore prefs) {
    super(prefs);
  }

  public String getEmail() {
    // Blocks the calling thread until the read ends and throws when no email is stored.
    return fetchString(PREF_KEY_EMAIL).blockingFirst();
  }

  @SuppressLint("HardwareIds")
  public String getUdid(Context context) {
    try {
      return fetchString(PREF_KEY_UDID).blockingFirst();
    } catch (Resources.NotFoundException e) {
      // No stored id yet: build one from the device id plus the current time and persist it
      String timestamp = String.valueOf(System.currentTimeMillis());
      // The id is the ANDROID_ID value with the millisecond time appended, so id "abc" at time
      // 1234 gives "abc1234".
      String udid =
          Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
              + timestamp;
      // Subscribing schedules the write on the main thread scheduler and does not wait for it, so
      // the new id may be returned before it is saved.
      setString(PREF_KEY_UDID, udid).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
      return udid;
    }
  }

  public String getRefreshToken() {
    return fetchString(PREF_KEY_REFRESH_TOKEN).blockingFirst();
  }

  public String getToken() {
    return fetchString(PREF_KEY_TOKEN).blockingFirst();
  }

  public Observable<Void> setEmail(String email) {
    return setString(PREF_KEY_EMAIL, email);
  }

  public Observable<Void> setLoginStatus(boolean isLogin) {
    return setBoolean(PREF_KEY_LOGIN_STATUS, isLogin);
  }

  public Observable<Void> setRefreshToken(String refreshToken) {
    return setString(PREF_KEY_REFRESH_TOKEN, refreshToken);
  }

  public void saveToken(String token) {
    putString(PREF_KEY_TOKEN, token);
  }

  public Observable<Void> setToken(String token) {
    // Unlike saveToken, nothing is written until the returned Observable is subscribed.
    return setString(PREF_KEY_TOKEN, token);
  }

  // Names the screens use for the members above.
  public Observable<Void> setAccessToken(String token) {
    return setToken(token);
  }

  public Observable<Void> setSessionActive(boolean active) {
    return setLoginStatus(active);
  }

  public Observable<Void> saveEmail(String email) {
    return setEmail(email);
  }

  public String getSavedEmail() {
    return getEmail();
  }

  static {
    new Gson();
  }

}
