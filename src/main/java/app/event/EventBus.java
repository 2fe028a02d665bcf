package app.event;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. Events posted from any thread reach subscribers on the main thread, since
 * they write LiveData.
 */
public class EventBus {
    private final Subject<Event> subject = PublishSubject.<Event>create().toSerialized();

    public void post(Event event) {
        subject.onNext(event);
    }

    public Observable<Event> toObservable() {
        return subject.observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Event> observe() {
        return toObservable();
    }
}
