/*
 * Wraps a key-value PrefsStore in RxJava observables for reading strings and for writing strings
 * or booleans, and adds one direct string write. Each Observable is built lazily, so the store is
 * read or written only when a caller subscribes. Write observables emit no items, only completion.
 * Subclasses share the single prefs field and build their typed getters and setters on these
 * methods.
 */
package app.session.prefs;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.TextUtils;

import app.session.PrefsStore;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public abstract class BasePrefs {

    /**
     * Public and non-final; every method reads or edits whichever store is held here at the moment
     * it runs.
     */
    public PrefsStore prefs;

    /**
     * init shared preference
     */
    public BasePrefs(PrefsStore prefs) {
        this.prefs = prefs;
    }

    public Observable<String> fetchString(final String key) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                loadString(key, emitter);
            }
        });
    }

    private void loadString(final String key, final ObservableEmitter<String> emitter) throws Exception {
        String value = prefs.getString(key, null);
        // Null and "" both count as missing, so a key stored as an empty string fails the same way
        // as an absent key.
        if (TextUtils.isEmpty(value)) {
            // Callers that use blockingFirst get this runtime exception thrown back to them.
            emitter.onError(new Resources.NotFoundException());
        } else {
            emitter.onNext(value);
            emitter.onComplete();
        }
    }

    @SuppressLint("CommitPrefEdits")
    public Observable<Void> setBoolean(final String key, final Boolean value) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                commitBoolean(key, value, emitter);
            }
        });
    }

    @SuppressLint("CommitPrefEdits")
    public Observable<Void> setString(final String key, final String value) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                commitString(key, value, emitter);
            }
        });
    }

    @SuppressLint("CommitPrefEdits")
    public void putString(final String key, final String value) {
        // Writes at once on the calling thread, without waiting for any subscription.
        PrefsStore.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private void commitString(String key, String value, ObservableEmitter<Void> emitter) throws Exception {
        PrefsStore.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
        emitter.onComplete();
    }

    private void commitBoolean(String key, Boolean value, ObservableEmitter<Void> emitter) throws Exception {
        PrefsStore.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // Booleans are saved with apply, while both string paths use commit.
        editor.apply();
        emitter.onComplete();
    }

}
